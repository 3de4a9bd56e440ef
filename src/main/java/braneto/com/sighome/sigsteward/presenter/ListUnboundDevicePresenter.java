package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.UnBindLocksRequest;

/**
 * Implemented by ListUnboundDevicePresenterImpl, which reports results to the ListUnboundDeviceView
 * given to its constructor.
 */
public interface ListUnboundDevicePresenter {
    void listUnboundDeviceAction(UnBindLocksRequest request);
    void release();
}
