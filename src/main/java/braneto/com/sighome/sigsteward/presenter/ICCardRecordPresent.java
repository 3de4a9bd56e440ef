package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.ICCardRecordRequest;

/**
 * Implemented by ICCardRecordPresentImpl, which reports results to the ICCardRecordView
 * given to its constructor.
 */
public interface ICCardRecordPresent {
    void iccardRecordAction(ICCardRecordRequest requst);
    void release();
}
