package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.DeviceDetailsRequest;

/**
 * Implemented by DeviceDetailsPresenterImpl, which reports results to the DeviceDetailsView
 * given to its constructor.
 */
public interface DeviceDetailsPresenter {
    void getDeviceDetailsAction(DeviceDetailsRequest request);
    void release();
}
