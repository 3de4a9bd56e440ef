package braneto.com.sighome.sigsteward.model.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;
import java.util.Map;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.databinding.ItemMenuBinding;

/**
 * Village grid of the home screen (ApartmentActivity). Each map holds the cell's icon resource
 * under "image" and its label under "villageName"; the icon-and-label cell is the same one the
 * lock settings grid uses.
 */
public class ApartAdapter extends BaseAdapter {
    private Context mCtx;
    private List<Map<String, Object>> mDataList;

    public ApartAdapter(Context context, List<Map<String, Object>> dataList) {
        this.mCtx = context;
        this.mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mCtx).inflate(R.layout.item_menu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Map<String, Object> data = mDataList.get(position);
        holder.binding.ivMenu.setImageResource((Integer) data.get("image"));
        // String.valueOf shows a missing name as "null" instead of failing.
        holder.binding.tvMenu.setText(String.valueOf(data.get("villageName")));
        return convertView;
    }

    class ViewHolder {
        private ItemMenuBinding binding;

        private ViewHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }
    }
}
