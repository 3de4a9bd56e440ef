/*
 * Lists saving modes, each with a name and suggestion text, and marks the one at the selected
 * index with a selected icon and a grey background. The choice lives in the public selected field.
 * SelectOnclickListener writes that field and refreshes the list, after which getView restyles
 * every row against it.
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
import braneto.com.sighome.sigsteward.databinding.ItemSavingModeBinding;
import braneto.com.sighome.sigsteward.model.entity.SavingModeItem;

/**
 * 模式选择列表
 */

public class SavingModeAdapter extends BaseAdapter {
    private Context mContext;
    private List<SavingModeItem> mList;
    /**
     * -1 means nothing is selected; public so other code can read or set the choice directly.
     */
    public int selected = -1;

    public SavingModeAdapter(Context context,List<SavingModeItem> savingModelist){
        this.mContext = context;
        this.mList = savingModelist;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the SavingModeItem; callers take the mode from their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_saving_mode, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ((ViewGroup)view).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        viewHolder.databinding.tvMode.setText(mList.get(position).mode);
        viewHolder.databinding.tvModeSuggest.setText(mList.get(position).modeSuggest);

        // Both branches set icon and background so a recycled view never keeps another row's
        // selected look.
        if (selected == position) {//选中状态
            viewHolder.databinding.rbSelect.setImageResource(R.mipmap.image_jzq_selected);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.color_light_grey));
        } else {//未选中状态
            viewHolder.databinding.rbSelect.setImageResource(R.mipmap.image_jzq_normal);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        return view;
    }

    class ViewHolder{

        public ItemSavingModeBinding databinding;

        public ViewHolder(View v) {
            databinding = DataBindingUtil.bind(v);
        }
    }

    /**
     * Click handler bound to a fixed row index; a click makes that row the single selected one and
     * triggers a rebind of all visible rows.
     */
    class SelectOnclickListener implements View.OnClickListener{
        private int mPos;
        public SelectOnclickListener(int pos) {
            mPos = pos;
        }

        @Override
        public void onClick(View v) {
            selected = mPos;
            notifyDataSetChanged();
        }
    }
}
