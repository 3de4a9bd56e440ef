package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.ResetAesResult;

/**
 * Failure passes error text to showErrorMsg(),
 * and success passes a ResetAesResult to notifyResetAES().
 */
public interface ResetAesView {
    void showErrorMsg(String err);
    void notifyResetAES(ResetAesResult resetAesResult);
}
