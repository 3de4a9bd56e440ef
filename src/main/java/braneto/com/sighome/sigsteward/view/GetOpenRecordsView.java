/*
 * Open records arrive as a GateOpenRecordsResult on success, or as a failure message string.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.GateOpenRecordsResult;

public interface GetOpenRecordsView {
    void getOpenRecordsFailed(String err);
    void getOpenRecordsSuccess(GateOpenRecordsResult result);
}
