/*
 * Implementer gets an error message string, or a SimpleResult via notifyCancelLockBleKeys.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

public interface CancelLockBleKeyView {
    void showErrorMsg(String err);
    void notifyCancelLockBleKeys(SimpleResult simpleResult);
}
