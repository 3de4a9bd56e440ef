/*
 * Edits one Bluetooth key on a device. onCreate reads the key and the device from the intent,
 * stores the key's original validity window as minute-precision strings, and fills the form.
 * Tapping the begin or end row opens one shared date-time picker, which writes the chosen day,
 * time and weekday back into the form. The modify button runs invalid(); if that passes,
 * changeKeysRequest() picks one of two request types by device kind. The result comes back through
 * notifymodifyLockBle or notifyChangeKey, which close the loading dialog and then either show a
 * success prompt that finishes the screen or pass the error code to HttpErrorHandler.
 */
package braneto.com.sighome.sigsteward.model.activitysetting;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.DateUtils;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityModifyKeyBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyBluKeyPermisRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyLockBleKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetBluKeysResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.presenter.ChangeBlueKeyPresenter;
import braneto.com.sighome.sigsteward.presenter.ModifyLockBlePresenter;
import braneto.com.sighome.sigsteward.presenter.impl.ChangeBlueKeyPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.ModifyLockBlePresenterImpl;
import braneto.com.sighome.sigsteward.timepick.TimePickerView;
import braneto.com.sighome.sigsteward.view.ChangeBlueKeyView;
import braneto.com.sighome.sigsteward.view.ModifyLockBleView;

/**
 * 修改蓝牙钥匙界面
 */
public class ModifyKeyActivity extends BaseActivity implements View.OnClickListener, ChangeBlueKeyView, ModifyLockBleView {

    private ActivityModifyKeyBinding binding;

    /**
     * Read from the intent extra "extra_gateban_key". Its phone and ble_key_id go into the request
     * unchanged, and its name and times are compared against the edited values.
     */
    private GetBluKeysResult.BleKeyListBean mKeyBean;//当前的蓝牙钥匙
    private String mDeviceid;

    /**
     * The picker listener is created once and reused, so it reads this flag at selection time to
     * know which row to fill.
     */
    private boolean mIsStartTime = false;//是否编辑生效时间（false--------失效时间）
    private TimePickerView mPvTime;//选择日期+时间的Popupwindow

    /**
     * Seconds since the epoch, filled by invalid() from the form text, so they only have minute
     * precision.
     */
    private long mStarttime;//提交的起始时间
    private long mEndtime;//提交的截止时间
    private String mPhone;//提交的电话
    private String mKeyname;//提交的用户名称

    /**
     * mFormat parses the shown day text and HH:mm text joined by one space. The other formats
     * split a timestamp into those separate labels.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat mDayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private ChangeBlueKeyPresenter mPresenter;
    private ModifyLockBlePresenter mLockPresenter;
    private InputMethodManager mInputManager;// 软键盘管理类
    /**
     * The original begin and end times, cut to whole minutes. invalid() parses them back, so they
     * compare against form values at the same precision; the seconds of the stored times are lost.
     */
    private String originalStart;
    private String originalEnd;
    private long originalStartTime;
    private long originalEndTime;
    /**
     * Set by invalid() to the current minute, in seconds.
     */
    long currentTime;
    private DevicesListResult.DevicesBean mCurrentDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_key);
        mKeyBean = (GetBluKeysResult.BleKeyListBean) getIntent().getSerializableExtra("extra_gateban_key");
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        // The device extra must be present, because its id is read straight away.
        mDeviceid = mCurrentDevice.getDeviceid();
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.tvTitle.setText("修改钥匙");
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarCompat.compat(this);
        mPresenter = new ChangeBlueKeyPresenterImpl(this);
        mLockPresenter = new ModifyLockBlePresenterImpl(this);
        // 初始化软键盘管理类
        mInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Begin and end times arrive as strings of seconds and are multiplied by 1000 to get Date
        // milliseconds.
        originalStart = mFormat.format(new Date(Long.valueOf(mKeyBean.getValid_time().getBegin_time()) * 1000));
        originalEnd = mFormat.format(new Date(Long.valueOf(mKeyBean.getValid_time().getEnd_time()) * 1000));
        showKeyBeanView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.release();
    }

    /**
     * 编辑蓝牙钥匙，初始时设置原始的数据填充view
     * 点击日期Layout 打开日期选择框
     */
    private void showKeyBeanView() {
        binding.layBegin.setOnClickListener(this);
        binding.layEnd.setOnClickListener(this);
        binding.btnModify.setOnClickListener(this);
        binding.tvPhone.setText(mKeyBean.getPhone());
        binding.etName.setText(mKeyBean.getName());
        // Day and time are shown in separate views; invalid() and the picker join them again with
        // a space.
        binding.tvStarttime.setText(mDayFormat.format(new Date(Long.valueOf(mKeyBean.getValid_time().getBegin_time()) * 1000)));
        binding.tvEndtime.setText(mDayFormat.format(new Date(Long.valueOf(mKeyBean.getValid_time().getEnd_time()) * 1000)));
        binding.tvTime1.setText(mTimeFormat.format(new Date(Long.valueOf(mKeyBean.getValid_time().getBegin_time()) * 1000)));
        binding.tvTime2.setText(mTimeFormat.format(new Date(Long.valueOf(mKeyBean.getValid_time().getEnd_time()) * 1000)));
        try {
            // The weekday is found by parsing the day text back to a timestamp at the start of
            // that day. The ×1000 turns its seconds into the milliseconds that getWeekOfDate also
            // receives from the picker.
            binding.tvBeginWeek.setText("  " + DateUtils.getWeekOfDate(DateUtils.stringDateToTamp(binding.tvStarttime.getText()
                    .toString()) * 1000));
            binding.tvEndWeek.setText("  " + DateUtils.getWeekOfDate(DateUtils.stringDateToTamp(binding.tvEndtime.getText()
                    .toString()) * 1000));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证输入的边界值是否合法（截止时间>起始时间; 已经过去的日期 也不需要做变更操作）
     *
     * @return
     */
    private boolean invalid() {
        try {
            // Each value is cut to seconds by /1000. The current time is formatted and parsed
            // again so its seconds drop away; for example, 10:15:42 becomes 10:15:00, which
            // matches the form's precision.
            originalStartTime = mFormat.parse(originalStart).getTime() / 1000;
            originalEndTime = mFormat.parse(originalEnd).getTime() / 1000;
            mStarttime = mFormat.parse(binding.tvStarttime.getText().toString() + " " + binding.tvTime1.getText().toString()).getTime() / 1000;
            mEndtime = mFormat.parse(binding.tvEndtime.getText().toString() + " " + binding.tvTime2.getText().toString()).getTime() / 1000;
            currentTime = mFormat.parse(mFormat.format(new Date())).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mPhone = binding.tvPhone.getText().toString().trim();
        mKeyname = binding.etName.getText().toString().trim();
        if (TextUtils.isEmpty(mKeyname)) {
            showToast(getString(R.string.str_username_hint));
            return false;
        }
        // The end must be strictly after the start, so an equal minute is rejected.
        if (mStarttime >= mEndtime) {
            showToast(getString(R.string.str_time_end_error));
            return false;
        }
        // Only the end is checked against now. A start in the past is accepted as long as the end
        // is still in the future.
        if (mEndtime <= currentTime) {
            showToast(getString(R.string.str_time_error_end));
            return false;
        }
        // Counts as no change only when both times and the name all match the original. The phone
        // is not compared because it is shown as plain text and sent from mKeyBean.
        if (originalStartTime == mStarttime && originalEndTime == mEndtime
                && mKeyBean.getName().equals(String.valueOf(binding.etName.getText()))) {
            showToast(getResources().getString(R.string.str_key_no_change));
            return false;
        }
        return true;
    }

    /**
     * 点击时间Layout---弹出日期选择----------蓝牙钥匙保存
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_begin:
                showDatePicker(true);
                break;
            case R.id.lay_end:
                showDatePicker(false);
                break;
            case R.id.btn_modify:
                // changeKeysRequest relies on invalid() having just filled mStarttime, mEndtime
                // and mKeyname, so the order matters.
                if (invalid()) {
                    changeKeysRequest();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 远程修改请求配置
     */
    private void changeKeysRequest() {
        // This loading dialog is closed by showErrorMsg or by one of the two notify callbacks.
        showLoadingMessage("正在修改，请稍后...", true);
        // Net locks and net gate bans go through ModifyLockBlePresenter. All other devices use
        // ChangeBlueKeyPresenter. Both requests carry the same fields.
        if (mCurrentDevice.isNetLock() || mCurrentDevice.isNetGateban()) {
            ModifyLockBleKeyRequest request = new ModifyLockBleKeyRequest();
            request.setDeviceid(mDeviceid);
            ModifyLockBleKeyRequest.ModifyingBean modifying = new ModifyLockBleKeyRequest.ModifyingBean();
            modifying.setBle_key_id(mKeyBean.getBle_key_id());
            // The phone comes from the original key, not from mPhone.
            modifying.setPhone(mKeyBean.getPhone());
            modifying.setName(mKeyname);
            ModifyLockBleKeyRequest.ModifyingBean.ValidTimeBean validTime = new ModifyLockBleKeyRequest.ModifyingBean.ValidTimeBean();
            // Times are sent as decimal strings of seconds.
            validTime.setBegin_time(mStarttime + "");
            validTime.setEnd_time(mEndtime + "");
            modifying.setValid_time(validTime);
            request.setModifying(modifying);
            mLockPresenter.modifyLockBleAction(request);
        } else {
            ModifyBluKeyPermisRequest request = new ModifyBluKeyPermisRequest();
            request.setDeviceid(mDeviceid);
            ModifyBluKeyPermisRequest.ModifyingBean modifying = new ModifyBluKeyPermisRequest.ModifyingBean();
            modifying.setBle_key_id(mKeyBean.getBle_key_id());
            modifying.setPhone(mKeyBean.getPhone());
            modifying.setName(mKeyname);
            ModifyBluKeyPermisRequest.ModifyingBean.ValidTimeBean validTime = new ModifyBluKeyPermisRequest.ModifyingBean.ValidTimeBean();
            validTime.setBegin_time(mStarttime + "");
            validTime.setEnd_time(mEndtime + "");
            modifying.setValid_time(validTime);
            request.setModifying(modifying);
            mPresenter.modifyBluKeyPermisAction(request);
        }
    }

    /**
     * 选择生效时间，设置data+time值
     */
    private void showDatePicker(boolean isStartTime) {
        // Stored before the picker is shown, because the shared listener reads it when a time is
        // chosen.
        mIsStartTime = isStartTime;
        // The picker is built once, on first use; later calls only preset its time and title.
        if (mPvTime == null) {
            mPvTime = new TimePickerView(this, TimePickerView.Type.ALL);
            mPvTime.setCyclic(true);
            mPvTime.setTime(new Date());
            mPvTime.setCancelable(true);
            mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date) {
                    if (mIsStartTime) {
                        binding.tvStarttime.setText(mDayFormat.format(date));
                        binding.tvTime1.setText(mTimeFormat.format(date));
                        binding.tvBeginWeek.setText("  " + DateUtils.getWeekOfDate(date.getTime()));
                    } else {
                        binding.tvEndtime.setText(mDayFormat.format(date));
                        binding.tvTime2.setText(mTimeFormat.format(date));
                        binding.tvEndWeek.setText("  " + DateUtils.getWeekOfDate(date.getTime()));
                    }
                }
            });
        }
        try {
            // Preselects the date and time currently shown for the row being edited. If that text
            // cannot be parsed, it falls back to now.
            if (mIsStartTime) {
                mPvTime.setTime(mFormat.parse(binding.tvStarttime.getText().toString() + " " + binding.tvTime1.getText()
                        .toString()));
            } else {
                mPvTime.setTime(mFormat.parse(binding.tvEndtime.getText().toString() + " " + binding.tvTime2.getText()
                        .toString()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
            mPvTime.setTime(new Date());
        }
        // The title resource follows the mode, so the same picker serves both rows.
        mPvTime.setTitle(getResources().getString(
                mIsStartTime ? R.string.str_starttime_title : R.string.str_endtime_title));
        mPvTime.show();
    }

    /**
     * 发送远程信息失败
     *
     * @param message
     */
    @Override
    public void showErrorMsg(String message) {
        // Called when sending fails; it closes the loading dialog before showing the message.
        dismissLoadingDialog();
        showToast(message);
    }

    /**
     * 远程信息成功，设置数据
     *
     * @param simpleResult
     */
    @Override
    public void notifymodifyLockBle(SimpleResult simpleResult) {
        dismissLoadingDialog();
        // An errcode of "0" means success. Otherwise the server message, or a generic string when
        // it is null, is passed to HttpErrorHandler.
        if (simpleResult.getErrcode().equals("0")) {
            showSuccessDialog();
        } else {
            HttpErrorHandler.handlerError(simpleResult.getErrcode(),
                    simpleResult.getErrmsg() != null ? simpleResult.getErrmsg() : getString(R.string.str_normal_error), true,
                    ModifyKeyActivity.this);
        }
    }

    /**
     * 远程信息成功，设置数据
     *
     * @param simpleResult
     */
    @Override
    public void notifyChangeKey(SimpleResult simpleResult) {
        dismissLoadingDialog();
        // Same handling as notifymodifyLockBle, for keys changed through ChangeBlueKeyPresenter.
        if (simpleResult.getErrcode().equals("0")) {
            showSuccessDialog();
        } else {
            HttpErrorHandler.handlerError(simpleResult.getErrcode(),
                    simpleResult.getErrmsg() != null ? simpleResult.getErrmsg() : getString(R.string.str_normal_error), true,
                    ModifyKeyActivity.this);
        }
    }

    /**
     * 成功提交蓝牙钥匙
     */
    private void showSuccessDialog() {
        SimplePrompt.getIntance().showSuccessMessage(ModifyKeyActivity.this, getString(R.string.str_change_bluekey_success));
        // The dismiss listener is set on the same shared prompt, so closing the success message in
        // any way finishes this activity.
        SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                ModifyKeyActivity.this.finish();
            }
        });
    }
}
