/*
 * One error callback serves two result callbacks: a ResetBluKeyResult via notifyResetBlekey, and a
 * ResetedBluKeyNotifyResult via notifyResetedNotifyServer.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.ResetBluKeyResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.ResetedBluKeyNotifyResult;

public interface GatebanView {
    void showErrorMsg(String err);
    void notifyResetBlekey(ResetBluKeyResult resetBluKeyResult);
    void notifyResetedNotifyServer(ResetedBluKeyNotifyResult resetedBluKeyNotifyResult);
}
