/*
 * Implementer gets an error message string, or an AlarmStatusResult via notifyAlarmStatus.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.AlarmStatusResult;

public interface AlarmStatusView {
    void showErrorMsg(String err);
    void notifyAlarmStatus(AlarmStatusResult alarmStatusResult);
}
