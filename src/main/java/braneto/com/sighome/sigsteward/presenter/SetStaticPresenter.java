package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.SetStaticRequest;

/**
 * Implemented by SetStaticPresenterImpl, which reports results to the SetStaticView
 * given to its constructor.
 */
public interface SetStaticPresenter {
    void setStaticAction(SetStaticRequest request);
    void release();
}
