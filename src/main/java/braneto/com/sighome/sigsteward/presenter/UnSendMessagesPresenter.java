package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.UnSendMessagesRequest;

/**
 * Implemented by UnSendMessagesPresenterImpl, which reports results to the UnSendMessagesView
 * given to its constructor.
 */
public interface UnSendMessagesPresenter {
    void unSendMessagesAction(UnSendMessagesRequest request);
    void release();
}
