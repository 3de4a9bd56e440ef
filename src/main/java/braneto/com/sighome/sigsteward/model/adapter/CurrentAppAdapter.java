/*
 * Shows running apps in reverse list order, each row with an icon, a name and a traffic speed
 * line. Every position p maps to index size - 1 - p, and getItem, getItemId and getView all use
 * this same mapping, so the last entry in the list appears first. setList swaps in a new list and
 * triggers a redraw.
 */
package braneto.com.sighome.sigsteward.model.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.model.entity.CurrentAppEntity;
import braneto.com.sighome.sigsteward.utils.DigitUtil;

/**
 * 当前运行app适配器
 */
public class CurrentAppAdapter extends BaseAdapter {

    private List<CurrentAppEntity> appList;
    private Context mContext;

    public CurrentAppAdapter(Context mContext, List<CurrentAppEntity> appList) {
        this.mContext = mContext;
        this.appList = appList;
    }

    public void setList(List<CurrentAppEntity> list) {
        appList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public Object getItem(int i) {
        // With five apps, position 0 returns index 4 and position 4 returns index 0.
        return appList.get(appList.size() - 1 - i);
    }

    @Override
    public long getItemId(int i) {
        return appList.size() - 1 - i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_current_app, null);
            holder = new ViewHolder();
            holder.iv_app_icon = (CircleImageView) view.findViewById(R.id.iv_app_icon);
            holder.tx_app_name = (TextView) view.findViewById(R.id.tx_app_name);
            holder.tx_app_speed = (TextView) view.findViewById(R.id.tx_app_speed);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CurrentAppEntity app = appList.get(appList.size() - 1 - position);
        // Names of four characters or fewer skip the selection call described below.
        if (app.getAppName().length() > 4) {
            //水平滚动显示  跑马灯效果
            holder.tx_app_name.setSelected(true);
        }
        holder.tx_app_name.setText(app.getAppName());
        // The flow value is a string parsed with Double.valueOf, so a non-numeric value throws.
        // The formatted number, the unit and the per-second suffix string are joined without
        // spaces.
        holder.tx_app_speed.setText(DigitUtil.formatDouble("#.##", Double.valueOf(app.getFlow().getValue())) + app.getFlow().getUnit() + mContext.getResources().getString(R.string.str_unit_speed_s));
        if (!TextUtils.isEmpty(app.getIconUrl())) {
            ImageLoader.getInstance().displayImage(app.getIconUrl(), holder.iv_app_icon, BaseApplication.getInstance().getImageLoadOptions());
        } else {
            holder.iv_app_icon.setImageResource(R.mipmap.icon_defalt_app);
        }
        return view;
    }

    class ViewHolder {
        public CircleImageView iv_app_icon;
        public TextView tx_app_name;
        public TextView tx_app_speed;
    }

}
