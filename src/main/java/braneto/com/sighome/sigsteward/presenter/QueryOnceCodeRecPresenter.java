package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.QueryOnceKeyRecordsRequest;

/**
 * Implemented by QueryOnceCodeRecPresenterImpl, which reports results to the QueryOnceCodeRecView
 * given to its constructor.
 */
public interface QueryOnceCodeRecPresenter {
    void queryOnceCodeRecAction(QueryOnceKeyRecordsRequest request);
    void release();
}
