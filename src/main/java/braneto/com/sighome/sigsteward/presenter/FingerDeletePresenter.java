package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.FingerDeleteRequest;

/**
 * Implemented by FingerDeletePresenterImpl, which reports results to the FingerDeleteView
 * given to its constructor (none when built with the no-argument one).
 */
public interface FingerDeletePresenter {
    void fingerDeleteAction(FingerDeleteRequest request);
    void release();
}
