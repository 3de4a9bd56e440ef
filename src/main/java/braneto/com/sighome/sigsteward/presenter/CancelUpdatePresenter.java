package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.CancelUpdateRequest;

/**
 * Implemented by CancelUpdatePresenterImpl, which reports results to the CancelUpdateView
 * given to its constructor.
 */
public interface CancelUpdatePresenter {
    void cancelUpdateAction(CancelUpdateRequest request);
    void release();
}
