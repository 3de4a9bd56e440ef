package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.SetPPPoeRequest;

/**
 * Implemented by SetPPPoePresenterImpl, which reports results to the SetPPPoeView
 * given to its constructor.
 */
public interface SetPPPoePresenter {
    void setPPPoeAction(SetPPPoeRequest request);
    void release();
}
