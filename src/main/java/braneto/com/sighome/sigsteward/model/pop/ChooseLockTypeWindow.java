/*
 * Shows a card with a network choice and a local choice, reported to SelectListener as true and
 * false, plus a close icon. showMenu starts a Handler loop that dims the host activity's window
 * step by step while the card is open, then shows the card. The dismiss listener stops that loop
 * and restores full brightness, whichever control closed the window.
 */
package braneto.com.sighome.sigsteward.model.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import braneto.com.sighome.sigsteward.R;

public class ChooseLockTypeWindow extends PopupWindow{
	private Context context;
	private DisplayMetrics dm ;
	private View chooseView;
	private RelativeLayout netLay,localLay;
	private ImageView iv_delete;
	/**
	 * Host window attributes, fetched by the first dimming message and reused by the dismiss
	 * listener to reset alpha.
	 */
	private WindowManager.LayoutParams params;

	public ChooseLockTypeWindow(Context context) {
		super(context);
		this.context = context;
		dm = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		chooseView = inflater.inflate(R.layout.popup_chooselock, null);
		netLay = (RelativeLayout) chooseView.findViewById(R.id.lay_net);
		localLay = (RelativeLayout) chooseView.findViewById(R.id.lay_local);
		iv_delete = (ImageView) chooseView.findViewById(R.id.poup_dismiss);
		iv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(chooseView);
		// 90% of the screen width, for example 972 px on a 1080 px screen.
		setWidth(dm.widthPixels*9/10);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// Pending dim steps are dropped first, so no queued message can darken the
				// activity again after alpha is reset to 1.
				mHandler.removeMessages(0);
				ChooseLockTypeWindow.this.params.alpha = 1f;
				((Activity)context).getWindow().setAttributes(ChooseLockTypeWindow.this.params);
			}
		});
		localLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The local row reports false and the network row reports true. The window closes
				// only after the listener has run.
				if (mSelectListener!=null)
					mSelectListener.selectedResult(false);
				dismiss();
			}
		});
		netLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mSelectListener!=null)
					mSelectListener.selectedResult(true);
				dismiss();
			}
		});

	}

	/**
	 * Each message lowers the activity window's alpha by 0.01 and reposts itself after 10 ms while
	 * alpha stays above 0.7 and the window is open. Starting from 1.0 this takes about 30 steps,
	 * or roughly 300 ms.
	 */
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(params == null)
				params = ((Activity)context).getWindow().getAttributes();

			params.alpha = params.alpha - 0.01f;
			((Activity)context).getWindow().setAttributes(params);
			((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			if(params.alpha > 0.7 && isShowing())
				mHandler.sendEmptyMessageDelayed(0, 10);

		}
	};
	public void showMenu(View parent) {
		mHandler.sendEmptyMessage(0);
		// An x of 1/20 of the width plus a 9/10-width card leaves equal margins; on a 1080 px
		// screen, x is 54 and the width is 972. The first dim message is queued before the window
		// shows, but when this is called on the thread that built the window it runs afterwards,
		// so isShowing() is already true.
		showAtLocation(parent, Gravity.NO_GRAVITY, dm.widthPixels*1/20, dm.heightPixels*2/10);
	}

	private SelectListener mSelectListener;

	public SelectListener getmSelectListener() {
		return mSelectListener;
	}

	public void setmSelectListener(SelectListener mSelectListener) {
		this.mSelectListener = mSelectListener;
	}

	public interface SelectListener{
		void selectedResult(boolean isSelectedOnLine);
	}

}
