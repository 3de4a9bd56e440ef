package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.FingerRecordRequest;

/**
 * Implemented by FingerRecordPresentImpl, which reports results to the FingerRecordView
 * given to its constructor.
 */
public interface FingerRecordPresent {
    void fingerRecordAction(FingerRecordRequest request);
    void release();
}
