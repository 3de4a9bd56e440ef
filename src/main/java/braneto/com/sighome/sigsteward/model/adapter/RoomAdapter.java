/*
 * Renders each apartment as a status row. Bound apartments show the name, a lock battery icon that
 * animates when low and an online marker; unbound ones show only the name. Every row also shows
 * either a renter count or a no-tenant label. getView reads all of this from the bean on each bind
 * and sets each visibility and image it touches, because rows are recycled.
 */
package braneto.com.sighome.sigsteward.model.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.databinding.ItemRoomstateBinding;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;

/**
 * 房屋列表
 */

public class RoomAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The empty list is replaced by the constructor's argument, so the caller's list is what is
     * shown.
     */
    private List<QueryRoomListResult.ApartmentListBean> roomList = new ArrayList<>();


    public RoomAdapter(Context context, List<QueryRoomListResult.ApartmentListBean> list) {
        this.mContext = context;
        this.roomList = list;
    }


    @Override
    public int getCount() {
        return roomList.size();
    }

    @Override
    public Object getItem(int i) {
        return roomList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_roomstate, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)view.getTag();
        }

        QueryRoomListResult.ApartmentListBean dataBean = roomList.get(i);
        // Only the string "1" counts as bound; any other value takes the unbound branch.
        if (dataBean.getBind().equals("1")){//已绑定
            viewHolder.binding.tvNoBind.setVisibility(View.GONE);
            viewHolder.binding.layBind.setVisibility(View.VISIBLE);
            viewHolder.binding.tvRoomnum.setText(dataBean.getApartName());
            // Stops whatever animation the recycled row's lock image was running; when that
            // drawable is not an AnimationDrawable the cast fails and the exception is ignored.
            try {
                ((AnimationDrawable) viewHolder.binding.imageLock.getDrawable()).stop();
            } catch (Exception e) {
            }
            // Battery is turned into text and parsed as an int, so a non-numeric value throws
            // NumberFormatException. A level of 5 or less shows the low-power animation, and 6 or
            // more shows the static icon.
            if (dataBean.getBattery() != null && Integer.parseInt(String.valueOf(dataBean.getBattery())) <= 5){//电量
                viewHolder.binding.imageLock.clearAnimation();
                // The animation drawable is set before start is called, since start acts on the
                // image's current drawable.
                viewHolder.binding.imageLock.setImageDrawable(mContext.getResources().getDrawable(R.drawable.anim_low_power));
                ((AnimationDrawable) viewHolder.binding.imageLock.getDrawable()).start();
            } else {//满电
                viewHolder.binding.imageLock.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_lock_power));
            }

            // Only "2" marks the lock online; null or any other value hides the marker.
            if (dataBean.getOnline() != null && dataBean.getOnline().equals("2")) {//在线
                viewHolder.binding.imgOnline.setVisibility(View.VISIBLE);
            } else {//离线
                viewHolder.binding.imgOnline.setVisibility(View.GONE);
            }

        }else {
            viewHolder.binding.tvNoBind.setVisibility(View.VISIBLE);
            viewHolder.binding.layBind.setVisibility(View.GONE);
            viewHolder.binding.tvNoBind.setText(dataBean.getApartName());

        }
        // Null or 0 shows the no-tenant label, and a count of 3 shows "3人". A non-numeric count
        // throws NumberFormatException from parseInt.
        if (dataBean.getRenterNum() != null && Integer.parseInt(dataBean.getRenterNum()) != 0){
            viewHolder.binding.tvNoPeople.setVisibility(View.GONE);
            viewHolder.binding.layPeople.setVisibility(View.VISIBLE);
            viewHolder.binding.tvNum.setText(dataBean.getRenterNum()+"人");
        }else {
            viewHolder.binding.tvNoPeople.setVisibility(View.VISIBLE);
            viewHolder.binding.layPeople.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder{
        private ItemRoomstateBinding binding;

        public ViewHolder(View v) {
            binding = DataBindingUtil.bind(v);
        }
    }
}
