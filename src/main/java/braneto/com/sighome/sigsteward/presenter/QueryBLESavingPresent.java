package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.QuerySavingModeRequest;

/**
 * Implemented by QueryBLESavingPresentImpl, which reports results to the QueryBLESavingView
 * given to its constructor (none when built with the no-argument one).
 */
public interface QueryBLESavingPresent {
    void queryBLESavingAction(QuerySavingModeRequest request);
    void release();
}
