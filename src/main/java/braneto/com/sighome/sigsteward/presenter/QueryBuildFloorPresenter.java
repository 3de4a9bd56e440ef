package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.QueryBuildFloorRequest;

/**
 * Implemented by QueryBuildFloorPresenterImpl, which reports results to the QueryBuildFloorView
 * given to its constructor.
 */
public interface QueryBuildFloorPresenter {
    void queryBuildFloorAction(QueryBuildFloorRequest request);
    void release();
}
