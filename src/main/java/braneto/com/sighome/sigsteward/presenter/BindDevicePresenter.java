package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.BindDeviceRequest;

/**
 * Implemented by BindDevicePresenterImpl, which reports results to the BindDeviceView
 * given to its constructor.
 */
public interface BindDevicePresenter {
    void bindDeviceAction(BindDeviceRequest request);
    void release();
}
