/*
 * Lists one-time passcode records with holder name, phone, validity span and the code itself. The
 * list passed in is held by reference and read directly by getCount, getItem and getView. Rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package braneto.com.sighome.sigsteward.model.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.databinding.ItemOnceKeyBinding;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryOnceKeyRecResult;

public class OnceRecordAdapter extends BaseAdapter {

    private List<QueryOnceKeyRecResult.CodeListBean> list;
    private Context mContext;
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public OnceRecordAdapter(Context context, List<QueryOnceKeyRecResult.CodeListBean> codeListBeen) {
        // This placeholder is replaced by the argument two lines below, so the list given must not
        // be null.
        list = new ArrayList<>();
        mContext = context;
        this.list = codeListBeen;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_once_key,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final QueryOnceKeyRecResult.CodeListBean codeListBean = list.get(i);

        // A null or empty name shows the fixed fallback label "陌生人" instead.
        if (!TextUtils.isEmpty(codeListBean.getName())) {
            holder.binding.tvName.setText(codeListBean.getName());
        } else {
            holder.binding.tvName.setText("陌生人");
        }
        holder.binding.tvPhone.setText(codeListBean.getPhone());
        // Both times are epoch seconds as text, multiplied by 1000 for Date and formatted to the
        // minute. Each must parse as a number or Long.valueOf throws, and "0" is formatted as the
        // epoch instant rather than treated as permanent.
        holder.binding.tvTime.setText("有效期:" +
                mFormat.format(new Date(Long.valueOf(codeListBean.getValid_time().getBegin_time()) * 1000))
                + " 至 "
                + mFormat.format(new Date(Long.valueOf(codeListBean.getValid_time().getEnd_time()) * 1000)));

        // Shows the passcode itself, unmasked, next to the holder's details.
        holder.binding.tvNum.setText(codeListBean.getCode());

        return convertView;
    }

    /**
     * Holds the row's data binding so its views are looked up once per inflated row.
     */
    static class ViewHolder {
        public ItemOnceKeyBinding binding;

        public ViewHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }
    }
}
