/*
 * Lets the user view, set or end a timed door-open mode on the device passed in the
 * "extra_gateban" extra. onCreate asks the get presenter for the current state, and
 * notifyGetOpenTimeStatus shows either the end time with a per-second countdown (mTimeHandler plus
 * showDelayTime) or the empty state. Setting runs picker, then confirm dialog; ending runs the
 * close dialog. A networked lock is reported to the server at once via updateOpenTime, while other
 * locks first get the command through SIGLockApi with a key from BaseApplication.mBLueKeysMap, and
 * only errCode 0 leads to the server call.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivitySetOpentimeBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetOpenTimeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.SetOpenTimeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.OpenTimeStatusResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.presenter.GetOpenTimeStatusPresnet;
import braneto.com.sighome.sigsteward.presenter.SetOpenTimeStatusPresnet;
import braneto.com.sighome.sigsteward.presenter.impl.GetOpenTimeStatusPresentImpl;
import braneto.com.sighome.sigsteward.presenter.impl.SetOpenTimeStatusPresentImpl;
import braneto.com.sighome.sigsteward.timepick.TimePickerView;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.GetOpenTimeStatusView;
import braneto.com.sighome.sigsteward.view.SetOpenTimeStatusView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetOpenTimeListener;

public class SetOpenTimeActivity extends BaseActivity implements GetOpenTimeStatusView, SetOpenTimeStatusView {

    private TimePickerView mPvTime;
    /**
     * Last time accepted from the picker; updateOpenTime sends it as end_time in whole seconds,
     * and it stays null until a time is picked.
     */
    private Date mChoosedate;
    private GetOpenTimeStatusPresnet mGetPresent;
    private SetOpenTimeStatusPresnet mSetPresent;

    private DevicesListResult.DevicesBean mCurrentDevice;

    private OpenTimeStatusResult mResult;

    /**
     * Picked time in epoch milliseconds; the lock command receives (mEndtime - now) / 1000 as
     * seconds, so a time 90 minutes ahead gives 5400.
     */
    private long mEndtime;

    private int cmd = 1;

    private ActivitySetOpentimeBinding mBinding;

    private SimpleDateFormat mDayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private String todaydate = mDayFormat.format(new Date());
    private String tomorrowdate = mDayFormat.format(new Date(new Date().getTime() + 24 * 60 * 60 * 1000));

    /**
     * Set true by the close path and false by the set path before a lock command, so the shared
     * result handlers report the matching status through updateOpenTime(!isClose).
     */
    private boolean isClose = false;


    /**
     * Created at the end of onCreate and reused for every set or close; the status it last carried
     * decides which outcome notifySetOpenTimeStatus shows.
     */
    private SetOpenTimeRequest request;

    //用于记录当前倒计时时间
    private long mDelayTime;
    private String mResultTime;

    /**
     * Message 0 here drops the loading dialog and shows the timeout text; the broadcast receiver
     * removes that message once the lock answers.
     */
    private Handler mDelayHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            showToast(getString(R.string.str_opentime_out_time));
            cancelAction();
        }

    };


    /**
     * Reads the lock result from "extra_set_opentime_status"; a missing extra reads as -1 and
     * shows an error text, while 0 reports the change to the server with is_data_report 1, using
     * isClose to pick the status.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int errorcode = intent.getIntExtra("extra_set_opentime_status", -1);
            dismissLoadingDialog();
            mDelayHandler.removeMessages(0);
            if (errorcode == 0) {
                request.setIs_data_report(1);
                updateOpenTime(!isClose);
            } else {
                showToast(StringUtils.getErrmsg(errorcode));
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_set_opentime);
        // The device must be present, because requestData and both confirm dialogs use it without
        // a null check.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mBinding.layToolbar.toolbar.setTitle("");
        mBinding.layToolbar.tvTitle.setText("推门模式");
        setSupportActionBar(mBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mBinding.setTitle("");
        setSupportActionBar(mBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Set and reset both open the same picker, which is preset from the server's current end
        // time.
        mBinding.btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(false);
            }
        });

        mBinding.btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(false);
            }
        });


        mGetPresent = new GetOpenTimeStatusPresentImpl(this);
        mSetPresent = new SetOpenTimeStatusPresentImpl(this);
        // The loading dialog stays until notifyGetOpenTimeStatus or showErrorMsg dismisses it.
        showLoadingMessage("", true);
        requestData();
        mBinding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭时间设置
                new AlertDialog(SetOpenTimeActivity.this).builder().setTitle("推门模式")
                        .setMsg("确定在现在就关闭推门模式？")
                        .setNegativeButton("取消", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Networked locks skip the local command and report status "0" with
                        // is_data_report 0 straight away.
                        if (mCurrentDevice.isNetLock()) {
                            request.setIs_data_report(0);
                            updateOpenTime(false);
                        }else {
                            isClose = true;
                            showLoadingMessage("", true);
                            // Mode 0 is the ending command; the duration argument is the seconds
                            // from now until mEndtime.
                            SIGLockApi.getInstance().setOpenTimeAction(mCurrentDevice, (int) ((mEndtime - System.currentTimeMillis()) / 1000), 0, BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()), new SetOpenTimeListener() {
                                @Override
                                public void result(SIGLockResp resp) {
                                    int errorcode = resp.errCode;
                                    dismissLoadingDialog();
                                    if (errorcode == 0) {
                                        request.setIs_data_report(1);
                                        // isClose is true at this point, so this sends status "0".
                                        updateOpenTime(!isClose);
                                    } else {
                                        showToast(StringUtils.getErrmsg(errorcode));
                                    }
                                }
                            });
                        }
                    }
                }).show();

            }
        });

        // onReceive runs on the main thread only after onCreate returns, by which time request
        // below has been created.
        IntentFilter filter = new IntentFilter();
        filter.addAction("sigsteward_gateban_set_opentime_action");
        registerReceiver(mReceiver, filter);
        request = new SetOpenTimeRequest();
    }

    private void cancelAction() {
        if (mCurrentDevice == null){
            return;
        }
    }

    /**
     * Builds the picker once and reuses it; each call presets it to end_time (epoch seconds times
     * 1000) when the server gave one, else to now, and falls back to now if end_time does not
     * parse as a number.
     */
    private void showDatePicker(boolean isReset) {

        if (mPvTime == null) {
            mPvTime = new TimePickerView(this, TimePickerView.Type.ALL);
            mPvTime.setCyclic(true);
            mPvTime.setTime(new Date());
            mPvTime.setCancelable(true);
            //时间选择后回调
            mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    mChoosedate = date;
                    try {
                        mEndtime = mChoosedate.getTime();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A time at or before now is refused with an error text and no confirm dialog
                    // appears.
                    if (mEndtime <= System.currentTimeMillis()) {
                        showToast(getString(R.string.str_opentime_time_err));
                        return;
                    } else {
                        //确定开门
                        showConfigDialog();
                        return;
                    }
                }
            });
        }
        try {
            if (mResult != null && !TextUtils.isEmpty(mResult.getEnd_time())) {
                mPvTime.setTime(new Date(Long.valueOf(mResult.getEnd_time()) * 1000));
            } else {
                mPvTime.setTime(new Date());
            }
        } catch (Exception e) {
            e.printStackTrace();
            mPvTime.setTime(new Date());
        }
        mPvTime.setTitle(getResources().getString(R.string.str_endtime_title));
        mPvTime.show();

    }

    private void showConfigDialog() {
        new AlertDialog(this).builder().setTitle("推门模式")
                .setMsg("确定在" + mFormat.format(mChoosedate) + "关闭推门模式？")
                .setNegativeButton("取消", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Networked locks report status "1" with is_data_report 0 at once; others get mode
                // 1 from the lock API first.
                if (mCurrentDevice.isNetLock()){
                    request.setIs_data_report(0);
                    updateOpenTime(true);
                }else {
                    showLoadingMessage("", true);
                    isClose = false;
                    SIGLockApi.getInstance().setOpenTimeAction(mCurrentDevice, (int) ((mEndtime - System.currentTimeMillis()) / 1000), 1, BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()), new SetOpenTimeListener() {
                        @Override
                        public void result(SIGLockResp resp) {
                            int errorcode = resp.errCode;
                            dismissLoadingDialog();
                            if (errorcode == 0) {
                                request.setIs_data_report(1);
                                // isClose was just set false, so this sends status "1".
                                updateOpenTime(!isClose);
                            } else {
                                showToast(StringUtils.getErrmsg(errorcode));
                            }
                        }
                    });
                }
            }
        }).show();

    }

    /**
     * Fills the shared request and hands it to the set presenter; true gives status "1", the state
     * notifyGetOpenTimeStatus shows with a countdown, and false gives "0". end_time is written
     * only once a time was picked, as milliseconds divided by 1000 and truncated, so 90,500 ms
     * becomes "90".
     */
    private void updateOpenTime(boolean close) {
        showLoadingMessage("", true);
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setStatus(close ? "1" : "0");
        if (mChoosedate != null)
            request.setEnd_time("" + mChoosedate.getTime() / 1000);
        mSetPresent.setOpenTimeStatus(request);
    }

    private void requestData() {
        // A separate local request; the shared field is left untouched.
        GetOpenTimeRequest request = new GetOpenTimeRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        mGetPresent.getOpenTimeStatus(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops both handler chains from touching views after the screen
        // is gone.
        unregisterReceiver(mReceiver);
        mDelayHandler.removeMessages(0);
        mTimeHandler.removeMessages(0);
        mDelayTime = 0;
        mGetPresent.release();
    }

    /**
     * Each message subtracts one second and redraws through showDelayTime, which posts the next
     * message, so one chain ticks every second until mDelayTime turns negative or the message is
     * removed.
     */
    private Handler mTimeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mDelayTime--;
            showDelayTime();
        }

    };

    /**
     * Splits the seconds into days, hours, minutes and seconds and skips zero parts; 90061 gives 1
     * day, 1 hour (3661 / 3600), 1 minute (61 / 60) and 1 second, shown as "1天1小时1分钟1秒后".
     */
    private void showDelayTime() {
        // Below zero the countdown panel is hidden and nothing is rescheduled, which ends the
        // chain.
        if (mDelayTime < 0){
            mBinding.layOpentime.setVisibility(View.GONE);
            return;
        }
        long day = mDelayTime / (24 * 3600);
        long hour = mDelayTime % (24 * 3600) / 3600;
        long min = mDelayTime % (24 * 3600) % 3600 / 60;
        long second = mDelayTime % (24 * 3600) % 3600 % 60;
        mResultTime = "";
        if (day > 0) {
            mResultTime = mResultTime + day + "天";
        }
        if (hour > 0) {
            mResultTime = mResultTime + hour + "小时";
        }
        if (min > 0) {
            mResultTime = mResultTime + min + "分钟";
        }
        if (second > 0) {
            mResultTime = mResultTime + second + "秒";
        }

        // When every part is zero, as at mDelayTime 0, the text is just "后".
        mResultTime = mResultTime + "后";

        mBinding.tvDelayTime.setText(mResultTime);

        mTimeHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void showErrorMsg(String errormsg) {
        dismissLoadingDialog();
        showToast(errormsg);
    }

    @Override
    public void notifyGetOpenTimeStatus(OpenTimeStatusResult result) {
        dismissLoadingDialog();
        // A non-"0" errcode goes to HttpErrorHandler and leaves mResult as it was.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
            return;
        }
        mResult = result;

        // Status "1" means the mode is active; end_time is epoch seconds, so mDelayTime is the
        // seconds left. The countdown starts only when that is positive, but the panel and end
        // time are shown regardless.
        if (mResult.getStatus().equals("1")) {
            mDelayTime = Long.valueOf(mResult.getEnd_time()) - (System.currentTimeMillis() / 1000);
            if (mDelayTime > 0) {
                showDelayTime();
            }
            mBinding.tvEndTime.setText("(" + mFormat.format(Long.valueOf(Long.valueOf(mResult.getEnd_time()) * 1000)) + ")");
            mBinding.layOpentime.setVisibility(View.VISIBLE);
            mBinding.layoutNoTime.setVisibility(View.GONE);
        } else {
            mBinding.layOpentime.setVisibility(View.GONE);
            mBinding.layoutNoTime.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void notifySetOpenTimeStatus(SimpleResult result) {
        dismissLoadingDialog();

        // "209" shows the msg_sended text and then carries on as a success, while every other
        // non-zero code stops after HttpErrorHandler.
        if (result.getErrcode().equals("209")) {
            showToast(getString(R.string.msg_sended));
        } else if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
            return;
        }
        // Status "0" was a close: the screen stays open, shows the empty state and zeroes and
        // stops the countdown; otherwise the success prompt finishes the activity when dismissed.
        if (request != null && request.getStatus().equals("0")) {
            mBinding.noOpen.setVisibility(View.VISIBLE);
            mBinding.layOpentime.setVisibility(View.GONE);
            mBinding.layoutNoTime.setVisibility(View.VISIBLE);
            SimplePrompt.getIntance().showSuccessMessage(this, "关闭成功");
            mDelayTime = 0;
            mTimeHandler.removeMessages(0);
        } else {
            SimplePrompt.getIntance().showSuccessMessage(this, "配置成功");
            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
        }
    }

}
