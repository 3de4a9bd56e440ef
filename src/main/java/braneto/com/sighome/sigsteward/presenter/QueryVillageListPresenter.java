package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.QueryVillageListRequest;

/**
 * Implemented by QueryVillageListPresenterImpl, which reports results to the QueryVillageListView
 * given to its constructor.
 */
public interface QueryVillageListPresenter {
    void queryVillageListAction(QueryVillageListRequest request);
    void release();
}
