/*
 * Implementer gets an error message string, or a SimpleResult via notifyCancelKeys.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

public interface CancelShareKeyView {
    void showErrorMsg(String err);
    void notifyCancelKeys(SimpleResult simpleResult);
}
