/*
 * Implementer gets an error message string, or a ChangeOfflineResult via notifyChangeLockMode.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.ChangeOfflineResult;

public interface ChangeLockModeView {
    void showErrorMsg(String err);
    void notifyChangeLockMode(ChangeOfflineResult changeOfflineResult);
}
