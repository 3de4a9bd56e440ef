package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.ShareBlueKeyResult;

/**
 * Failure passes error text to showErrorMsg(),
 * and success passes a ShareBlueKeyResult to notifyShareKeys().
 */
public interface ShareGateBanKeyView {
    void showErrorMsg(String err);
    void notifyShareKeys(ShareBlueKeyResult shareBlueKeyResult);
}
