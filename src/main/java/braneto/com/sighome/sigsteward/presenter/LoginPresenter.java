package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.LoginRequest;

/**
 * Implemented by LoginPresenterImpl, which reports results to the LoginView
 * given to its constructor.
 */
public interface LoginPresenter {
    void loginAction(LoginRequest loginRequest);
    void release();
}
