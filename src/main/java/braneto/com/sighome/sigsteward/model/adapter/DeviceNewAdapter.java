/*
 * Feeds a swipe-menu list that shows door-lock devices first and ordinary devices after them.
 * Positions below the lock count index the lock list directly, and the rest are shifted by that
 * count into the device list; getCount, getView and getSwipEnableByPosition all share this split.
 * Lock rows use a fixed lock icon, while device rows load a remote icon or fall back to a local
 * image, and offline devices are drawn greyed out. Both lists must be non-null, since their sizes
 * are read on every call.
 */
package braneto.com.sighome.sigsteward.model.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baoyz.swipemenulistview.BaseSwipListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.model.entity.DeviceEntity;

/**
 * 设备适配器
 */
public class DeviceNewAdapter extends BaseSwipListAdapter {

    private int resourceId;
    private Context mContext;
    private List<DeviceEntity> deviceList;

    /**
     * The lock list is kept as given, and setDeviceList replaces only the device list.
     */
    public DeviceNewAdapter(Context context, int resource, List<DeviceEntity> list, List<DevicesListResult.DevicesBean> lock) {
        this.resourceId = resource;
        mContext = context;
        deviceList = list;
        mLockdevices = lock;
    }

    public void setDeviceList(List<DeviceEntity> list){
        deviceList = list;
        notifyDataSetChanged();
    }

    //门锁和在线设备不可左滑
    @Override
    public boolean getSwipEnableByPosition(int position) {
        // With two locks and three devices, positions 0 and 1 cannot swipe, and position 3 checks
        // the online flag of device index 1.
        if (position < mLockdevices.size()) {
            return false;
        } else {
            DeviceEntity entity = deviceList.get(position - mLockdevices.size());
            // Only an online value of exactly 1 blocks swiping; any other value leaves the row
            // swipeable.
            if (entity.getOnline() == 1) {
                return false;
            } else {
                return true;
            }
        }

    }

    @Override
    public int getCount() {
        // Locks and devices form one combined range; for example, 2 locks plus 3 devices gives 5
        // rows.
        return deviceList.size() + mLockdevices.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not an entity, so the entity must be looked up through the same
        // lock/device split.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    private List<DevicesListResult.DevicesBean> mLockdevices;

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_new_device, null);
            holder = new ViewHolder();
            holder.image_device = (CircleImageView) view.findViewById(R.id.image_device);
            holder.tv_device_name = (TextView) view.findViewById(R.id.tv_device_name);
            holder.tv_mac_value = (TextView) view.findViewById(R.id.tv_mac_value);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        DeviceEntity entity;

        //门锁显示界面
        if (mLockdevices.size() > 0 && position < mLockdevices.size()) {
            DevicesListResult.DevicesBean devicesBeans = mLockdevices.get(position);
            holder.tv_device_name.setText(devicesBeans.getName());
            holder.tv_device_name.setSelected(true);
            if (TextUtils.isEmpty(devicesBeans.getMac())) {
                holder.tv_mac_value.setText("");
            } else {
                holder.tv_mac_value.setText(devicesBeans.getMac());
            }
            holder.image_device.setImageResource(R.mipmap.icon_router_gatelock);
            holder.image_device.setBackground(null);
            // Visibility, text colour, background and alpha are all reset because a recycled view
            // may last have shown a hidden or offline device.
            view.setVisibility(View.VISIBLE);
            holder.tv_device_name.setTextColor(mContext.getResources().getColor(R.color.color_text_grey));
            holder.image_device.setAlpha(1.0f);

        } else {
            entity = deviceList.get(position - mLockdevices.size());
            //判断设备是否显示,不显示设置透明
            if (entity.isShow()) {
                view.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the row's height, so a hidden device leaves a blank slot instead
                // of shifting the rows after it.
                view.setVisibility(View.INVISIBLE);
            }
            if (TextUtils.isEmpty(entity.getMac())) {
                holder.tv_mac_value.setText("");
            } else {
                holder.tv_mac_value.setText(entity.getMac());
            }
            holder.tv_device_name.setText(TextUtils.isEmpty(entity.getDeviceName()) ? mContext.getResources().getString(R.string.str_unknown_device) : entity.getDeviceName());
            holder.tv_device_name.setSelected(true);

            //设置网络图片
            if (!TextUtils.isEmpty(entity.getDeviceIconUrl())) {
                ImageLoader.getInstance().displayImage(entity.getDeviceIconUrl(), holder.image_device, BaseApplication.getInstance().getDeviceImageLoadOptions());
            } else {
                holder.image_device.setImageResource(entity.getDeviceImage());
            }
            //设备不在线时置灰显示
            if (entity.getOnline() == 1) {
                holder.tv_device_name.setTextColor(mContext.getResources().getColor(R.color.color_text_grey));
                holder.image_device.setBackground(null);
                holder.image_device.setAlpha(1.0f);
            } else {
                holder.tv_device_name.setTextColor(mContext.getResources().getColor(R.color.light_gray));
                holder.image_device.setBackground(mContext.getResources().getDrawable(R.drawable.bg_grey_circle));
            }
        }

        return view;
    }

    class ViewHolder {
        CircleImageView image_device;
        TextView tv_device_name;
        TextView tv_mac_value;
    }
}
