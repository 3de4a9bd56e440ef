/*
 * Feeds a grid of icon-and-label cells from a list of MenuItem. getView reuses a recycled cell
 * when ListView offers one and takes its data binding from the tag. Item ids are plain positions,
 * so the screen's click handling relies on this list's order matching its own.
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
import braneto.com.sighome.sigsteward.databinding.ItemMenuBinding;
import braneto.com.sighome.sigsteward.model.entity.MenuItem;

/**
 * Grid cells of the lock settings hub (MenuItemActivity): each menu item's icon and name. The
 * screen handles the clicks itself, by position in the same list.
 */
public class MenuAdapter extends BaseAdapter {
    private Context mCtx;
    /**
     * Held by reference. The order of this list is the order of the cells, and it is the position
     * a click reports.
     */
    private List<MenuItem> mMenuList;

    public MenuAdapter(Context context, List<MenuItem> list) {
        this.mCtx = context;
        this.mMenuList = list;
    }

    @Override
    public int getCount() {
        return mMenuList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMenuList.get(position);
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
        MenuItem item = mMenuList.get(position);
        // menuIcon is passed to setImageResource, so it must be a drawable resource id.
        holder.binding.ivMenu.setImageResource(item.menuIcon);
        // menuName is set as the cell's text on every bind, overwriting whatever a recycled cell
        // showed.
        holder.binding.tvMenu.setText(item.menuName);
        return convertView;
    }

    class ViewHolder {
        private ItemMenuBinding binding;

        private ViewHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }
    }
}
