/*
 * Implementer gets an error message string, or a SimpleResult via notifyCardStatus.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

public interface CardStatusView {
    void showErrorMsg(String err);
    void notifyCardStatus(SimpleResult simpleResult);
}
