/*
 * Implementer gets an error string via showErrMsg, or an ICCardAddResult via notifyICCardAdd.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.ICCardAddResult;

public interface ICCardAddView {
    void showErrMsg(String err);
    void notifyICCardAdd(ICCardAddResult icCardAddResult);
}
