/*
 * Lets the user change the validity window and name of an existing temporary numeric code on a
 * lock, then reports and records the result. onCreate reads the device and code from the intent,
 * copies the code's fields into static fields, and builds either the single-use or the
 * time-limited view. The public modifyCodeKeyRequest takes a name and new millisecond bounds, and
 * sends the change by HTTP for net locks or through SIGLockApi for code, 4X and new BLE locks.
 * Outcomes arrive through the presenter's view callbacks, SDK listeners, or a receiver for three
 * broadcast actions. Most successes also upload the new times through updateModifyCodeSuccess, and
 * every success prompt finishes the activity when dismissed.
 */
package braneto.com.sighome.sigsteward.model.activitysetting;

import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityTemporaryKeyBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyCodeTimeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyNetLockCodeKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.NumCodeResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.fragment.ModifyTimeLimitFragment;
import braneto.com.sighome.sigsteward.presenter.ModifyNetLockCodeKeyPresent;
import braneto.com.sighome.sigsteward.presenter.ModifyNumCodePresent;
import braneto.com.sighome.sigsteward.presenter.impl.ModifyNetLockCodeKeyPresentImpl;
import braneto.com.sighome.sigsteward.presenter.impl.ModifyNumCodePresentImpl;
import braneto.com.sighome.sigsteward.service.BluetoothService;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.ModifyNetLockCodeKeyView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetTimeCodeListener;
import braneto.com.sighomesdk.listener.X4ModifyKeyTimeListener;

public class ModifyTemporaryCodeActivity extends BaseActivity implements ModifyNetLockCodeKeyView {
    private ActivityTemporaryKeyBinding binding;
    private ModifyNetLockCodeKeyPresent mPresent;
    private DevicesListResult.DevicesBean mCurrentDevice;
    private FragmentManager fm;
    private ModifyTimeLimitFragment timeLimitFragment;
    private NumCodeResult.CodeListBean mCodeBean;
    /**
     * These are static, so they belong to the class and outlive this instance. initData fills
     * phone, name, codeId, isSingle, startTime and endTime from the code being edited, and
     * modifyCodeKeyRequest overwrites name.
     */
    public static String phone;
    public static String name;
    public static String codeId;
    public static String isSingle;
    public static String startTime;
    public static String endTime;
    /**
     * Decimal strings of the millisecond bounds last passed to modifyCodeKeyRequest.
     * updateModifyCodeSuccess sends these, so until a call sets them they hold null or whatever an
     * earlier call stored.
     */
    public static String newStartTime;
    public static String newEndTime;

    /**
     * Uploads the new name and times to the server after a change succeeds, and is released in
     * onDestroy.
     */
    private ModifyNumCodePresent mNumCodePresent = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_temporary_key);
        // Both extras are required, because initData, checkButton, cancelAction and every request
        // read from them directly.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mCodeBean = (NumCodeResult.CodeListBean) getIntent().getSerializableExtra("extra_gateban_key");
        binding.layoutToolbar.toolbar.setTitle("");
        binding.layoutToolbar.tvTitle.setText(getResources().getString(R.string.str_modify_codekey));
        setSupportActionBar(binding.layoutToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layoutToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPresent = new ModifyNetLockCodeKeyPresentImpl(this);
        mNumCodePresent = new ModifyNumCodePresentImpl();
        // initData must run before checkButton, because checkButton reads isSingle, which initData
        // sets.
        initData();
        checkButton();
        binding.buttonCheck.setVisibility(View.GONE);
        IntentFilter filter = new IntentFilter();
        filter.addAction("sigsteward_gateban_set_codekey_action");
        filter.addAction("sigstewardgatelock_set_personol_code_action");
        filter.addAction("sigsteward_modify_time_action");
        // API 33 and later accept an export flag, and RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps from reaching this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mAddCodeKeyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mAddCodeKeyReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mAddCodeKeyReceiver);
        cancelAction();
        // Drops any pending timeout so it cannot fire against a destroyed activity.
        mOutTimeHandler.removeMessages(0);
        mNumCodePresent.release();
    }


    /**
     * Starts BluetoothService with cmdid 13 and this lock's MAC. It runs from onDestroy on every
     * close, whether or not a request is pending, and from the timeout handler.
     */
    private void cancelAction() {
        Intent intent = new Intent();
        intent.putExtra("cmdid", 13);
        intent.putExtra("mac", mCurrentDevice.getMac());
        intent.setClass(this, BluetoothService.class);
        startService(intent);
    }

    private BroadcastReceiver mAddCodeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each of the three actions ends the loading state first, whatever its outcome.
            dismissLoadingDialog();
            if (intent.getAction().equals("sigsteward_gateban_set_codekey_action")) {
                mOutTimeHandler.removeMessages(0);
                // This action carries a boolean flag that defaults to failure when absent. On
                // failure, the separate extra_status code picks the error text.
                boolean status = intent.getBooleanExtra("extra_set_codekey_status", false);
                if (status) {  //设置成功
                    //设置成功后需要修改时间以及上传后台
                    updateModifyCodeSuccess();
                    showSuccessDialog();
                } else {
                    showToast(StringUtils.getErrmsg(intent.getIntExtra("extra_status", -1)));
                }
            } else if (intent.getAction().equals("sigsteward_modify_time_action")) {
                mOutTimeHandler.removeMessages(0);
                // Here the same extra name carries an int, where 0 means success and any other
                // value goes to StringUtils.getErrmsg. An absent extra reads as 0 and counts as
                // success.
                int status = intent.getIntExtra("extra_set_codekey_status", 0);
                if (status == 0) {  //设置成功
                    //设置成功后需要修改时间以及上传后台
                    showSuccessDialog();
                    updateModifyCodeSuccess();
                } else {
                    showToast(StringUtils.getErrmsg(status));
                }
            } else {
                // This is the personal-code action. Success here only shows the prompt and does
                // not upload new times.
                mOutTimeHandler.removeMessages(0);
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
     * The dismiss listener is attached after showing, so dismissing the prompt finishes the
     * activity for every caller of this method.
     */
    private void showSuccessDialog() {
        SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.str_modify_codekey_success));
        SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
    }

    /**
     * Uses the code id from mCodeBean but the static name and new times, so it relies on
     * modifyCodeKeyRequest having run first in this screen.
     */
    private void updateModifyCodeSuccess() {
        ModifyCodeTimeRequest codeTimeRequest = new ModifyCodeTimeRequest();
        codeTimeRequest.setCode_id(mCodeBean.getCode_id());
        codeTimeRequest.setDeviceid(mCurrentDevice.getDeviceid());
        codeTimeRequest.setName(name);
        ModifyCodeTimeRequest.ValidTimeBean timeBean = new ModifyCodeTimeRequest.ValidTimeBean();
        timeBean.setBegin_time(newStartTime);
        timeBean.setEnd_time(newEndTime);
        codeTimeRequest.setValid_time(timeBean);
        mNumCodePresent.modifyNumCodeAction(codeTimeRequest);
    }

    /**
     * getValid_time must be non-null. startTime and endTime keep the original bounds, which
     * modifyCodeKeyRequest compares against.
     */
    private void initData() {
        phone = mCodeBean.getPhone();
        name = mCodeBean.getName();
        codeId = mCodeBean.getCode_id();
        isSingle = mCodeBean.getSingle_use();
        startTime = mCodeBean.getValid_time().getBegin_time();
        endTime = mCodeBean.getValid_time().getEnd_time();
    }

    /**
     * Called with the edited name and new bounds in milliseconds. It shows a blocking loading
     * prompt, then routes by lock type; the type checks run in order, so a device reporting
     * several types takes the first matching branch.
     */
    public void modifyCodeKeyRequest(String name,long startTimeMillis,long endTimeMills) {
        showLoadingMessage("正在修改，请稍后...",false);
        // For example, startTimeMillis 1500 becomes "1500", so the check below matches only when
        // the stored start time is exactly that decimal string.
        newStartTime = startTimeMillis+"";
        newEndTime = endTimeMills+"";
        ModifyTemporaryCodeActivity.name = name;
        // When the bounds are unchanged, the device is skipped. Success is shown and the name and
        // times are still uploaded, which records a changed name on its own.
        if(startTime.equals(newStartTime)&&newEndTime.equals(endTime)) {
            dismissLoadingDialog();
            showSuccessDialog();
            updateModifyCodeSuccess();
            return;
        }
        // Net locks go through the presenter, and the result comes back in
        // notifyModifyNetLockCodeKey or showErrorMsg. The phone, code id and single-use flag come
        // from the static copies.
        if(mCurrentDevice.isNetLock()) {
            ModifyNetLockCodeKeyRequest request = new ModifyNetLockCodeKeyRequest();
            request.setDeviceid(mCurrentDevice.getDeviceid());
            ModifyNetLockCodeKeyRequest.ModifyingBean modifyingBean = new ModifyNetLockCodeKeyRequest.ModifyingBean();
            modifyingBean.setCode_id(codeId);
            modifyingBean.setPhone(phone);
            modifyingBean.setSingle_use(isSingle);
            modifyingBean.setName(name);
            ModifyNetLockCodeKeyRequest.ModifyingBean.ValidTimeBean validTimeBean = new ModifyNetLockCodeKeyRequest.ModifyingBean.ValidTimeBean();
            validTimeBean.setBegin_time(startTimeMillis+"");
            validTimeBean.setEnd_time(endTimeMills+"");
            modifyingBean.setValid_time(validTimeBean);
            request.setModifying(modifyingBean);
            mPresent.modifyNetLockCodeKeyAction(request);
        } else if(mCurrentDevice.isCodeLock()) {
            // On errCode 0 the listener clears the timeout, uploads the times and shows success;
            // otherwise it shows errStr. It ends loading in both cases.
            SIGLockApi.getInstance().setTimeCodeKeyAction(mCurrentDevice, "", codeId, 10,startTimeMillis, endTimeMills, true, new SetTimeCodeListener() {
                @Override
                public void result(SIGLockResp data) {
                    mOutTimeHandler.removeMessages(0);
                    if (data.errCode == 0) {
                        updateModifyCodeSuccess();
                        showSuccessDialog();
                    } else {
                        showToast(data.errStr);
                    }
                    dismissLoadingDialog();
                }
            });
        } else if(mCurrentDevice.is4XLock() || mCurrentDevice.isNewBleModle()) {
            // Same handling as the code-lock branch, except that the prompt is shown before the
            // upload starts.
            SIGLockApi.getInstance().modifyKeyDuetime(mCurrentDevice, 2, codeId, startTimeMillis, endTimeMills, new X4ModifyKeyTimeListener() {
                @Override
                public void result(SIGLockResp data) {
                    mOutTimeHandler.removeMessages(0);
                    if (data.errCode == 0) {
                        showSuccessDialog();
                        updateModifyCodeSuccess();
                    } else {
                        showToast(data.errStr);
                    }
                    dismissLoadingDialog();
                }
            });
        } else {
            // Any other device type ends loading and shows a not-supported toast without
            // contacting the lock.
            dismissLoadingDialog();
            showToast("暂不支持此功能");
        }
    }

    private void checkButton() {
        Drawable drawableFalse = getResources().getDrawable(R.mipmap.line_below);
        // setCompoundDrawables draws using the drawable's bounds, so the underline is given its
        // intrinsic size first.
        drawableFalse.setBounds(0, 0, drawableFalse.getIntrinsicWidth(), drawableFalse.getIntrinsicHeight());
        fm = getFragmentManager();
        timeLimitFragment = new ModifyTimeLimitFragment();
        // "1" marks a single-use code. Only the once tab is checked and underlined, and the
        // time-limit tab is disabled, so the code's type cannot be switched here.
        if (isSingle.equals("1")) {
            binding.btnTimelimit.setTextColor(getResources().getColor(R.color.text_secondary));
            binding.btnOnce.setCompoundDrawables(null, null, null, drawableFalse);
            binding.btnTimelimit.setCompoundDrawables(null, null, null, null);
            binding.btnOnce.setChecked(true);
            binding.btnTimelimit.setEnabled(false);
        } else {
            //时间段选项
            fm.beginTransaction().add(R.id.frame_pass_style, timeLimitFragment).commit();
            binding.btnOnce.setTextColor(getResources().getColor(R.color.text_secondary));
            binding.btnOnce.setCompoundDrawables(null, null, null, null);
            binding.btnTimelimit.setCompoundDrawables(null, null, null, drawableFalse);
            binding.btnTimelimit.setChecked(true);
            binding.btnOnce.setEnabled(false);
        }
    }

    @Override
    public void showErrorMsg(String Msg) {
        dismissLoadingDialog();
        showToast(Msg);
    }

    @Override
    public void notifyModifyNetLockCodeKey(SimpleResult result) {
        dismissLoadingDialog();
        // Errcode "0" means success. This path shows the prompt directly and does not call
        // updateModifyCodeSuccess.
        if(result.getErrcode().equals("0")) {
            SimplePrompt.getIntance().showSuccessMessage(this,getString(R.string.str_modify_codekey_success));
            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
        } else {
            // Falls back to the generic error string when the server sends no message.
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg()!=null?result.getErrmsg():getString(R.string.str_normal_error),true,this);
        }
    }


    /**
     * Treats any message it handles as a timeout: it ends loading, shows the timeout text and
     * cancels the Bluetooth action. Result paths remove what=0 messages so that a late timeout
     * does not follow a delivered result.
     */
    private Handler mOutTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            showToast(getString(R.string.str_show_codekey_outtime));
            cancelAction();
        }
    };
}
