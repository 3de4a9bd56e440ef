package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;

/**
 * Failure passes error text to showErr(),
 * and success passes a QueryRoomListResult to queryRoomList().
 */
public interface QueryRoomListView {
    void showErr(String err);
    void queryRoomList(QueryRoomListResult queryRoomListResult);
}
