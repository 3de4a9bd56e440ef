/*
 * Implementer gets an error string via showErr, or a SimpleResult via notifyDoorLockReplace.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

public interface DoorLockReplaceView {
    void showErr(String err);
    void notifyDoorLockReplace(SimpleResult simpleResult);
}
