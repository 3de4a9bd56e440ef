package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.OnceCodeRequest;

/**
 * Implemented by OnceCodePresenterImpl, which reports results to the OnceCodeView
 * given to its constructor.
 */
public interface OnceCodePresenter {
    void onceCodeAction(OnceCodeRequest request);
    void release();
}
