package braneto.com.sighome.sigsteward.widget.stickygridheaders;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.model.adapter.RoomAdapter;

/**
 * Room cells (as RoomAdapter draws them) grouped by building: the rooms of one building share a
 * header with the building's name, which StickyGridHeadersGridView keeps at the top while its rooms
 * are in view. The list must be sorted by building. Positions are plain list positions.
 */
public class StickyGridHeadersSimpleArrayAdapter extends RoomAdapter {
    private final Context mContext;

    public StickyGridHeadersSimpleArrayAdapter(Context context, List<QueryRoomListResult.ApartmentListBean> list) {
        super(context, list);
        mContext = context;
    }

    /**
     * The building name the room at position belongs under ("" when it has none).
     */
    private String getHeaderText(int position) {
        String name = ((QueryRoomListResult.ApartmentListBean) getItem(position)).getBuildName();
        return name == null ? "" : name;
    }

    /**
     * The header for the room at position, reusing convertView when given.
     */
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView header;
        if (convertView instanceof TextView) {
            header = (TextView) convertView;
        } else {
            header = new TextView(mContext);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    mContext.getResources().getDisplayMetrics());
            header.setPadding(padding, padding / 2, padding, padding / 2);
            header.setBackgroundColor(Color.rgb(240, 240, 240));
            header.setTextColor(Color.DKGRAY);
            header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        header.setText(getHeaderText(position));
        return header;
    }
}
