/*
 * Implementer gets an error message string, or a GateLockStatusResult via notifyLockStatus.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.GateLockStatusResult;

public interface GateLockStatusView {
    void showErrorMsg(String err);
    void notifyLockStatus(GateLockStatusResult gateLockStatusResult);
}
