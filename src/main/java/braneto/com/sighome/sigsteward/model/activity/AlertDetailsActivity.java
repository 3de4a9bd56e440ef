/*
 * Shows the details of one alarm, using only strings passed in the launching intent. Room, time,
 * content and type are copied into the layout, and the type view is hidden. A recovery line is
 * shown only when the alarm is flagged as recovered and has a recovery time. Otherwise that line
 * is hidden.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.DateUtils;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityAlertDetailsBinding;
import braneto.com.sighome.sigsteward.http.model.entity.result.HouseWarnResult;

/**
 * 报警详情
 */
public class AlertDetailsActivity extends BaseActivity {
    private ActivityAlertDetailsBinding mDatabindig;
    private String content;
    private String type;
    private String time;
    private String isRecover;
    private String recoverTime;
    private String room;
    private HouseWarnResult.AlarmListBean mCurrentAlarm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabindig = DataBindingUtil.setContentView(this, R.layout.activity_alert_details);
        // The serialized alarm is stored, but every field shown below comes from the separate
        // string extras.
        mCurrentAlarm = (HouseWarnResult.AlarmListBean) getIntent().getSerializableExtra("alert");
        mDatabindig.layToolbar.toolbar.setTitle("");
        mDatabindig.layToolbar.tvTitle.setText(getString(R.string.str_alert));
        setSupportActionBar(mDatabindig.layToolbar.toolbar);
        //透明状态栏
        StatusBarCompat.compat(this);
        // 返回按钮关闭页面
        mDatabindig.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        room = getIntent().getStringExtra("room");
        time = getIntent().getStringExtra("time");
        content = getIntent().getStringExtra("content");
        type = getIntent().getStringExtra("type");
        isRecover = getIntent().getStringExtra("isRecover");
        recoverTime = getIntent().getStringExtra("recoverTime");
        mDatabindig.tvRoom.setText(room);
        mDatabindig.tvKind.setText(type);
        // The type is still written to tvKind before it is hidden, and it is also reused inside
        // the recovery sentence.
        mDatabindig.tvKind.setVisibility(View.GONE);
        mDatabindig.tvState.setText(content);
        mDatabindig.tvTime.setText(time);
        // isRecover must be present, because equals is called on it directly. The recovery text
        // appears only for the value "1" with a non-empty recoverTime.
        if (isRecover.equals("1") && !TextUtils.isEmpty(recoverTime)) {
            mDatabindig.tvRecover.setVisibility(View.VISIBLE);
            // recoverTime is read as milliseconds and cut to whole seconds before formatting, for
            // example "90000" becomes "90". A non-numeric value makes parseLong throw.
            String realtitle = "该设备" + type + "于" + DateUtils.times(String.valueOf((Long.parseLong(recoverTime) / 1000))) + "已恢复";
            mDatabindig.tvRecover.setText(realtitle);
        } else {
            mDatabindig.tvRecover.setVisibility(View.GONE);
        }
    }
}
