/*
 * Implementer gets an error message string, or a FingerAddResult via notifyFingerAdd.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.FingerAddResult;

public interface FingerAddView {
    void showErrorMsg(String err);
    void notifyFingerAdd(FingerAddResult fingerAddResult);
}
