/*
 * Lists floor names and colours the selected floor blue and the rest grey. selectedPosition starts
 * at 0, so the first floor is highlighted until setSelectedPosition changes it. backPos is a
 * separate stored index with its own getter and setter that rendering does not read.
 */
package braneto.com.sighome.sigsteward.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryBuildFloorResult;

/**
 * 楼层
 */

public class SecondClassAdapter extends BaseAdapter {
    private Context context;
    private List<QueryBuildFloorResult.DataBean.FloorListBean> list;


    private int selectedPosition = 0;// 选中的位置
    private int backPos= 0;
    public SecondClassAdapter( Context context,  List<QueryBuildFloorResult.DataBean.FloorListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Leaves list null; getCount then reports 0, so getView is never asked for a row.
     */
    public SecondClassAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.list != null ? this.list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null here, and getItemId returns 0 for every row, so callers must index the
        // floor list themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.right_listview_item, null);

            // The TextView is looked up once per inflated view and cached in the holder for later
            // rebinds.
            holder.name = (TextView) convertView.findViewById(R.id.right_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(this.list.get(position).getFloorName());
        // 位置相同时，即position与选中位置相同，修改ViewHodler内部View颜色，ListView随着选中position发生改变时，position相同的View会被重复使用
        if (position == selectedPosition) {
            holder.name.setTextColor(context.getResources().getColor(R.color.color_blue));
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.color_text_grey));
        }
        return convertView;
    }

    private class ViewHolder {
        TextView name;

    }

    // 设置选中的position
    public void setSelectedPosition(int position) {
        // Does not refresh the list; call notifyDataSetChanged afterwards for the new highlight to
        // show.
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getBackPos() {
        return backPos;
    }

    public void setBackPos(int backPos) {
        this.backPos = backPos;
    }
}
