/*
 * Shows apartments by name in a plain list and makes each row open the device screen for its
 * apartment. On click it stores the apartment id in the application singleton, then starts
 * DeviceActivity with the apartment bean under "room" and its device id under "deviceId".
 */
package braneto.com.sighome.sigsteward.model.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;

import java.util.List;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.databinding.ItemRoomSearchBinding;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.model.router.DeviceActivity;
import braneto.com.sighome.sigsteward.presenter.RemoteLockPresenter;

/**
 * 普通列表
 */

public class SearchAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<QueryRoomListResult.ApartmentListBean> mApartList;
    private Animation operatingAnim ;
    private RemoteLockPresenter mRemotePresenter;
    /** 锁的开关状态 */
    private BroadcastReceiver mOpenDoorReceiver;
    /**
     * Loads the rotate animation and gives it a linear interpolator so any rotation it drives runs
     * at constant speed.
     */
    public SearchAdapter(Context context, List<QueryRoomListResult.ApartmentListBean> list) {
        this.mContext = context;
        this.mApartList = list;
        this.mInflater = LayoutInflater.from(mContext);
        operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
    }

    @Override
    public int getCount() {
        return mApartList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index rather than the bean; the click handler reads mApartList directly.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ChildViewHodler hodler;
        if (view == null){
            view = mInflater.inflate(R.layout.item_room_search, null);
            hodler = new ChildViewHodler(view);
            view.setTag(hodler);
        }else {
            hodler = (ChildViewHodler)view.getTag();
        }
        hodler.databinding.tvDevicename.setText(mApartList.get(i).getApartName());

        // A new listener is set on every bind so a recycled row opens the apartment now at index
        // i, not the one it showed before.
        view.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // The id is stored before the activity starts, so the application-wide value is
                // already set when DeviceActivity opens.
                BaseApplication.getInstance().setApartId(mApartList.get(i).getApartId());
                Intent intent = new Intent(mContext, DeviceActivity.class);
                // The bean travels as an Intent extra, so it must be Serializable or Parcelable
                // for a putExtra overload to accept it.
                intent.putExtra("room", mApartList.get(i));
                intent.putExtra("deviceId", mApartList.get(i).getDeviceId());
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    private void sendRemoteCmd(){
    }

    class ChildViewHodler{
        public ItemRoomSearchBinding databinding;
        public ChildViewHodler(View view) {
            databinding = DataBindingUtil.bind(view);
        }
    }

}
