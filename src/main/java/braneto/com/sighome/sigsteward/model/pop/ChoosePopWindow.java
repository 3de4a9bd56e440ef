/*
 * Shows a full-width list of ChooseEntity rows sized from an anchor view and reports the clicked
 * row index through ItemOnClickListener. Unlike the building and floor pickers, it keeps the
 * caller's list object rather than a copy and has no updateData. setSelectPostion changes the
 * highlighted row from outside.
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

import java.util.List;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.model.adapter.ChooseAdapter;
import braneto.com.sighome.sigsteward.model.entity.ChooseEntity;

public class ChoosePopWindow extends PopupWindow{
	private Context context;
	private List<ChooseEntity> list;
	private DisplayMetrics dm ;
	private View chooseView;
	private int position;
	private ListView listView;
	private ChooseAdapter adapter;
	private ItemOnClickListener clickListener;
	public interface  ItemOnClickListener{
		void callback(int pos);
	}

	public ChoosePopWindow(Context context, List<ChooseEntity> list, int position, View view) {
			super(context);
			this.context=context;
			this.list=list;
			dm = new DisplayMetrics();
		this.position=position;
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		chooseView = inflater.inflate(R.layout.layout_pop_choose, null);
		listView=(ListView) chooseView.findViewById(R.id.list);
		setContentView(chooseView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		
		// Height is the display height minus the anchor's y above its top margin. For example,
		// getY 400 and topMargin 16 on a 1920 px display give a height of 1536 px.
		int offHes = (int)view.getY()-((ViewGroup.MarginLayoutParams)view.getLayoutParams()).topMargin;
		setHeight(dm.heightPixels - offHes);
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.back_pop));
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));

		if(adapter==null){
			adapter=new ChooseAdapter(context,list);
		}
		listView.setAdapter(adapter);
		adapter.setSelectedPosition(position);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Closes on every click and always reports the index, even for the current row.
				// Only the highlight refresh is skipped when the row is unchanged.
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
	public void setItemClickListener(ItemOnClickListener clickListener){
		this.clickListener=clickListener;
	}
	/**
	 * Highlights row pos without invoking the click listener.
	 */
	public void setSelectPostion(int pos){
		if(adapter!=null){
			adapter.setSelectedPosition(pos);
			adapter.notifyDataSetChanged();
		}
	}
}
