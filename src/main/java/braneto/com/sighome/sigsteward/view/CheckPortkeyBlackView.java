/*
 * Implementer gets an error message string, or a SimpleResult via notifyCheckPortkeyBlack.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

public interface CheckPortkeyBlackView {
    void showErrorMsg(String err);
    void notifyCheckPortkeyBlack(SimpleResult simpleResult);
}
