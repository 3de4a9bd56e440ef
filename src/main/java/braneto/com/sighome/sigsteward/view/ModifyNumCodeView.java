/*
 * Implementer gets an error message string, or a SimpleResult via notifyModifyNumCode.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

public interface ModifyNumCodeView {
    void showErrorMsg(String err);
    void notifyModifyNumCode(SimpleResult simpleResult);
}
