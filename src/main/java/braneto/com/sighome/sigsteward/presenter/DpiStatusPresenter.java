package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.DPIStatusRequest;

/**
 * Implemented by DpiStatusPresenterImpl, which reports results to the DpiStatusView
 * given to its constructor.
 */
public interface DpiStatusPresenter {
    void dpiStatusAction(DPIStatusRequest request);
    void release();
}
