/*
 * Lists server entries for picking one, highlighting the entry whose name matches the
 * "server_name" value stored in the application's current config. The constructor reads that
 * stored name once and records the index of the first matching entry. getView then colours each
 * row by comparing its name against the same value. Rows are inflated from item_address and reused
 * through a data-binding ViewHolder kept in the view tag.
 */
package braneto.com.sighome.sigsteward.model.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.databinding.ItemAddressBinding;
import braneto.com.sighome.sigsteward.http.model.entity.result.AddressListResult;

public class AddressAdapter extends BaseAdapter {

    private Context mCtx;
    private List<AddressListResult.ServerListBean> addresList;

    /**
     * Public field, read at draw time, so the highlight in getView follows whatever value it holds
     * when rows are bound.
     */
    public String selectedServer;
    public int mSelectPostion;

    public AddressAdapter(Context context, List<AddressListResult.ServerListBean> addresList) {
        this.mCtx = context;
        this.addresList = addresList;

        // Falls back to an empty string when nothing is stored. Then no entry matches,
        // mSelectPostion keeps its default 0, and getView applies no highlight colours.
        selectedServer = BaseApplication.getInstance().getCurrentConfig().getString("server_name", "");

        for (int i = 0; i < addresList.size(); i++){
            if (addresList.get(i).getServer_name().equals(selectedServer)){
                mSelectPostion = i;
                break;
            }
        }
    }

    @Override
    public int getCount() {
        return addresList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mCtx).inflate(R.layout.item_address,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AddressListResult.ServerListBean serverListBean = addresList.get(position);

        holder.binding.tvName.setText(serverListBean.getServer_name());

        if (!TextUtils.isEmpty(selectedServer)){
            if (serverListBean.getServer_name().equals(selectedServer)){
                // Drawing the matching row also refreshes mSelectPostion, so it holds that row's
                // index at draw time even if the list changed after construction.
                mSelectPostion = position;
                holder.binding.tvName.setTextColor(mCtx.getResources().getColor(R.color.color_tab));
                convertView.setBackgroundColor(mCtx.getResources().getColor(R.color.common_background));

            }else {
                holder.binding.tvName.setTextColor(mCtx.getResources().getColor(R.color.color_text_grey));
                convertView.setBackgroundColor(mCtx.getResources().getColor(R.color.white));
            }
        }

        return convertView;
    }

    /**
     * Holds the data binding for one row; it is stored in the view's tag so a recycled view is not
     * bound again.
     */
    class ViewHolder {
        private ItemAddressBinding binding;
        private ViewHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }
    }
}
