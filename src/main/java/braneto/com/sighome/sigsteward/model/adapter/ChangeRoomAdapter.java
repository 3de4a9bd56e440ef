/*
 * Drives an expandable list in which each ChangroomEntity becomes a group header and each group
 * has exactly one child row holding a grid. A header shows the current selection for its index,
 * taken from one of four selection fields, and an arrow icon that reflects whether the group is
 * expanded. Groups and children report their positions as both item and id, with hasStableIds
 * false, and children cannot be selected. Every row view is tagged with its group and child index
 * under the two layout ids.
 */
package braneto.com.sighome.sigsteward.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryBuildFloorResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryVillageListResult;
import braneto.com.sighome.sigsteward.model.entity.ChangroomEntity;
import braneto.com.sighome.sigsteward.widget.MyGridView;

public class ChangeRoomAdapter  extends BaseExpandableListAdapter {

    private Context mCtx;
    private List<QueryVillageListResult.VillageListBean> villageList;
    private List<QueryBuildFloorResult.DataBean> buildList;
    private List<QueryBuildFloorResult.DataBean.FloorListBean> floorList;
    private List<QueryRoomListResult.ApartmentListBean> roomList;
    private List<ChangroomEntity> changroomEntities;

    /**
     * The current choices shown in headers 0 to 3; while one of them is null, its header text is
     * cleared.
     */
    private QueryVillageListResult.VillageListBean mSelectedvillage;
    private QueryBuildFloorResult.DataBean mSelectedBuild;
    private QueryBuildFloorResult.DataBean.FloorListBean mSelectedFloor;
    private QueryRoomListResult.ApartmentListBean mSelectedApart;

    public ChangeRoomAdapter(Context context, List<ChangroomEntity> changroomEntities) {
        this.changroomEntities = changroomEntities;
        this.mCtx=context;
    }

    @Override
    public int getGroupCount() {
        return changroomEntities.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Each group has exactly one child, the grid row.
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        return i;
    }

    @Override
    public Object getChild(int i, int i1) {
        return i1;
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {

        // Reuses the recycled header view when one is given; otherwise inflates
        // change_room_parent.
        if (view == null) {
            LayoutInflater infalInflater = (LayoutInflater) mCtx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = infalInflater.inflate(R.layout.change_room_parent,
                    null);
        }
        // The layout ids serve as tag keys. A header stores its group index and -1 as its child
        // index, so code reading the tags can tell headers from child rows, which store their
        // child index (always 0 here).
        view.setTag(R.layout.change_room_parent, i);
        view.setTag(R.layout.change_room_child, -1);

        TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
        ImageView ivAllow = (ImageView) view.findViewById(R.id.iv_allow);

        // Expanded groups show the down arrow and collapsed ones the up arrow.
        if (b) {
            ivAllow.setImageResource(R.mipmap.icon_changeroom_down);
        } else {
            ivAllow.setImageResource(R.mipmap.icon_changeroom_up);
        }

        // 0,楼盘、 1,楼宇 、 2,楼层 、 3,房间
        switch (i){
            case 0:if(mSelectedvillage!=null)
                        tvValue.setText(mSelectedvillage.getVillageName());
                    else
                        tvValue.setText("");
                break;
            case 1:if(mSelectedBuild!=null)
                       tvValue.setText(mSelectedBuild.getBuildName());
                   else
                       tvValue.setText("");
                    break;
            case 2:if(mSelectedFloor!=null)
                        tvValue.setText(mSelectedFloor.getFloorName());
                    else
                        tvValue.setText("");
                    break;
            case 3:if(mSelectedApart!=null)
                        tvValue.setText(mSelectedApart.getApartName());
                    else
                        tvValue.setText("");
                    break;
        }
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater infalInflater = (LayoutInflater) mCtx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = infalInflater.inflate(R.layout.change_room_child,
                    null);
        }
        // Same tag scheme as the header, but with the real child index.
        view.setTag(R.layout.change_room_parent, i);
        view.setTag(R.layout.change_room_child, i1);

        MyGridView gridView= (MyGridView) view.findViewById(R.id.mygirdview);

        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Returning false means the list does not report taps on the child row as child clicks.
        return false;
    }

}
