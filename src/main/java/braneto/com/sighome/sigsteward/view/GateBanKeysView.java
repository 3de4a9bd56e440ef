/*
 * Implementer gets an error message string, or a GetBluKeysResult via notifyBlueKeys.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.GetBluKeysResult;

public interface GateBanKeysView {
    void showErrorMsg(String err);
    void notifyBlueKeys(GetBluKeysResult getBluKeysResult);
}
