/*
 * Login reports either an error message string or a LoginResult via loginSuccess.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.LoginResult;

public interface LoginView {
    void showErrorMsg(String err);
    void loginSuccess(LoginResult loginResult);
}
