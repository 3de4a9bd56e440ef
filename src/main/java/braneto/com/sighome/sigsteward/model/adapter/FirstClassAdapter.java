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
 * 楼栋
 * Left column of the building/floor picker; SecondClassAdapter is the right column.
 */
public class FirstClassAdapter extends BaseAdapter {
    private Context context;
    private List<QueryBuildFloorResult.DataBean> list;

    /**
     * 0 means the first building is highlighted until something else is selected.
     */
    private int selectedPosition = 0;// 选中的位置
    /**
     * The last applied choice; the screens restore it with setSelectedPosition(getBackPos()) when
     * the picker is reopened.
     */
    private int backPos = 0;

    public FirstClassAdapter(Context context, List<QueryBuildFloorResult.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.right_listview_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.right_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(list.get(position).getBuildName());
        // The selected building stands out with blue text on white, the others are grey on the
        // list background. Both branches run because rows are recycled.
        if (position == selectedPosition) {
            holder.name.setTextColor(context.getResources().getColor(R.color.color_blue));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.color_text_grey));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.common_background));
        }
        return convertView;
    }

    private class ViewHolder {
        TextView name;
    }

    // 设置选中的position
    public void setSelectedPosition(int position) {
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
