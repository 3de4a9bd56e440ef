/*
 * Implementer gets an error message string, or a DPIStatusResult via notifyDpiStatus.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.DPIStatusResult;

public interface DpiStatusView {
    void showErrorMsg(String err);
    void notifyDpiStatus(DPIStatusResult dpiStatusResult);
}
