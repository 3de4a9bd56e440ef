package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.DeviceNeedRomoteUpdateRequest;

/**
 * Implemented by QueryNeedUpdateDevicePresenterImpl, which reports results to the QueryNeedUpdateDeviceView
 * given to its constructor.
 */
public interface QueryNeedUpdateDevicePresenter {
    void queryNeedUpdateDeviceAction(DeviceNeedRomoteUpdateRequest request);
    void release();
}
