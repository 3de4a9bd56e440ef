package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.DeviceInitRequest;

/**
 * Implemented by DeviceInitPresenterImpl, which reports results to the DeviceInitView
 * given to its constructor.
 */
public interface DeviceInitPresenter {
    void deviceInitAction(DeviceInitRequest mRequest);
    void release();
}
