/*
 * Implementer gets an error message string, or a SimpleResult via notifyModifyICCard.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

public interface ModifyICCardView {
    void showErrorMsg(String err);
    void notifyModifyICCard(SimpleResult simpleResult);
}
