/*
 * Shows a bottom popup listing apartment entries for the caller to pick one. The constructor
 * copies the given entries into its own list, builds a ChooseRoomAdapter on that list and
 * highlights the given position. A tap closes the popup, reports the index through the registered
 * ItemOnClickListener and moves the highlight. setSelectPostion and updateData let the caller
 * change the highlight or replace the entries later, and both refresh the same adapter.
 */
package braneto.com.sighome.sigsteward.model.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.model.adapter.ChooseRoomAdapter;

public class RoomPopWindow extends PopupWindow {
    private View chooseView;
    private Context context;
    private int position;
    private DisplayMetrics dm;
    private ChooseRoomAdapter adapter;
    private ListView listView;
    private List<QueryRoomListResult.ApartmentListBean> list = new ArrayList<>();

    public RoomPopWindow(Context context, List<QueryRoomListResult.ApartmentListBean> list, int position, View view) {
        super(context);
        this.context = context;
        // The entries are copied rather than kept by reference, so later changes to the caller's
        // list are not seen here; a null or empty list leaves this one empty.
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
        }
        dm = new DisplayMetrics();
        this.position = position;
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        chooseView = inflater.inflate(R.layout.layout_pop_choose, null);
        listView = (ListView) chooseView.findViewById(R.id.list);
        setContentView(chooseView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Half the screen height, e.g. a display 1920 px tall gives a popup 960 px tall.
        setHeight(dm.heightPixels / 2);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.back_pop));
        setFocusable(true);
        // This replaces the back_pop drawable set two lines above, so the window background ends
        // up transparent.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        setAnimationStyle(R.style.anim_pop_bottombar);
        ((TextView) chooseView.findViewById(R.id.tv_title)).setText("选择房间");
        if (adapter == null) {
            adapter = new ChooseRoomAdapter(context, this.list);
        }
        listView.setAdapter(adapter);
        adapter.setSelectedPosition(position);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The listener is called on every tap, even on the row that is already selected;
                // in that case only the highlight refresh is skipped.
                dismiss();
                if (clickListener != null)
                    clickListener.callback(position);
                if (adapter.getSelectedPosition() == position) return;
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();

            }
        });
    }

    private ItemOnClickListener clickListener;

    public void setItemClickListener(ItemOnClickListener l) {
        clickListener = l;
    }

    public void setSelectPostion(int position) {
        if (adapter != null) {
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
        }
    }

    public interface ItemOnClickListener {
        public void callback(int position);
    }


    public void updateData(List<QueryRoomListResult.ApartmentListBean> data) {
        // The list is cleared and refilled in place, so the instance handed to the adapter at
        // construction stays the one being shown; null or empty data leaves the popup empty.
        list.clear();
        if (data != null && data.size() > 0) {
            list.addAll(data);
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }
}
