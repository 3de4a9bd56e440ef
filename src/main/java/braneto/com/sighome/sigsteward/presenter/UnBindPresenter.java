package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.UnBindRequest;

/**
 * Implemented by UnBindPresenterImpl, which reports results to the UnBindView
 * given to its constructor.
 */
public interface UnBindPresenter {
    void unBindAction(UnBindRequest request);
    void release();
}
