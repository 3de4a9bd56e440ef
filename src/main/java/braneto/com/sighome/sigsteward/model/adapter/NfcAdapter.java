/*
 * Lists IC cards with renter name, id number, validity span and management result. Each row's
 * checkbox writes its state into the bean's isSuccess field. On each bind that field decides
 * whether the checkbox or the status text is shown. Rows are recycled through a ViewHolder held in
 * the view tag.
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

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.DateUtils;
import braneto.com.sighome.sigsteward.databinding.ItemNfcBinding;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryIcListResult;
import braneto.com.sighome.sigsteward.widget.SmoothCheckBox;

public class NfcAdapter extends BaseAdapter {

    private List<QueryIcListResult.IcListBean> mList;

    private Context mContext;

    public NfcAdapter(Context context, List<QueryIcListResult.IcListBean> mList) {
        mContext = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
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
        ViewHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_nfc, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final QueryIcListResult.IcListBean bean = mList.get(position);

        holder.binding.tvName.setText(bean.getRenterName());
        holder.binding.tvSnnum.setText(bean.getEmpStuId());
        // A fresh listener on each bind writes into the bean shown now, so a recycled checkbox
        // updates the correct card rather than the previous one.
        holder.binding.cbSelect.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                bean.isSuccess = isChecked;
            }
        });
        // If either time is "0", the card shows permanent, even when the other time is set; for
        // example, start "0" and end "1600000000" still reads permanent. Otherwise both times are
        // epoch seconds as text, multiplied by 1000 for the formatter.
        if (bean.getStartTime().equals("0") || bean.getEndTime().equals("0")) {
            holder.binding.tvTimeLimit.setText("有效期：永久");
        } else {
            holder.binding.tvTimeLimit.setText("有效期：" + DateUtils.formatLongTime(Long.valueOf(bean.getStartTime()) * 1000, "yyyy-MM-dd HH:mm:ss") + "至"
                    + DateUtils.formatLongTime(Long.valueOf(bean.getEndTime()) * 1000, "yyyy-MM-dd HH:mm:ss"));
        }
        //设置管理结果
        if (TextUtils.isEmpty(bean.getIs_success())) {
            holder.binding.tvStatus.setVisibility(View.GONE);
        } else {
            holder.binding.tvStatus.setVisibility(View.VISIBLE);
            holder.binding.tvStatus.setText(bean.getIs_success());
        }
        // isSuccess overrides the block above. True hides the status text even when it has content
        // and shows a ticked box. False shows the status view even when is_success is empty,
        // undoing the GONE set above.
        if (bean.isSuccess) {
            holder.binding.cbSelect.setVisibility(View.VISIBLE);
            holder.binding.cbSelect.setChecked(true);
            holder.binding.tvStatus.setVisibility(View.GONE);
        } else {
            holder.binding.cbSelect.setVisibility(View.GONE);
            holder.binding.tvStatus.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Holds the row's data binding so its views are looked up once per inflated row.
     */
    class ViewHolder {
        private ItemNfcBinding binding;

        private ViewHolder(View convertView) {
            binding = DataBindingUtil.bind(convertView);
        }
    }
}
