/*
 * Turns a flat list of door-lock open records into day header rows and record rows for a
 * PinnedSectionListView, so each day's header can stay at the top while scrolling. initData
 * rebuilds showDataList from mKeys. The constructor and update both call it before the list asks
 * for counts or views, and update then calls notifyDataSetChanged. Headers are view type 1, the
 * pinned type, and record rows are type 0. Both kinds inflate the same layout, and getView shows
 * one half of it and hides the other.
 */
package braneto.com.sighome.sigsteward.model.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.databinding.ItemGatebanopenBinding;
import braneto.com.sighome.sigsteward.http.model.entity.result.GateOpenRecordsResult;

/**
 * 门禁开锁记录
 */

public class OpenRecordAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private Context mContext;
    /**
     * Source records as given by the caller; may be null or empty, in which case showDataList
     * stays empty.
     */
    private List<GateOpenRecordsResult.OpenRecordsBean> mKeys;
    /**
     * Flattened rows actually shown; every index the list view asks about refers to this list, not
     * to mKeys.
     */
    private List<Item> showDataList = new ArrayList<>();


    public OpenRecordAdapter(Context mContext, List<GateOpenRecordsResult.OpenRecordsBean> mKeys) {
        this.mContext = mContext;
        this.mKeys = mKeys;
        initData();
    }
    public void update(List<GateOpenRecordsResult.OpenRecordsBean> keys) {
        this.mKeys = keys;
        initData();
        notifyDataSetChanged();
    }
    /**
     * Walks the records in order and inserts a header before a record whenever its day text does
     * not contain the current header's day, so records must already be grouped by day to get one
     * header per day. For days A, A, B the rows become header A (section 0, list 0), A (0, 1), A
     * (0, 2), header B (1, 3), B (1, 4).
     */
    private void initData() {
        // Clears first so repeated calls from update replace the previous rows instead of
        // appending to them.
        showDataList.clear();
        if (mKeys != null && mKeys.size() > 0) {
            String tempDays = "";
            int position = 0; // index in sectionList
            int listPosition = 0;
            for (int i = 0; i < mKeys.size(); i++) {
                GateOpenRecordsResult.OpenRecordsBean it = mKeys.get(i);
                // The empty check forces a header before the first record, so a non-empty list
                // always starts with a header row.
                if (TextUtils.isEmpty(tempDays) || !it.getOpen_Day().contains(tempDays)) {
                    tempDays = it.getOpen_Day();
                    Item item = new Item(Item.SECTION, tempDays);
                    item.weekday = it.getOpen_WeekDay();
                    item.sectionPosition = position;
                    item.listPosition = listPosition++;
                    showDataList.add(item);
                    position++;
                }
                Item item = new Item(Item.ITEM, tempDays);
                item.item = it;
                // position was already incremented after the latest header, so position - 1 is
                // that header's section index.
                item.sectionPosition = position - 1;
                item.listPosition = listPosition++;
                showDataList.add(item);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ((Item)getItem(position)).type;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only section headers (type 1) stay pinned; this must agree with Item.SECTION and with
        // getViewTypeCount returning 2.
        return viewType == 1;
    }

    @Override
    public int getCount() {
        return showDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return showDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // One layout serves both row types, so a recycled view of either kind can be rebound;
            // each branch below must therefore set the visibility of both halves every time.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gatebanopen, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Item item = (Item) getItem(position);
        if(item.type == Item.SECTION){
            viewHolder.databinding.layGroup.setVisibility(View.VISIBLE);
            viewHolder.databinding.rlItem.setVisibility(View.GONE);
            viewHolder.databinding.tvDayTime.setText(item.text);
            viewHolder.databinding.tvWeekday.setText(item.weekday);
        }
        else {
            viewHolder.databinding.layGroup.setVisibility(View.GONE);
            viewHolder.databinding.rlItem.setVisibility(View.VISIBLE);
            // isFirst and isLast are layout variables driven by list position, letting the layout
            // style the first and last rows differently.
            viewHolder.databinding.setIsFirst(position == 0);
            viewHolder.databinding.setIsLast(position == getCount() - 1);
            viewHolder.databinding.tvUsername.setText(item.item.getName());
            viewHolder.databinding.tvTime.setText(item.item.getOpen_timeString());
            // Status text is whatever the record bean's toString returns.
            viewHolder.databinding.tvStatus.setText(item.item.toString());
        }
        return convertView;
    }

    class ViewHolder {

        public ItemGatebanopenBinding databinding;

        public ViewHolder(View view) {
            databinding = DataBindingUtil.bind(view);
        }
    }

    /**
     * Row model shared by headers and records: headers use text and weekday, record rows use item,
     * and text holds the day in both.
     */
    static class Item {
        public static final int ITEM = 0;
        public static final int SECTION = 1;
        public int type;
        public String text;
        public String weekday;
        public int sectionPosition;
        public int listPosition;
        public GateOpenRecordsResult.OpenRecordsBean item;
        public Item(int type, String text) {
            this.type = type;
            this.text = text;
        }
        @Override
        public String toString() {
            // Gives the day text for both row types.
            return text;
        }
    }

}
