package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.ChangeCardnumRequest;

/**
 * Implemented by ChangeCardnumPresenterImpl, which reports results to the ChangeCardnumView
 * given to its constructor.
 */
public interface ChangeCardnumPresenter {
    void changeCardnumAction(ChangeCardnumRequest request);
    void release();
}
