package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.ICCardDeleteRequest;

/**
 * Implemented by ICCardDeletePresenterImpl, which reports results to the ICCardDeleteView
 * given to its constructor (none when built with the no-argument one).
 */
public interface ICCardDeletePresenter {
    void iccardDeleteAction(ICCardDeleteRequest request);
    void release();
}
