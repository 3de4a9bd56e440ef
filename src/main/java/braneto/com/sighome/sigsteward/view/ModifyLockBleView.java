/*
 * Implementer gets an error message string, or a SimpleResult via notifymodifyLockBle.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

public interface ModifyLockBleView {
    void showErrorMsg(String err);
    void notifymodifyLockBle(SimpleResult simpleResult);
}
