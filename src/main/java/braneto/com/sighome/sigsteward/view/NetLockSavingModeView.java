/*
 * Implementer gets an error message string, or a SimpleResult via notifyNetLockSavingMode.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

public interface NetLockSavingModeView {
    void showErrorMsg(String err);
    void notifyNetLockSavingMode(SimpleResult simpleResult);
}
