package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.CancelShareKeyRequest;

/**
 * Implemented by CancelShareKeyPresenterImpl, which reports results to the CancelShareKeyView
 * given to its constructor.
 */
public interface CancelShareKeyPresenter {
    void cancelShareKeyAction(CancelShareKeyRequest request);
    void release();
}
