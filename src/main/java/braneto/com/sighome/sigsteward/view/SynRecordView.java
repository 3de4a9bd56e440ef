package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

/**
 * Failure passes error text to showErrorMsg(),
 * and success passes a SimpleResult to notifySynRecord().
 */
public interface SynRecordView {
    void showErrorMsg(String err);
    void notifySynRecord(SimpleResult simpleResult);
}
