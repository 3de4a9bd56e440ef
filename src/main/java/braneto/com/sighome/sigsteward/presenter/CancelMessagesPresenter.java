package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.CancelMessageRequest;

/**
 * Implemented by CancelMessagesPresenterImpl, which reports results to the CancelMessagesView
 * given to its constructor.
 */
public interface CancelMessagesPresenter {
    void CancelMessageAction(CancelMessageRequest request);
    void release();
}
