package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.CardStatusRequest;

/**
 * Implemented by CardStatusPresenterImpl, which reports results to the CardStatusView
 * given to its constructor.
 */
public interface CardStatusPresenter {
    void cardStatusAction(CardStatusRequest request);
    void release();
}
