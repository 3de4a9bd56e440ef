/*
 * Shows a full-width two-column picker: the left list holds the buildings passed in, and clicking
 * one fills the right list with that building's floors behind a leading blank entry. Results go to
 * SelectListener as a (building, floor) pair. Left row 0 reports (null, null), and right row 0
 * reports (building, null). All wiring happens in the constructor, so setSelectListener must be
 * called before the user clicks or the results are dropped. showView then shows the window below
 * an anchor.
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

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryBuildFloorResult;
import braneto.com.sighome.sigsteward.model.adapter.FirstClassAdapter;
import braneto.com.sighome.sigsteward.model.adapter.SecondClassAdapter;

/**
 * 选择楼栋，楼层
 */

public class BuildFloorPopWindow extends PopupWindow {
    private int position;
    private Context mContext;
    private DisplayMetrics dm;
    private View chooseView;
    private ListView leftLV,rightLV;
    private FirstClassAdapter firstAdapter;
    private SecondClassAdapter secondAdapter;
    private SelectListener selectListener;
    private List<QueryBuildFloorResult.DataBean> list;
    /**
     * 二级列表
     */
    private List<QueryBuildFloorResult.DataBean.FloorListBean> secondList = new ArrayList<>();

    /**
     * Building from the last left click on a row other than 0. A click on left row 0 clears it,
     * and every right-list result passes it as the first argument.
     */
    private QueryBuildFloorResult.DataBean selectedBuild;


    public BuildFloorPopWindow(Context mContext, List<QueryBuildFloorResult.DataBean> list, View view) {
        super(mContext);
        this.mContext = mContext;
        this.list = list;
        // The context is cast to Activity here to read the screen size, so passing any other
        // Context throws ClassCastException.
        dm = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        chooseView = inflater.inflate(R.layout.popup_layout, null);
        leftLV = (ListView) chooseView.findViewById(R.id.pop_listview_left);
        rightLV = (ListView) chooseView.findViewById(R.id.pop_listview_right);
        setContentView(chooseView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup reaches from just above the anchor's top margin to the display height. For
        // example, getY 300 and topMargin 20 give offHes 280, and a 1920 px display then gives a
        // height of 1640 px.
        int offHes = (int)view.getY()-((ViewGroup.MarginLayoutParams)view.getLayoutParams()).topMargin;
        setHeight(dm.heightPixels - offHes);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        if (firstAdapter==null) {
            firstAdapter = new FirstClassAdapter(mContext, this.list);
            leftLV.setAdapter(firstAdapter);
        } else {
            firstAdapter.notifyDataSetChanged();
        }
        leftLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 of the left list acts as a reset: it closes the window, hides the floor
                // column, reports nothing selected and forgets the building.
                if (position == 0) {
                    firstAdapter.setSelectedPosition(position);
                    firstAdapter.notifyDataSetChanged();
                    dismiss();
                    rightLV.setVisibility(View.INVISIBLE);
                    if (selectListener!=null)
                        selectListener.selectedResult(null,null);
                    selectedBuild = null;

                } else {
                    selectedBuild = BuildFloorPopWindow.this.list.get(position);
                    // The list is cleared and refilled in place rather than replaced, and the
                    // adapter is notified afterwards.
                    secondList.clear();
                    secondList.add(new QueryBuildFloorResult.DataBean.FloorListBean());
                    if(BuildFloorPopWindow.this.list.get(position).getFloorList()!=null)
                        secondList.addAll(BuildFloorPopWindow.this.list.get(position).getFloorList());
                    // The right adapter is created on the first building click, so rightLV has no
                    // adapter before that.
                    if (null==secondAdapter) {
                        secondAdapter = new SecondClassAdapter(mContext, secondList);
                        rightLV.setAdapter(secondAdapter);
                    } else {
                        secondAdapter.notifyDataSetChanged();
                    }

                    // Each newly opened building starts with its blank placeholder row
                    // highlighted.
                    secondAdapter.setSelectedPosition(0);

                    firstAdapter.setSelectedPosition(position);
                    firstAdapter.notifyDataSetChanged();
                    if(secondList==null || secondList.size()==0){
                        dismiss();
                        rightLV.setVisibility(View.INVISIBLE);
                        if (selectListener!=null)
                            selectListener.selectedResult(BuildFloorPopWindow.this.list.get(position),null);
                    }else{
                        rightLV.setVisibility(View.VISIBLE);
                    }

                }
            }
        });

        rightLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any floor click closes the window first and then reports the pair.
                dismiss();
                secondAdapter.setSelectedPosition(position);
                secondAdapter.notifyDataSetChanged();
                // Row 0 is the blank placeholder, so no floor is sent. With floors [F1, F2] the
                // rows are [blank, F1, F2], and a click on row 2 reports F2.
                if (position==0){
                    if (selectListener!=null)
                        selectListener.selectedResult(selectedBuild,null);
                }else {
                    if (selectListener!=null)
                        selectListener.selectedResult(selectedBuild,secondList.get(position));
                }

                // After the highlight is updated, each adapter stores the confirmed position
                // through setBackPos.
                secondAdapter.setBackPos(secondAdapter.getSelectedPosition());
                firstAdapter.setBackPos(firstAdapter.getSelectedPosition());
            }
        });
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Anchors the window below view; its height was already fixed from the constructor's anchor
     * view.
     */
    public void showView(View view) {
        showAsDropDown(view);
    }


    interface SelectListener{
        void selectedResult(QueryBuildFloorResult.DataBean build, QueryBuildFloorResult.DataBean.FloorListBean floorBean);
    }
}
