/*
 * Implementer gets an error message string, or a SimpleResult via notifyChangeRoomREsult.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

public interface ChangeRoomView {
    void showErrorMsg(String err);
    void notifyChangeRoomREsult(SimpleResult simpleResult);
}
