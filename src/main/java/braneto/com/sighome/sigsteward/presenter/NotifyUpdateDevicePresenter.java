package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.NotifyDeviceUpdateRequest;

/**
 * Implemented by NotifyUpdateDevicePresenterImpl, which reports results to the NotifyUpdateDeviceView
 * given to its constructor.
 */
public interface NotifyUpdateDevicePresenter {
    void notifyUpdateDeviceAction(NotifyDeviceUpdateRequest request);
    void release();
}
