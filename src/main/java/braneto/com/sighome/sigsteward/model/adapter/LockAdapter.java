/*
 * Lists locks in rows built from the same item layout as the nearby-device scan. It inflates a row
 * only when ListView offers none to recycle, and keeps the data binding in the row's tag. Each
 * bind writes this adapter's two fields and hides the other two.
 */
package braneto.com.sighome.sigsteward.model.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.databinding.ItemLockBinding;
import braneto.com.sighome.sigsteward.http.model.entity.result.UnBindLocksResult;

/**
 * The unbound locks BindLockActivity offers for a room: each lock's name and device number. The
 * server gives no MAC or signal strength for them, so those two views stay hidden.
 */
public class LockAdapter extends BaseAdapter {
    private Context mCtx;
    /**
     * Held by reference, so the caller changes it and then calls notifyDataSetChanged to redraw.
     */
    private List<UnBindLocksResult.JsonDataBean> mLockList;

    public LockAdapter(Context context, List<UnBindLocksResult.JsonDataBean> list) {
        this.mCtx = context;
        this.mLockList = list;
    }

    @Override
    public int getCount() {
        return mLockList.size();
    }

    @Override
    public Object getItem(int position) {
        return mLockList.get(position);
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
        UnBindLocksResult.JsonDataBean lock = mLockList.get(position);
        // The device name fills the view called tvRoomNum and the device id fills tvSn, so the
        // layout's view names do not match what they show here.
        holder.binding.tvRoomNum.setText(lock.getDeviceName());
        holder.binding.tvSn.setText(lock.getDeviceID());
        // Both views are hidden on every bind rather than once. Since nothing here makes them
        // visible again, any recycled row stays consistent.
        holder.binding.tvMac.setVisibility(View.GONE);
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
