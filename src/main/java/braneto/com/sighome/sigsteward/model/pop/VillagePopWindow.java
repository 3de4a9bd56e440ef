/*
 * Shows a bottom popup listing apartments to choose from. It is half the screen height with a
 * transparent background, and a ChooseVillageAdapter highlights the given position. A tap
 * dismisses the window, reports the index to the registered ItemOnClickListener and moves the
 * highlight; setSelectPostion lets the caller move the highlight from outside.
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

import java.util.List;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryVillageListResult;
import braneto.com.sighome.sigsteward.model.adapter.ChooseVillageAdapter;

public class VillagePopWindow extends PopupWindow {
    private View chooseView;
    private Context context;
    private List<QueryVillageListResult.VillageListBean> list;
    private int position;
    private DisplayMetrics dm;
    private ChooseVillageAdapter adapter;
    private ListView listView;


    public VillagePopWindow(Context context, List<QueryVillageListResult.VillageListBean> list, int position, View view) {
        super(context);
        this.context = context;
        // The caller's list is kept by reference, not copied, and handed to the adapter; this
        // class has no method to replace it.
        this.list = list;
        dm = new DisplayMetrics();
        this.position = position;
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        chooseView = inflater.inflate(R.layout.layout_pop_choose, null);
        listView = (ListView) chooseView.findViewById(R.id.list);
        setContentView(chooseView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(dm.heightPixels / 2);
        ((TextView) chooseView.findViewById(R.id.tv_title)).setText("选择公寓");
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.back_pop));
        setFocusable(true);
        // This overrides the back_pop background set two lines above, leaving the window
        // transparent.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        setAnimationStyle(R.style.anim_pop_bottombar);
        if (adapter == null) {
            adapter = new ChooseVillageAdapter(context, list);
        }
        listView.setAdapter(adapter);
        adapter.setSelectedPosition(position);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The popup is dismissed first and the listener is called on every tap, including
                // a tap on the row already selected; the early return only skips the repeated
                // highlight refresh.
                dismiss();
                if (clickListener != null)
                    clickListener.callback(position);
                if (adapter.getSelectedPosition() == position) return;
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
    }


    private VillagePopWindow.ItemOnClickListener clickListener;

    public void setItemClickListener(VillagePopWindow.ItemOnClickListener l) {
        clickListener = l;
    }

    /**
     * The null check cannot skip the update once the constructor has finished, because the
     * constructor always creates the adapter, so this updates the highlight and redraws the list.
     */
    public void setSelectPostion(int position) {
        if (adapter != null) {
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
        }
    }

    public interface ItemOnClickListener {
        public void callback(int position);
    }
}
