package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.FingerAddRequest;

/**
 * Implemented by FingerAddPresenterImpl, which reports results to the FingerAddView
 * given to its constructor.
 */
public interface FingerAddPresenter {
    void fingerAddAction(FingerAddRequest request);
    void release();
}
