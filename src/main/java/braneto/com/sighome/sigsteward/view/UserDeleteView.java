package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

/**
 * Failure passes error text to showErrMsg(),
 * and success passes a SimpleResult to notifyUserDelete().
 */
public interface UserDeleteView {
    void showErrMsg(String err);
    void notifyUserDelete(SimpleResult simpleResult);
}
