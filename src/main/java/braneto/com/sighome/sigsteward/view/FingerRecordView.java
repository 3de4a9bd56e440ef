/*
 * Implementer gets an error message string, or a FingerRecordResult via notifyFingerRecord.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.FingerRecordResult;

public interface FingerRecordView {
    void showErrorMsg(String err);
    void notifyFingerRecord(FingerRecordResult fingerRecordResult);
}
