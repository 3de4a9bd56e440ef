/*
 * Labels each picker row with the room's name. List storage, row recycling and the blue highlight
 * of the selected row all come from SingleTextAdapter.
 */
package braneto.com.sighome.sigsteward.model.adapter;

import android.content.Context;

import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;

/**
 * Rooms in the RoomPopWindow picker.
 */
public class ChooseRoomAdapter extends SingleTextAdapter<QueryRoomListResult.ApartmentListBean> {

    public ChooseRoomAdapter(Context context, List<QueryRoomListResult.ApartmentListBean> list) {
        super(context, list);
    }

    @Override
    protected String getName(QueryRoomListResult.ApartmentListBean item) {
        return item.getApartName();
    }
}
