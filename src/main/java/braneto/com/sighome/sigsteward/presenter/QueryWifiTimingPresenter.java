package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.QueryWifiTimingRequest;

/**
 * Implemented by QueryWifiTimingPresenterImpl, which reports results to the QueryWifiTimingView
 * given to its constructor.
 */
public interface QueryWifiTimingPresenter {
    void queryWifiTimingAction(QueryWifiTimingRequest request);
    void release();
}
