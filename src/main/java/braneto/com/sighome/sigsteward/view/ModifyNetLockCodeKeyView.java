/*
 * Implementer gets an error message string, or a SimpleResult via notifyModifyNetLockCodeKey.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

public interface ModifyNetLockCodeKeyView {
    void showErrorMsg(String err);
    void notifyModifyNetLockCodeKey(SimpleResult simpleResult);
}
