package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyBluKeyPermisRequest;

/**
 * Implemented by ChangeBlueKeyPresenterImpl, which reports results to the ChangeBlueKeyView
 * given to its constructor.
 */
public interface ChangeBlueKeyPresenter {
    void modifyBluKeyPermisAction(ModifyBluKeyPermisRequest request);
    void release();
}
