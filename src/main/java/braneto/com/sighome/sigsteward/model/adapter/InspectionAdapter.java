/*
 * Binds each apartment in a caller-supplied list to an inspection row showing its name and one of
 * three status widgets: retry text, a spinning progress icon or a checkbox. getView reuses rows
 * through a ViewHolder kept in the view tag. It first resets every status widget, then applies the
 * failed, found and synced flags in that order, so a later true flag overrides what an earlier one
 * set.
 */
package braneto.com.sighome.sigsteward.model.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;

import java.util.List;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.databinding.ItemInspectionBinding;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;

public class InspectionAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so changes the caller makes to the list or its beans appear
     * on the next getView.
     */
    private List<QueryRoomListResult.ApartmentListBean> mApartmentList;
    private Context mCtx;

    public InspectionAdapter(Context context, List<QueryRoomListResult.ApartmentListBean> list) {
        this.mApartmentList = list;
        this.mCtx = context;
    }

    @Override
    public int getCount() {
        return mApartmentList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a freshly inflated row gets a new ViewHolder; a recycled row already carries its
        // holder in the tag, so binding is not repeated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mCtx).inflate(R.layout.item_inspection, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final QueryRoomListResult.ApartmentListBean apartmentListBean = mApartmentList.get(position);

        holder.binding.tvName.setText(apartmentListBean.getApartName());


        // A recycled row may still be spinning or showing widgets from another apartment, so the
        // animation is stopped and all three widgets hidden before the flags are read.
        holder.binding.ivProgress.clearAnimation();
        holder.binding.tvAgain.setVisibility(View.INVISIBLE);
        holder.binding.ivProgress.setVisibility(View.INVISIBLE);
        holder.binding.cbSelect.setVisibility(View.INVISIBLE);
        // Example: a bean with failed and found both true ends with the spinner visible and the
        // retry text gone, because the found branch runs second.
        if (apartmentListBean.isFailed()) {
            holder.binding.tvAgain.setVisibility(View.VISIBLE);
            holder.binding.cbSelect.setVisibility(View.GONE);
            holder.binding.ivProgress.setVisibility(View.GONE);
        }
        if (apartmentListBean.isFound()) {
            holder.binding.cbSelect.setVisibility(View.GONE);
            holder.binding.tvAgain.setVisibility(View.GONE);
            holder.binding.ivProgress.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils
                    .loadAnimation(mCtx, R.anim.rotate);
            // A linear interpolator keeps the rotation at a constant speed, so repeated turns join
            // without easing in and out.
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            holder.binding.ivProgress.startAnimation(animation);
        }
        // Synced takes precedence over found: it stops the spinner started just above and shows
        // the checkbox; isSyned is true inside this branch, so setChecked always receives true.
        if (apartmentListBean.isSyned()) {
            holder.binding.ivProgress.clearAnimation();
            holder.binding.ivProgress.setVisibility(View.GONE);
            holder.binding.tvAgain.setVisibility(View.GONE);
            holder.binding.cbSelect.setVisibility(View.VISIBLE);
            holder.binding.cbSelect.setChecked(apartmentListBean.isSyned());
        }
        return convertView;
    }

    /**
     * Holds the row's data binding so its views are looked up once per inflated row.
     */
    class ViewHolder {
        private ItemInspectionBinding binding;

        private ViewHolder(View convertView) {
            binding = DataBindingUtil.bind(convertView);
        }
    }
}
