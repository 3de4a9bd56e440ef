/*
 * Implementer gets an error string via showErr, or a SimpleResult via notifyDoorLockBind.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

public interface DoorLockBindView {
    void showErr(String err);
    void notifyDoorLockBind(SimpleResult simpleResult);
}
