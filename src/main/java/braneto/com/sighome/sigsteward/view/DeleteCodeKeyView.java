/*
 * Implementer gets an error message string, or a SimpleResult via notifyDeleteCodeKey.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

public interface DeleteCodeKeyView {
    void showErrorMsg(String err);
    void notifyDeleteCodeKey(SimpleResult simpleResult);
}
