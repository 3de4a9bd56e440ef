/*
 * Implementer gets an error string via showErrMsg, or a SimpleResult via notifyInitNBLock.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

public interface InitNBLockView {
    void showErrMsg(String err);
    void notifyInitNBLock(SimpleResult simpleResult);
}
