/*
 * Lets the user change the name and valid period of one fingerprint key on a lock, then applies
 * the change by the route that suits the device. onCreate copies the fingerprint record from the
 * intent into the shared static fields through initData, and init fills the begin and end rows
 * from those epoch-second strings. Taps on either row open one shared date-time picker, and the
 * send button runs checkTime, which validates the input and hands off to modifyCodeKeyRequest. A
 * network lock goes through the remote presenter and answers in notifyRemoteModifyFinger, while a
 * 4X or new BLE lock goes through an SDK callback. Every success path ends in showSuccessDialog,
 * which finishes the activity when dismissed.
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
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.DateUtils;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityModifyIctimeBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyFingerRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.RemoteModifyFingerRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.FingerRecordResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.presenter.ModifyFingerPresent;
import braneto.com.sighome.sigsteward.presenter.RemoteModifyFingerPresent;
import braneto.com.sighome.sigsteward.presenter.impl.ModifyFingerPresentImpl;
import braneto.com.sighome.sigsteward.presenter.impl.RemoteModifyFingerPresentImpl;
import braneto.com.sighome.sigsteward.service.BluetoothService;
import braneto.com.sighome.sigsteward.timepick.TimePickerView;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.RemoteModifyFingerView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.X4ModifyKeyTimeListener;

public class ModifyFingerTimeActivity extends BaseActivity implements View.OnClickListener, RemoteModifyFingerView {
    /**
     * Root binding for activity_modify_ictime; every view this class reads or writes is reached
     * through binding.layoutContent or binding.layoutToolbar.
     */
    private ActivityModifyIctimeBinding binding;
    /**
     * Lock the fingerprint belongs to, from the extra_gateban extra; its type flags choose the
     * send path in modifyCodeKeyRequest, and its device id and MAC go into the requests.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;
    /**
     * Minute-precision format used both to show the begin and end rows and to parse them back in
     * checkTime, so any seconds in the stored times are dropped on that round trip.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Day-only format, used just to compare a date with todaydate and tomorrowdate when choosing
     * the weekday label.
     */
    private SimpleDateFormat mDayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Created on the first row tap and reused for both rows afterwards.
     */
    private TimePickerView mPvTime;
    /**
     * Computed once when the activity object is built, so the today and tomorrow labels stay tied
     * to that day even if the screen stays open past midnight.
     */
    String todaydate = mDayFormat.format(new Date());
    /**
     * Adds 24 * 60 * 60 * 1000 = 86,400,000 ms to now before formatting, giving the day string 24
     * hours ahead.
     */
    String tomorrowdate = mDayFormat.format(new Date(new Date().getTime() + 24 * 60 * 60 * 1000));
    /**
     * Fingerprint record from the extra_gateban_key extra; initData reads its fields and its valid
     * time unchecked, so both must be present.
     */
    private FingerRecordResult.FpListBean mCodeBean;
    /**
     * Server route for network locks; its answer comes back through notifyRemoteModifyFinger or
     * showError.
     */
    private RemoteModifyFingerPresent mPresent;
    /**
     * Sends the follow-up ModifyFingerRequest from notifyCodeSuccess; it is built with no
     * argument, so this activity is not handed to it.
     */
    private ModifyFingerPresent mLockPresent;
    /**
     * Begin and end in epoch seconds, parsed from the text rows by checkTime; both are zero until
     * the first parse, and a failed parse keeps the previous values.
     */
    private long mStarttime;
    private long mEndtime;
    /**
     * These statics are shared by every instance and outlive the activity. initData overwrites
     * them from the intent extra, modifyCodeKeyRequest overwrites name with the value being sent,
     * and startTime and endTime take the sent values once a change succeeds. startTime and endTime
     * hold epoch seconds as decimal strings.
     */
    public static String name;
    public static String codeId;
    public static String startTime;
    public static String endTime;
    public static String phone;
    public static String isSingle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_ictime);
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mCodeBean = (FingerRecordResult.FpListBean) getIntent().getSerializableExtra("extra_gateban_key");
        binding.layoutToolbar.toolbar.setTitle(" ");
        binding.layoutToolbar.tvTitle.setText(getResources().getString(R.string.str_modify_finger));
        setSupportActionBar(binding.layoutToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layoutToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyFingerTimeActivity.this.finish();
            }
        });
        binding.layoutContent.tvTimelimit.setText("指纹有效期");
        // Must run before init, which parses the startTime and endTime statics that initData
        // fills.
        initData();
        mPresent = new RemoteModifyFingerPresentImpl(this);
        mLockPresent = new ModifyFingerPresentImpl();
        IntentFilter filter = new IntentFilter();
        // The receiver is registered for this single action and unregistered again in onDestroy.
        filter.addAction("sigsteward_modify_time_action");
        registerReceiver(mAddCodeKeyReceiver, filter);
        binding.layoutContent.layoutBegin.setOnClickListener(this);
        binding.layoutContent.layoutEnd.setOnClickListener(this);
        binding.layoutContent.btnSend.setOnClickListener(this);
        binding.layoutContent.btnSend.setText("确认修改");
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; without it the receiver stays
        // registered after the activity is gone.
        unregisterReceiver(mAddCodeKeyReceiver);
        mLockPresent.release();
        mPresent.release();
    }

    private void init() {
        // Stored times are epoch seconds, so they are multiplied by 1000 for Date; for example
        // "3600" becomes 3,600,000 ms. Long.parseLong throws if the record's time is null or not
        // numeric.
        String startTimeStr = mDayFormat.format(new Date(Long.parseLong(startTime) * 1000));
        String endTimeStr = mDayFormat.format(new Date(Long.parseLong(endTime) * 1000));
        // Hides the editable phone and code inputs: the phone shows as read-only text, and the
        // name field is the only text left to edit.
        binding.layoutContent.editPhone.setVisibility(View.GONE);
        binding.layoutContent.tvPhone.setVisibility(View.VISIBLE);
        binding.layoutContent.wetCode.setVisibility(View.GONE);
        binding.layoutContent.line2.setVisibility(View.GONE);
        binding.layoutContent.beginTime.setText(mFormat.format(new Date(Long.parseLong(startTime) * 1000)));
        // The label is Today, Tomorrow, or two spaces plus the weekday from DateUtils, chosen by
        // comparing day strings.
        if (startTimeStr.equals(todaydate)) {
            binding.layoutContent.beginWeekday.setText(getString(R.string.str_today));
        } else if (startTimeStr.equals(tomorrowdate)) {
            binding.layoutContent.beginWeekday.setText(getString(R.string.str_tomorrow));
        } else {
            binding.layoutContent.beginWeekday.setText("  " + DateUtils.getWeekOfDate(Long.parseLong(startTime) * 1000));
        }
        binding.layoutContent.endTime.setText(mFormat.format(new Date(Long.parseLong(endTime) * 1000)));
        if (endTimeStr.equals(todaydate)) {
            binding.layoutContent.endWeekday.setText(getString(R.string.str_today));
        } else if (endTimeStr.equals(tomorrowdate)) {
            binding.layoutContent.endWeekday.setText(getString(R.string.str_tomorrow));
        } else {
            binding.layoutContent.endWeekday.setText("  " + DateUtils.getWeekOfDate(Long.parseLong(endTime) * 1000));
        }

        binding.layoutContent.tvPhone.setText(phone);
        binding.layoutContent.wetName.setText(name);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_begin:
                showDatePicker(true);
                break;
            case R.id.layout_end:
                showDatePicker(false);
                break;
            case R.id.btn_send:
                checkTime();
                break;
        }
    }

    private void checkTime() {
        // This local name shadows the static one; the unchanged test below compares the typed
        // value with ModifyFingerTimeActivity.name.
        String name = binding.layoutContent.wetName.getText().trim();
        // Current time in seconds, the same unit as the parsed times.
        long nowTime_s = (new Date().getTime()) / 1000;
        try {
            mStarttime = mFormat.parse(binding.layoutContent.beginTime.getText().toString()).getTime() / 1000;
            mEndtime = mFormat.parse(binding.layoutContent.endTime.getText().toString()).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Rejects reversed times and equal ones, such as a begin and an end set to the same
        // minute.
        if (mStarttime >= mEndtime) {
            showToast(getString(R.string.str_time_error));
            return;
        }
        // An end at or before now is rejected, but a begin in the past is allowed.
        if (mEndtime <= nowTime_s) {
            showToast(getString(R.string.str_time_end_error));
            return;
        }
        // Compares seconds: a stored begin 30 seconds past the minute reads back 30 seconds lower
        // from the minute-precision row, so it counts as changed.
        if (Long.valueOf(startTime) == mStarttime && Long.valueOf(endTime) == mEndtime && ModifyFingerTimeActivity.name.equals(name)) {
            showToast(getResources().getString(R.string.str_key_no_change));
            return;
        }

        modifyCodeKeyRequest(name, mStarttime, mEndtime);
    }

    /**
     * The parameters shadow the fields of the same name; notifyCodeSuccess reads the fields, which
     * checkTime has just set to these same values.
     */
    public void modifyCodeKeyRequest(final String pwd, final long mStarttime, final long mEndtime) {
        showLoadingMessage("正在修改，请稍后...", false);
        // The static takes the new name before the outcome is known, so it keeps that name even if
        // the change then fails.
        name = pwd;
        // When only the name changed, no lock command is sent: the server update in
        // notifyCodeSuccess alone records it, and the dialog closes the screen.
        if (startTime.equals(mStarttime + "") && endTime.equals(mEndtime + "")) {
            dismissLoadingDialog();
            showSuccessDialog();
            notifyCodeSuccess();
            return;
        }
        // A network lock is changed in one remote call, with both times sent as decimal-second
        // strings.
        if (mCurrentDevice.isNetLock()) {
            RemoteModifyFingerRequest request = new RemoteModifyFingerRequest();
            request.setDeviceid(mCurrentDevice.getDeviceid());
            RemoteModifyFingerRequest.FpSettingBean bean = new RemoteModifyFingerRequest.FpSettingBean();
            RemoteModifyFingerRequest.FpSettingBean.ValidTimeBean timeBean = new RemoteModifyFingerRequest.FpSettingBean.ValidTimeBean();
            bean.setFingerid(codeId);
            bean.setFinger_name(pwd);
            timeBean.setBegin_time("" + mStarttime);
            timeBean.setEnd_time("" + mEndtime);
            bean.setValid_time(timeBean);
            request.setFp_setting(bean);
            mPresent.remoteModifyFingerAction(request);
        } else if (mCurrentDevice.is4XLock() || mCurrentDevice.isNewBleModle()) {
            // The SDK writes the new period to the lock itself; only errCode 0 counts as success,
            // after which notifyCodeSuccess reports the change to the server.
            SIGLockApi.getInstance().modifyKeyDuetime(mCurrentDevice, 4, codeId, mStarttime, mEndtime, new X4ModifyKeyTimeListener() {
                @Override
                public void result(SIGLockResp result) {
                    dismissLoadingDialog();
                    if (result.errCode == 0) {
                        notifyCodeSuccess();
                        showSuccessDialog();
                    } else {
                        showToast(result.errStr);
                    }
                    dismissLoadingDialog();
                }
            });

        } else {
            // Any other lock type gets a not-supported toast and no request.
            dismissLoadingDialog();
            showToast("暂不支持此功能");
        }
    }

    /**
     * Finishes the activity when the success dialog is dismissed, so every success path leaves the
     * screen.
     */
    private void showSuccessDialog() {
        SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.str_modify_finger_success));
        // The dismiss listener goes on the shared SimplePrompt instance after the message is
        // shown.
        SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ModifyFingerTimeActivity.this.finish();
            }
        });
    }

    /**
     * Commits the new times to the statics, then reports the name and period to the server through
     * mLockPresent; it runs only after the lock side has succeeded or when no lock change was
     * needed.
     */
    private void notifyCodeSuccess() {
        startTime = mStarttime + "";
        endTime = mEndtime + "";
        ModifyFingerRequest request = new ModifyFingerRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        ModifyFingerRequest.FpSettingBean bean = new ModifyFingerRequest.FpSettingBean();
        bean.setFingerid(codeId);
        bean.setFinger_name(name);
        ModifyFingerRequest.FpSettingBean.ValidTimeBean timeBean = new ModifyFingerRequest.FpSettingBean.ValidTimeBean();
        timeBean.setBegin_time("" + mStarttime);
        timeBean.setEnd_time("" + mEndtime);
        bean.setValid_time(timeBean);
        request.setFp_setting(bean);
        mLockPresent.modifyFingerAction(request);
    }

    /**
     * Copies the record into the statics and replaces whatever an earlier instance left there.
     */
    private void initData() {
        phone = mCodeBean.getPhone();
        name = mCodeBean.getFinger_name();
        codeId = mCodeBean.getFingerid();
        startTime = mCodeBean.getValid_time().getBegin_time();
        endTime = mCodeBean.getValid_time().getEnd_time();
    }

    /**
     * Each branch dismisses the loading dialog and cancels any pending timeout message 0 before it
     * reports the result.
     */
    private BroadcastReceiver mAddCodeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dismissLoadingDialog();
            // This branch reads success from a boolean extra that defaults to false, while the
            // other branches read an int status in which 0 means success.
            if (intent.getAction().equals("sigsteward_gateban_set_codekey_action")) {
                mOutTimeHandler.removeMessages(0);
                if (intent.getBooleanExtra("extra_set_codekey_status", false)) {
                    //网关设置成功 通知后台
                    notifyCodeSuccess();
                    showSuccessDialog();
                } else {
                    showToast(StringUtils.getErrmsg(intent.getIntExtra("extra_status", -1)));
                }
            } else if (intent.getAction().equals("sigsteward_modify_time_action")) {
                mOutTimeHandler.removeMessages(0);
                //判断是否成功
                int status = intent.getIntExtra("extra_set_codekey_status", 0);
                if (status == 0) {
                    notifyCodeSuccess();
                    showSuccessDialog();
                } else {
                    showToast(StringUtils.getErrmsg(status));
                }
            } else {
                // This branch shows success without calling notifyCodeSuccess, so neither the
                // statics nor the server are updated.
                mOutTimeHandler.removeMessages(0);
                //判断是否成功
                int status = intent.getIntExtra("extra_set_codekey_status", 0);
                if (status == 0) {
                    showSuccessDialog();
                } else {
                    showToast(StringUtils.getErrmsg(status));
                }
            }
        }
    };


    /**
     * Starts BluetoothService with command id 13 and this lock's MAC; the timeout handler is its
     * only caller.
     */
    private void cancelAction() {
        Intent intent = new Intent();
        intent.putExtra("cmdid", 13);
        intent.putExtra("mac", mCurrentDevice.getMac());
        intent.setClass(this, BluetoothService.class);
        startService(intent);
    }

    /**
     * When message 0 is delivered, the handler closes the loading dialog, shows the timeout toast
     * and runs cancelAction; the receiver removes that message once a result arrives.
     */
    private Handler mOutTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            showToast(getString(R.string.str_modify_finger_outtime));
            cancelAction();
        }
    };

    @Override
    public void showError(String error) {
        dismissLoadingDialog();
        showToast(error);
    }

    @Override
    public void notifyRemoteModifyFinger(SimpleResult result) {
        dismissLoadingDialog();
        // Success updates the static times directly and sends no second request; the name static
        // was already set in modifyCodeKeyRequest.
        if (result.getErrcode().equals("0")) {
            startTime = mStarttime + "";
            endTime = mEndtime + "";
            showSuccessDialog();
        } else {
            // Other codes go to HttpErrorHandler, with the generic error string used when errmsg
            // is null.
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
        }
    }

    /**
     * Which row the shared picker is editing; the select listener reads it when a time is chosen,
     * not when the listener was created.
     */
    private boolean mIsStartTime = false;

    private void showDatePicker(final boolean isStartTime) {
        mIsStartTime = isStartTime;
        // The picker and its listener are created once; later taps change only mIsStartTime, the
        // preset time and the title.
        if (mPvTime == null) {
            mPvTime = new TimePickerView(this, TimePickerView.Type.ALL);
            mPvTime.setCyclic(true);
            mPvTime.setTime(new Date());
            mPvTime.setCancelable(true);
            mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    String day = mDayFormat.format(date);
                    if (mIsStartTime) {
                        binding.layoutContent.beginTime.setText(mFormat.format(date));
                        if (day.equals(todaydate)) {
                            binding.layoutContent.beginWeekday.setText(getString(R.string.str_today));
                        } else if (day.equals(tomorrowdate)) {
                            binding.layoutContent.beginWeekday.setText(getString(R.string.str_tomorrow));
                        } else {
                            binding.layoutContent.beginWeekday.setText("  " + DateUtils.getWeekOfDate(date.getTime()));
                        }
                    } else {
                        binding.layoutContent.endTime.setText(mFormat.format(date));
                        if (todaydate.equals(day)) {
                            binding.layoutContent.endWeekday.setText(getString(R.string.str_today));
                        } else if (day.equals(tomorrowdate)) {
                            binding.layoutContent.endWeekday.setText(getString(R.string.str_tomorrow));
                        } else {
                            binding.layoutContent.endWeekday.setText("  " + DateUtils.getWeekOfDate(date.getTime()));
                        }
                    }
                }
            });
        }
        // Opens the picker at the row's current value, or at the current time if that text does
        // not parse.
        try {
            if (mIsStartTime)
                mPvTime.setTime(mFormat.parse(binding.layoutContent.beginTime.getText().toString()));
            else {
                mPvTime.setTime(mFormat.parse(binding.layoutContent.endTime.getText().toString()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
            mPvTime.setTime(new Date());
        }
        mPvTime.setTitle(getResources().getString(mIsStartTime ? R.string.str_starttime_title : R.string.str_endtime_title));
        mPvTime.show();
    }
}
