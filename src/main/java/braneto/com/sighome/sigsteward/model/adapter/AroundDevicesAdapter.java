package braneto.com.sighome.sigsteward.model.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.databinding.ItemLockBinding;

/**
 * The BLE devices found nearby (AroundDevicesActivity): each device's advertised name and MAC.
 * A scan result carries no room, and the array no signal strength, so those views stay hidden.
 */
public class AroundDevicesAdapter extends BaseAdapter {
    private BluetoothDevice[] mDevices;
    private Context mCtx;

    public AroundDevicesAdapter(BluetoothDevice[] devices, Context context) {
        this.mDevices = devices;
        this.mCtx = context;
    }

    /**
     * Replaces the shown devices with a newer scan result and redraws the list.
     */
    public void updateData(BluetoothDevice[] devices) {
        this.mDevices = devices;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDevices.length;
    }

    @Override
    public Object getItem(int position) {
        return mDevices[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mCtx).inflate(R.layout.item_lock, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BluetoothDevice device = mDevices[position];
        holder.binding.tvSn.setText(device.getName());
        holder.binding.tvMac.setText(device.getAddress());
        holder.binding.tvRoomNum.setVisibility(View.GONE);
        holder.binding.tvRssi.setVisibility(View.GONE);
        return convertView;
    }

    class ViewHolder {
        private ItemLockBinding binding;

        private ViewHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }
    }
}
