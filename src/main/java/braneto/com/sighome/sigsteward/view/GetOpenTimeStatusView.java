/*
 * Implementer gets an error message string, or an OpenTimeStatusResult via
 * notifyGetOpenTimeStatus.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.OpenTimeStatusResult;

public interface GetOpenTimeStatusView {
    void showErrorMsg(String err);
    void notifyGetOpenTimeStatus(OpenTimeStatusResult openTimeStatusResult);
}
