package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.OTASuccessRequest;

/**
 * Implemented by OTAResultPresenterImpl, which reports results to the OTAResultView
 * given to its constructor (none when built with the no-argument one).
 */
public interface OTAResultPresenter {
    void otaResultAction(OTASuccessRequest mRequest);
    void release();
}
