package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.ResetLockBleKeyResult;

/**
 * Failure passes error text to showErrorMsg(),
 * and success passes a ResetLockBleKeyResult to notifyResetLockBleKey().
 */
public interface ResetLockBleKeyView {
    void showErrorMsg(String err);
    void notifyResetLockBleKey(ResetLockBleKeyResult resetLockBleKeyResult);
}
