/*
 * Implementer gets an error message string, or a NumCodeResult via notifyCodeKeyList.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.NumCodeResult;

public interface CodeKeyListView {
    void showErrorMsg(String err);
    void notifyCodeKeyList(NumCodeResult numCodeResult);
}
