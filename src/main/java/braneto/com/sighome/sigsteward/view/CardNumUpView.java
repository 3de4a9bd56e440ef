/*
 * Implementer gets an error message string, or a SimpleResult via notifyCardNumUp.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

public interface CardNumUpView {
    void showErrorMsg(String err);
    void notifyCardNumUp(SimpleResult simpleResult);
}
