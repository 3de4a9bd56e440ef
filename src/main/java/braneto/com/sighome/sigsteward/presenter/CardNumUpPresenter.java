package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.CardNumUpRequest;

/**
 * Implemented by CardNumUpPresenterImpl, which reports results to the CardNumUpView
 * given to its constructor.
 */
public interface CardNumUpPresenter {
    void cardNumUpAction(CardNumUpRequest request);
    void release();
}
