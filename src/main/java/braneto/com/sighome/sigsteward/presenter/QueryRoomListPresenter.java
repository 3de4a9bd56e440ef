package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.QueryRoomListRequest;

/**
 * Implemented by QueryRoomListPresenterImpl, which reports results to the QueryRoomListView
 * given to its constructor.
 */
public interface QueryRoomListPresenter {
    void queryRoomListAction(QueryRoomListRequest request);
    void release();
}
