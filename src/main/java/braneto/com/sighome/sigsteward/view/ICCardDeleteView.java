/*
 * Implementer gets an error string via showErrMsg, or a SimpleResult via notifyICCardDelete.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

public interface ICCardDeleteView {
    void showErrMsg(String err);
    void notifyICCardDelete(SimpleResult simpleResult);
}
