/*
 * Implementer gets an error string via showAlarmSetErrorMsg, or a SimpleResult via notifyAlarmSet.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

public interface AlarmSetView {
    void showAlarmSetErrorMsg(String err);
    void notifyAlarmSet(SimpleResult simpleResult);
}
