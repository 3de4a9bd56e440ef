/*
 * Shows an app update prompt in the CustomDialog style, sized to three quarters of the screen
 * width. The constructor inflates the layout and sets that width. builder() must be called next,
 * because it looks up the buttons, message text and icon that every setter uses, and it wires the
 * remind-later button to dismiss. Callers then attach handlers, set the message and optionally
 * make the update forced.
 */
package braneto.com.sighome.sigsteward.common;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

public class AppUpdateDialog extends Dialog {

    private Button btn_remind_next_time,btn_update;
    private LinearLayout view_dialog;
    private ImageView iv_remind_next_time;
    private TextView tv_msg;
    private DisplayMetrics displayMetrics;

    public AppUpdateDialog(Context context) {
        super(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.view_app_update_dialog,
                null);
        super.setContentView(view);

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        view_dialog = (LinearLayout) view.findViewById(R.id.view_dialog);
        // Width is 75% of the display width truncated to int, e.g. 1080 px gives 810 px; height
        // follows the content.
        view_dialog.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (displayMetrics.widthPixels * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public AppUpdateDialog builder() {
        super.setTitle(R.string.str_version_update);

        btn_remind_next_time = (Button) super.findViewById(R.id.btn_remind_next_time);
        btn_update = (Button) super.findViewById(R.id.btn_update);
        tv_msg = (TextView) super.findViewById(R.id.txt_msg);
        iv_remind_next_time = (ImageView) super.findViewById(R.id.iv_remind_next_time);

        btn_remind_next_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return this;
    }

    public AppUpdateDialog setUpdateClickListener(final View.OnClickListener listener) {
        btn_update.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public AppUpdateDialog setRemindNextTimeClickListener(final View.OnClickListener listener) {
        // Replaces the default dismiss handler set in builder(), so the dialog stays open after
        // this button unless the listener closes it.
        btn_remind_next_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public AppUpdateDialog setMessage(String msg){
        tv_msg.setText(msg);
        return this;
    }

    /**
     * Only true has an effect: the dialog can no longer be cancelled, and the remind-later button
     * and icon are hidden; false leaves the current state unchanged.
     */
    public void setForcedUpdate(boolean bforce){
        if(bforce) {
            setCancelable(false);
            btn_remind_next_time.setVisibility(View.GONE);
            iv_remind_next_time.setVisibility(View.GONE);
        }
    }
}
