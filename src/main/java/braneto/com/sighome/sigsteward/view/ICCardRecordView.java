/*
 * Implementer gets an error string via showErrMsg, or an ICCardRecordResult via
 * notifyICCardRecord.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.ICCardRecordResult;

public interface ICCardRecordView {
    void showErrMsg(String err);
    void notifyICCardRecord(ICCardRecordResult icCardRecordResult);
}
