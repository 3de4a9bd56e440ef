package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.SynRecordRequest;

/**
 * Implemented by SynRecordPresenterImpl, which reports results to the SynRecordView
 * given to its constructor (none when built with the no-argument one).
 */
public interface SynRecordPresenter {
    void synRecordAction(SynRecordRequest request);
    void release();
}
