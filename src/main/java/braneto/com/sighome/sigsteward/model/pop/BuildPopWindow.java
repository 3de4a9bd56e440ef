/*
 * Shows a full-width, half-screen list of buildings titled 选择楼栋 and reports the clicked row index
 * through ItemOnClickListener. At construction the buildings are copied into an internal list, and
 * updateData can replace them later. The constructor's position is highlighted first, and
 * setSelectPostion moves the highlight from outside.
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
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryBuildFloorResult;
import braneto.com.sighome.sigsteward.model.adapter.ChooseBuildAdapter;

public class BuildPopWindow extends PopupWindow {
    private Context context;
    /**
     * Own copy of the buildings. It is never reassigned, so updateData changes its contents in
     * place and then notifies the adapter.
     */
    private List<QueryBuildFloorResult.DataBean> list=new ArrayList<>();
    private DisplayMetrics dm ;
    private View chooseView;
    private int position;
    private ListView listView;
    private ChooseBuildAdapter adapter;
    private ItemOnClickListener clickListener;
    public interface  ItemOnClickListener{
        void callback(int pos);
    }

    public BuildPopWindow(Context context, List<QueryBuildFloorResult.DataBean> list, int position, View view) {
            super(context);
            this.context=context;
            this.list.addAll(list);
            dm = new DisplayMetrics();
        // The context must be an Activity, because it is cast to read the screen size.
        this.position=position;
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        chooseView = inflater.inflate(R.layout.layout_pop_choose, null);
        listView=(ListView) chooseView.findViewById(R.id.list);
        setContentView(chooseView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Half the display height, for example 960 px on a 1920 px screen.
        setHeight(dm.heightPixels/2);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.back_pop));
        setFocusable(true);
        setAnimationStyle(R.style.anim_pop_bottombar);
        // This call replaces the drawable set above, so the window background ends up as the
        // transparent colour.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        TextView tv_title=(TextView) chooseView.findViewById(R.id.tv_title);
        tv_title.setText("选择楼栋");
        if(adapter==null){
            adapter=new ChooseBuildAdapter(context,this.list);
        }
        listView.setAdapter(adapter);
        adapter.setSelectedPosition(position);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The window closes and the callback fires on every click, including the row
                // already selected. Only the highlight update is skipped when the row has not
                // changed.
                dismiss();

                if(clickListener!=null){
                    clickListener.callback(position);
                }
                if(adapter.getSelectedPosition()==position){
                    return;
                }
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Swaps the buildings but leaves the highlighted index as it was, so the same index now marks
     * whatever entry sits there in the new list.
     */
    public void updateData(List<QueryBuildFloorResult.DataBean> list){
            this.list.clear();
            this.list.addAll(list);
            if(adapter!=null){
                adapter.notifyDataSetChanged();
            }
    }
    public void setItemClickListener(ItemOnClickListener clickListener){
        this.clickListener=clickListener;
    }
    /**
     * Highlights row pos without firing the click listener, so a choice made elsewhere can be
     * mirrored.
     */
    public void setSelectPostion(int pos){
        if(adapter!=null){
            adapter.setSelectedPosition(pos);
            adapter.notifyDataSetChanged();
        }
    }
}
