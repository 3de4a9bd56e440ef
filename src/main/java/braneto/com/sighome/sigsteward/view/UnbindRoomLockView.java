package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

/**
 * Failure passes error text to showErr(),
 * and success passes a SimpleResult to unbindSuccess().
 */
public interface UnbindRoomLockView {
    void showErr(String err);
    void unbindSuccess(SimpleResult simpleResult);
}
