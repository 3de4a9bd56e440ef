/*
 * Implementer gets an error message string, or a SimpleResult via notifyAddNetLockCodeKey.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

public interface AddNetLockCodeKeyView {
    void showErrorMsg(String err);
    void notifyAddNetLockCodeKey(SimpleResult simpleResult);
}
