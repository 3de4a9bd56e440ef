package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.UnBindResult;

/**
 * Failure passes error text to UnBindFailed(),
 * and success passes an UnBindResult to UnBindSuccess().
 */
public interface UnBindView {
    void UnBindFailed(String err);
    void UnBindSuccess(UnBindResult unBindResult);
}
