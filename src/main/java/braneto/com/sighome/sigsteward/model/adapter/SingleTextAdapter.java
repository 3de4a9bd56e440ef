/*
 * Abstract base adapter for picker rows. Subclasses only say which name an item shows, through
 * getName. getView inflates item_single_text when no recycled row is offered and keeps its binding
 * in the tag. It then colours the row by comparing its position with selectedPosition. The list is
 * held by reference, and both a data change and a new selection need notifyDataSetChanged before
 * they appear.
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
import braneto.com.sighome.sigsteward.databinding.ItemSingleTextBinding;

/**
 * The rows of a picker pop-up, one name each. The selected row is drawn in blue, the others in grey.
 */
public abstract class SingleTextAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> list;
    /**
     * Starts at 0, so the first row is highlighted before any choice is made. A value outside the
     * list highlights no row.
     */
    private int selectedPosition = 0;

    public SingleTextAdapter(Context context, List<T> list) {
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
        // Ids are plain positions, so they change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_single_text, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getName is called on every bind, so it should be cheap and must not return a value that
        // breaks setText.
        holder.binding.tvName.setText(getName(list.get(position)));
        // Both branches set the color, because a recycled row may have been the selected one.
        if (position == selectedPosition) {
            holder.binding.tvName.setTextColor(context.getResources().getColor(R.color.color_blue));
        } else {
            holder.binding.tvName.setTextColor(context.getResources().getColor(R.color.color_text_grey));
        }
        return convertView;
    }

    /**
     * Only stores the position. Nothing is redrawn until the caller calls notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** The name the row shows for an item. */
    protected abstract String getName(T item);

    /**
     * Holds the row's binding so a recycled row skips a second bind.
     */
    class ViewHolder {
        private ItemSingleTextBinding binding;

        private ViewHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }
    }
}
