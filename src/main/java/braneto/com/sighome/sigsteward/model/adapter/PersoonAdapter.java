/*
 * Shows a room's renters by name plus, when the room is not full, one extra trailing row labelled
 * as an empty bed, and highlights one selected row. setSelectPos stores the selection and
 * refreshes the list; getView compares each row index against it to pick blue or grey styling.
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
import braneto.com.sighome.sigsteward.databinding.ItemTextviewBinding;
import braneto.com.sighome.sigsteward.http.model.entity.result.StudentsResult;

public class PersoonAdapter extends BaseAdapter {
    private Context mCtx;
    private List<StudentsResult.TooRenterListBean> mRenterList;
    /**
     * -1 means no row is selected, so every row renders grey.
     */
    private int mSelectedPos = -1;
    private boolean isFull;

    public PersoonAdapter(Context ctx, List<StudentsResult.TooRenterListBean> renterList, boolean full) {
        this.mCtx = ctx;
        this.mRenterList = renterList;
        this.isFull = full;
    }

    /**
     * Only changes the flag; the row count changes at the list's next refresh, such as after
     * setSelectPos or notifyDataSetChanged.
     */
    public void updateRoomStatus(boolean full) {
        this.isFull = full;
    }

    @Override
    public int getCount() {
        // With three renters in a room that is not full this gives 4 rows, the fourth being the
        // empty-bed row at index 3.
        return isFull ? mRenterList.size() : mRenterList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself rather than a renter, so callers map it back through the renter
        // list or the empty-bed index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mCtx).inflate(R.layout.item_textview, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The index equal to the renter count is the extra empty-bed row, which exists only when
        // isFull is false.
        if (pos == mRenterList.size()) {
            holder.binding.tvValue.setText("空床位");
        } else {
            holder.binding.tvValue.setText(mRenterList.get(pos).getRenterName());
        }

        // Colour and background are set in both branches so a recycled view does not keep a
        // previous row's highlight.
        if (pos == mSelectedPos) {
            holder.binding.tvValue.setTextColor(mCtx.getResources().getColor(R.color.color_blue));
            holder.binding.tvValue.setBackgroundResource(R.drawable.shape_corner_blue);
        } else {
            holder.binding.tvValue.setTextColor(mCtx.getResources().getColor(R.color.color_text_grey));
            holder.binding.tvValue.setBackgroundResource(R.drawable.shape_corner_grey);
        }
        return view;
    }

    public void setSelectPos(int pos) {
        mSelectedPos = pos;
        notifyDataSetChanged();
    }

    public int getmSelectedPos() {
        return mSelectedPos;
    }

    class ViewHolder {
        private ItemTextviewBinding binding;

        public ViewHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }
    }
}
