/*
 * Implementer gets an error message string, or a SimpleResult via notifyDeleteNetLockCodeKey.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

public interface DeleteNetLockCodeKeyView {
    void showErrorMsg(String err);
    void notifyDeleteNetLockCodeKey(SimpleResult simpleResult);
}
