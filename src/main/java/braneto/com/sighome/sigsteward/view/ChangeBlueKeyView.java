/*
 * Implementer gets an error message string, or a SimpleResult via notifyChangeKey.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

public interface ChangeBlueKeyView {
    void showErrorMsg(String err);
    void notifyChangeKey(SimpleResult simpleResult);
}
