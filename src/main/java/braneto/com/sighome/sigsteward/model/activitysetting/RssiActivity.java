/*
 * Lets the user adjust a lock signal-strength setting with a seek bar. The starting position comes
 * from the SDK's current RSSI. Each change is saved to preferences under "rssi", sent back to the
 * SDK with the offset removed, and shown as a signal-bars picture. A handler relabels the bar from
 * curValue whenever the screen resumes.
 */
package braneto.com.sighome.sigsteward.model.activitysetting;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityRssiBinding;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetAutoRSSIListener;

public class RssiActivity extends BaseActivity {


    private ActivityRssiBinding mDatabinding;

    private LayoutInflater mInflater;
    private View mView;


    private PopupWindow popupWindow;
    private TextView mTvProgress;


    /**
     * Seek bar value, which is the SDK RSSI plus 100; for an SDK value of -70 it is 30.
     */
    private int curValue;
    /**
     * Message 0 writes curValue as the bar's text; onResume sends it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mDatabinding.sbRssi.setSeekBarText(curValue + "");
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_rssi);

        mDatabinding.layToolbar.toolbar.setTitle("");
        mDatabinding.layToolbar.tvTitle.setText(getResources().getString(R.string.str_rssi_setting));
        this.setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The SDK reports RSSI as a negative value; shift it into the 0..100 seek bar range
        curValue = SIGLockApi.getInstance().getRssi()+100;
        showRssi(curValue);
        // The listener is attached after this call, so setting the initial position saves nothing
        // and sends nothing to the SDK.
        mDatabinding.sbRssi.setProgress(curValue);
        mDatabinding.sbRssi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                curValue = value;
                showRssi(value);
                BaseApplication.getInstance().getPreferenceConfig().setInt("rssi",value);
                mDatabinding.sbRssi.setSeekBarText(value+"");

                // Removes the +100 offset, so a bar value of 30 is sent as -70. The SDK result is
                // ignored.
                SIGLockApi.getInstance().setSIGLockAutoRSSI(value-100, new SetAutoRSSIListener() {
                    @Override
                    public void result(SIGLockResp resp) {

                    }
                });
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // curValue follows every progress change, so each resume labels the bar with the
        // last dragged value.
        handler.sendEmptyMessage(0);
    }

    /**
     * Shows one, two or three signal icons and moves the phone and door images closer together as
     * the value rises. For example, 20 gives one icon at ±60, 50 gives two at ±30 and 80 gives
     * three at ±20. Values outside 0..100 match no branch and leave the views unchanged.
     */
    private void showRssi(int value) {
        if(value >= 0&&value <33){
            mDatabinding.imageSignal1.setVisibility(View.VISIBLE);
            mDatabinding.imageSignal2.setVisibility(View.GONE);
            mDatabinding.imageSignal3.setVisibility(View.GONE);
            mDatabinding.layoutPhone.setTranslationX(-60);
            mDatabinding.imageDoor.setTranslationX(60);
        }else if(value >= 33&&value < 66){
            mDatabinding.imageSignal1.setVisibility(View.VISIBLE);
            mDatabinding.imageSignal2.setVisibility(View.VISIBLE);
            mDatabinding.imageSignal3.setVisibility(View.GONE);
            mDatabinding.layoutPhone.setTranslationX(-30);
            mDatabinding.imageDoor.setTranslationX(30);
        }else if(value >= 66&&value <= 100){
            mDatabinding.imageSignal1.setVisibility(View.VISIBLE);
            mDatabinding.imageSignal2.setVisibility(View.VISIBLE);
            mDatabinding.imageSignal3.setVisibility(View.VISIBLE);
            mDatabinding.layoutPhone.setTranslationX(-20);
            mDatabinding.imageDoor.setTranslationX(20);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDatabinding.sbRssi.dismiss();
    }
}
