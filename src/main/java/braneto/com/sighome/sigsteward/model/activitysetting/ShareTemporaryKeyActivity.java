/*
 * Shares a temporary password key for the lock passed in as "extra_gateban", and the fragments'
 * input enters through shareCodeKeyRequest, which copies it into fields that later asynchronous
 * callbacks read. A code lock that is also a net lock takes a single server request answered at
 * notifyAddNetLockCodeKey; any other code lock first gets a code id from the server via
 * requestCodeid and notifyAddCodeKey; 4X and new BLE locks first fetch a user id at useridResult.
 * On the two non-net paths, startAddCodeKeyAction writes the code to the lock through SIGLockApi,
 * and the result arrives through an SDK listener or a broadcast. Success reports the code to the
 * server and shows a prompt that closes the screen. Failure or timeout either only shows a message
 * or deletes the server-side code record, depending on the server's readd flag.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityTemporaryKeyBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.AddCodeKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.AddNetLockCodeKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeleteCodeKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetUseridRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.NotifyCodeSuccessRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.AddCodeKeyResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetUseridResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.fragment.OnceKeyFragment;
import braneto.com.sighome.sigsteward.model.fragment.TimeLimitFragment;
import braneto.com.sighome.sigsteward.presenter.AddCodeKeyPresent;
import braneto.com.sighome.sigsteward.presenter.AddNetLockCodeKeyPresent;
import braneto.com.sighome.sigsteward.presenter.DeleteCodeKeyPresent;
import braneto.com.sighome.sigsteward.presenter.GetUseridPresenter;
import braneto.com.sighome.sigsteward.presenter.NotifyCodeSuccessPresent;
import braneto.com.sighome.sigsteward.presenter.impl.AddCodeKeyPresentImpl;
import braneto.com.sighome.sigsteward.presenter.impl.AddNetLockCodeKeyPresentImpl;
import braneto.com.sighome.sigsteward.presenter.impl.DeleteCodeKeyPresentImpl;
import braneto.com.sighome.sigsteward.presenter.impl.GetUseridPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.NotifyCodeSuccessPresentImpl;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.AddCodeKeyView;
import braneto.com.sighome.sigsteward.view.AddNetLockCodeKeyView;
import braneto.com.sighome.sigsteward.view.GetUseridView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetPersonCodeListener;
import braneto.com.sighomesdk.listener.SetTimeCodeListener;

/**
 * 分享临时密码钥匙
 */

public class ShareTemporaryKeyActivity extends BaseActivity implements AddNetLockCodeKeyView,AddCodeKeyView,GetUseridView{
    /**
     * View binding for activity_temporary_key; it is created in onCreate before any other member
     * touches the views.
     */
    private ActivityTemporaryKeyBinding binding;
    /**
     * Device being shared; its isCodeLock, isNetLock, is4XLock and isNewBleModle flags choose
     * which request chain shareCodeKeyRequest starts.
     */
    public DevicesListResult.DevicesBean mCurrentDevice;
    private FragmentManager fm;
    private TimeLimitFragment timeLimitFragment;
    private OnceKeyFragment onceKeyFragment;
    private AddNetLockCodeKeyPresent mPresent;
    private AddCodeKeyPresent mLocalPresent;
    private GetUseridPresenter mGetUseridPresent;
    private NotifyCodeSuccessPresent mSuccessPresent;
    /**
     * Phone, name, code and single-use flag come from shareCodeKeyRequest; isReAdd is the server's
     * readd flag, stored by notifyAddCodeKey and compared with "1" on every failure path.
     */
    private String mPhone, name, mCode, isSingle, isReAdd;
    /**
     * Start and end times are sent as decimal strings in whatever unit the caller passes, so 1500
     * becomes "1500".
     */
    private long mStarttime;
    private long mEndtime;
    /**
     * User id returned by the server in useridResult and passed to setPersonCodeAction.
     */
    private String mUserid;
    private AlertDialog reAddDialog;
    /**
     * Set back to true whenever an attempt ends in an error, timeout or delete.
     */
    private boolean isAllowBack = true;
    /**
     * Code id from the server, stored by startAddCodeKeyAction; notifyCodeSuccess and
     * deleteCodeKey send it back to identify the record.
     */
    private String mCoidid;
    private AddCodeKeyResult mAddResult;
    private DeleteCodeKeyPresent mDeletePresent;


    /**
     * Receives both actions registered in onCreate: the gateban action carries a boolean status,
     * and the personal-code action carries an int status where 0 means success.
     */
    private BroadcastReceiver mAddCodeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dismissLoadingDialog();
            if (intent .getAction().equals("sigsteward_gateban_set_codekey_action") ) {
                // Drops any pending timeout message (what 0), so the timeout handler cannot also
                // report or delete after this result.
                mOutTimeHandler.removeMessages(0);
                boolean isSuccess = intent.getBooleanExtra("extra_set_codekey_status",false);
                // Numeric error from "extra_status" (0 when absent), turned into display text by
                // StringUtils.getErrmsg for the delete toast.
                int errCode =intent.getIntExtra("extra_status",0);
                if (!isSuccess) {
                    deleteCodeKey(StringUtils.getErrmsg(errCode));
                } else {
                    notifyCodeSuccess();
                    showSuccessDialog();
                }
            }else {
                dismissLoadingDialog();
                mOutTimeHandler.removeMessages(0);
                // On the personal-code action, the same extra name holds an int, and a missing
                // extra reads as 0, which counts as success.
                int errCode=intent.getIntExtra("extra_set_codekey_status",0);
                if (errCode != 0) {
                    // A readd of "1" means the record already existed, so failure only shows a
                    // toast and does not delete it; otherwise deleteCodeKey removes the new
                    // record.
                    if (isReAdd.equals("1")) {
                        if (!TextUtils.isEmpty( StringUtils.getErrmsg(errCode))) {
                            showToast(StringUtils.getErrmsg(errCode));
                        } else {
                            showToast(getString(R.string.str_show_codekey_failed));
                        }
                    } else {
                        deleteCodeKey(StringUtils.getErrmsg(errCode));
                    }

                } else {
                    notifyCodeSuccess();
                    showSuccessDialog();
                }
            }
        }
    };
    /**
     * Timeout path: same readd split as the failure branches, with the timeout text used as the
     * toast or delete message.
     */
    private Handler mOutTimeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            isAllowBack = true;
            if (isReAdd.equals("1")) {
                showToast(getString(R.string.str_show_codekey_outtime));
            } else {
                deleteCodeKey(getString(R.string.str_show_codekey_outtime));
            }
            cancelAction();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must exist before the toolbar setup and checkButton below, both of which read
        // its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_temporary_key);
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        binding.layoutToolbar.toolbar.setTitle("");
        binding.layoutToolbar.tvTitle.setText(getResources().getString(R.string.str_share_codekey));
        setSupportActionBar(binding.layoutToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layoutToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // These three presenters get this activity as their view for callbacks; the delete and
        // notify presenters take no view, so their replies never come back here.
        mPresent = new AddNetLockCodeKeyPresentImpl(this);
        mLocalPresent = new AddCodeKeyPresentImpl(this);
        mGetUseridPresent = new GetUseridPresenterImpl(this);
        mDeletePresent = new DeleteCodeKeyPresentImpl();
        mSuccessPresent = new NotifyCodeSuccessPresentImpl();
        // Shows the time-limit fragment and wires the radio group; needs the binding created
        // above.
        checkButton();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sigsteward_gateban_set_codekey_action");
        intentFilter.addAction("sigstewardgatelock_set_personol_code_action");
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps
        // are not delivered to it; older versions have no flag overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mAddCodeKeyReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mAddCodeKeyReceiver,intentFilter);
        }
    }

    /**
     * SimplePrompt is a shared instance, so the dismiss listener set right after showing ties this
     * prompt's dismissal to finishing the activity.
     */
    private void showSuccessDialog() {
        SimplePrompt.getIntance().showSuccessMessage(ShareTemporaryKeyActivity.this,getString(R.string.str_share_codekey_success));
        SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }


    /**
     * Reports the stored phone, code id and digital code to the server after the lock accepts the
     * code; the reply is not handled here.
     */
    private void notifyCodeSuccess() {
        NotifyCodeSuccessRequest request =new NotifyCodeSuccessRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setPhone(mPhone);
        request.setCode_id(mCoidid);
        request.setDigital_code(mCode);
        mSuccessPresent.notifyCodeSuccessAction(request);
    }

    /**
     * Stores every argument in fields first, because the code-id and user-id chains finish in
     * later callbacks that build requests from these fields. Any device that is neither a code
     * lock nor a 4X or new BLE lock sends nothing.
     */
    public void shareCodeKeyRequest(String phone, String name, String mPsd,long starttime,long endtime,String isSingle) {
        showLoadingMessage("正在分享，请稍后...",false);
        mPhone =phone;
        this.name =name;
        mCode =mPsd;
        mStarttime =starttime;
        mEndtime =endtime;
        this.isSingle =isSingle;
        if (mCurrentDevice.isCodeLock()) {
            if (mCurrentDevice.isNetLock()) {
                // An empty name falls back to the phone number, so name "" and phone "123" send
                // name "123".
                String nameCharacter = name;
                if (TextUtils.isEmpty(name)) {
                    nameCharacter =phone;
                }

                AddNetLockCodeKeyRequest request = new AddNetLockCodeKeyRequest();
                request.setDeviceid(mCurrentDevice.getDeviceid());
                AddNetLockCodeKeyRequest.SendSettingBean bean = new AddNetLockCodeKeyRequest.SendSettingBean();
                bean.setPhone(phone);
                bean.setName(nameCharacter);
                // An empty password leaves digital_code unset in the request.
                if (!TextUtils.isEmpty(mPsd)) {
                    bean.setDigital_code(mPsd);
                }
                bean.setSingle_use(isSingle);
                AddNetLockCodeKeyRequest.SendSettingBean.ValidTimeBean valid_time = new AddNetLockCodeKeyRequest.SendSettingBean.ValidTimeBean();
                valid_time.setBegin_time(starttime+"");
                valid_time.setEnd_time(endtime + "");
                bean.setValid_time(valid_time);
                request.setSend_setting(bean);
                mPresent.addNetLockCodeKeyAction(request);
            } else {
                // Code lock without network: get a code id from the server first; notifyAddCodeKey
                // then writes the code to the lock.
                requestCodeid();
            }
        } else if (mCurrentDevice.is4XLock()||mCurrentDevice.isNewBleModle()){
            // Reached only when the device is not a code lock, so startAddCodeKeyAction later
            // takes its setPersonCodeAction branch.
            initUserid();
        }
    }
    /**
     * Asks the server for a user id for mPhone with share "0" and the stored validity window; the
     * reply arrives at useridResult.
     */
    private void initUserid() {

        GetUseridRequest request =new GetUseridRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        GetUseridRequest.SendSettingBean bean =new GetUseridRequest.SendSettingBean();
        bean.setPhone(mPhone);
        bean.setShare("0");
        GetUseridRequest.SendSettingBean.ValidTimeBean valid_time =new GetUseridRequest.SendSettingBean.ValidTimeBean();
        valid_time.setBegin_time(mStarttime+"");
        valid_time.setEnd_time(mEndtime+"");
        bean.setValid_time(valid_time);
        request.setSend_setting(bean);
        mGetUseridPresent.getUseridAction(request);
    }

    /**
     * Writes the code to the lock through the SDK using the server's code id, with isAdmin "1"
     * meaning true. A nonzero errCode deletes the record: always on the code-lock branch, and on
     * the other branch only when readd is not "1".
     */
    private void startAddCodeKeyAction(String codeid,String isAdmin) {
        if (mCurrentDevice.isCodeLock()) {
            mCoidid = codeid;
            SIGLockApi.getInstance().setTimeCodeKeyAction(mCurrentDevice, mCode, mCoidid, 1, mStarttime, mEndtime, isAdmin.equals("1"), new SetTimeCodeListener() {
                @Override
                public void result(SIGLockResp SIGLockResp) {
                    dismissLoadingDialog();
                    if (SIGLockResp.errCode != 0) {
                        deleteCodeKey(SIGLockResp.errStr);
                    } else {
                        notifyCodeSuccess();
                        showSuccessDialog();
                    }
                }
            });
        }
        else {
            mCoidid = codeid;
            StringUtils.int2byte(Integer.valueOf(codeid));
            SIGLockApi.getInstance().setPersonCodeAction(mCurrentDevice, 0x1F, mCoidid, mCode, mUserid, isAdmin.equals("1"), false, mStarttime, mEndtime, new SetPersonCodeListener() {
                @Override
                public void result(SIGLockResp SIGLockResp) {
                    dismissLoadingDialog();
                    if (SIGLockResp.errCode != 0) {
                        if (isReAdd.equals("1")) {
                            if (!TextUtils.isEmpty(SIGLockResp.errStr)) {
                                showToast(SIGLockResp.errStr);
                            } else {
                                showToast(getString(R.string.str_show_codekey_failed));
                            }
                        } else {
                            deleteCodeKey(SIGLockResp.errStr);
                        }

                    } else {
                        notifyCodeSuccess();
                        showSuccessDialog();
                    }
                }
            });
        }
    }

    /**
     * Adds the time-limit fragment at start and switches tabs with hide and show rather than
     * replace, so each fragment keeps its entered values. The once fragment is added the first
     * time its tab is picked.
     */
    private void checkButton() {
        fm = getFragmentManager();
        timeLimitFragment = new TimeLimitFragment();
        onceKeyFragment = new OnceKeyFragment();
        fm.beginTransaction().add(R.id.frame_pass_style, timeLimitFragment).commit();
        binding.buttonCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup arg0, int id) {
                Drawable drawable= getResources().getDrawable(R.mipmap.line_below);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its intrinsic size or the underline would not show.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                switch (id) {
                    case R.id.btn_timelimit:
                        binding.btnOnce.setCompoundDrawables(null, null, null, null);
                        binding.btnTimelimit.setCompoundDrawables(null,null,null,drawable);
                        // Hide only a fragment that is attached and visible; show an attached one,
                        // otherwise attach it.
                        if (onceKeyFragment.isAdded() && !onceKeyFragment.isHidden()) {
                            fm.beginTransaction().hide(onceKeyFragment).commit();
                        }
                        if (timeLimitFragment.isAdded()) {
                            fm.beginTransaction().show(timeLimitFragment).commit();
                        }
                        else {
                            fm.beginTransaction().add(R.id.frame_pass_style, timeLimitFragment).commit();
                        }
                        break;
                    case R.id.btn_once:
                        binding.btnOnce.setCompoundDrawables(null, null, null, drawable);
                        binding.btnTimelimit.setCompoundDrawables(null,null,null,null);
                        if (timeLimitFragment.isAdded() && !timeLimitFragment.isHidden()) {
                            fm.beginTransaction().hide(timeLimitFragment).commit();
                        }
                        if (onceKeyFragment.isAdded()) {
                            fm.beginTransaction().show(onceKeyFragment).commit();
                        }
                        else {
                            fm.beginTransaction().add(R.id.frame_pass_style,onceKeyFragment).commit();
                        }
                        break;
                }
            }
        });
    }
    private void cancelAction() {
    }

    /**
     * 删除保存失败的密码
     */
    private void deleteCodeKey(String content){
        // Deletes the server record named by mCoidid, then shows content, or the generic failure
        // text when content is empty, and re-enables back.
        DeleteCodeKeyRequest requst =new DeleteCodeKeyRequest();
        requst.setDeviceid(mCurrentDevice.getDeviceid());
        requst.setCode_id(mCoidid);
        mDeletePresent.deleteCodeKeyAction(requst);
        if (!TextUtils.isEmpty(content)) {
            showToast(content);
        } else {
            showToast(getString(R.string.str_show_codekey_failed));
        }
        isAllowBack = true;
    }
    /**
     * Creates a code record on the server for mPhone with the stored validity window, using the
     * phone as the name when the name is empty; the reply arrives at notifyAddCodeKey.
     */
    private void requestCodeid() {
        AddCodeKeyRequest request =new AddCodeKeyRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setPhone(mPhone);
        if (!TextUtils.isEmpty(name)) {
        request.setName(name);
        } else {
            request.setName(mPhone);
        }

        AddCodeKeyRequest.ValidTimeBean bean =new AddCodeKeyRequest.ValidTimeBean();
        bean.setBegin_time(mStarttime+"");
        bean.setEnd_time(mEndtime+"");
        request.setValid_time(bean);
        mLocalPresent.addCodeKeyAction(request);
    }

    /**
     * Releases the two presenters given this view and unregisters the receiver registered in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocalPresent.release();
        mPresent.release();
        unregisterReceiver(mAddCodeKeyReceiver);
    }

    /**
     * Error callback shared through the implemented view interfaces; it clears the loading dialog
     * and shows the text.
     */
    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void notifyAddNetLockCodeKey(SimpleResult result) {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")) {
            SimplePrompt.getIntance().showSuccessMessage(ShareTemporaryKeyActivity.this,getString(R.string.str_share_codekey_success));
            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        } else if (result.getErrcode().equals("209")) {
            SimplePrompt.getIntance().showSuccessMessage(ShareTemporaryKeyActivity.this,getString(R.string.msg_sended));
            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        } else {
            HttpErrorHandler.handlerError(result.getErrcode(),
                    (result.getErrmsg() != null) ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
        }
    }

    @Override
    public void notifyAddCodeKey(AddCodeKeyResult result) {
        // Stored before any branch, so every later failure path in this attempt sees the readd
        // flag.
        isReAdd =result.getReadd();
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")) {
            mAddResult = result;
            // Readd "1" only shows the already-shared dialog and writes nothing to the lock;
            // otherwise the loading dialog returns while startAddCodeKeyAction talks to the lock
            // using the returned code_id and isadmin.
            if (result.getReadd().equals("1")) {
                reAddDialog = new AlertDialog(this).builder().setMsg("您已经给该号码分享过钥匙,无法再次分享")
                        .setPositiveButton(getResources().getString(R.string.str_sure_no_space), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                reAddDialog.dismiss();
                            }
                        });
                reAddDialog.show();
            } else {
                showLoadingMessage("正在分享，请稍后...",false);
                startAddCodeKeyAction(result.getCode_id(),result.getIsadmin());
            }
        }  else {
            isAllowBack = true;
            HttpErrorHandler.handlerError(result.getErrcode(),
                    (result.getErrmsg() != null) ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
        }
    }

    @Override
    public void showErrMsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);

    }

    @Override
    public void useridResult(GetUseridResult result) {
        String errcode =result.getErrcode();
        if (errcode.equals("0")) {
            mUserid = result.getUserid();
            if (mCurrentDevice.isNetLock()) {
                AddNetLockCodeKeyRequest request =new AddNetLockCodeKeyRequest();
                request.setDeviceid(mCurrentDevice.getDeviceid());
                AddNetLockCodeKeyRequest.SendSettingBean bean =new AddNetLockCodeKeyRequest.SendSettingBean();
                bean.setName(name);
                bean.setUserid(mUserid);
                if (!TextUtils.isEmpty(mCode)) {
                    bean.setDigital_code(mCode);
                }
                bean.setSingle_use("0");
                bean.setCode_type("0");
                AddNetLockCodeKeyRequest.SendSettingBean.ValidTimeBean valid_time = new AddNetLockCodeKeyRequest.SendSettingBean.ValidTimeBean();
                valid_time.setBegin_time(mStarttime+"");
                valid_time.setEnd_time(mEndtime+"");
                bean.setValid_time(valid_time);
                request.setSend_setting(bean);
                mPresent.addNetLockCodeKeyAction(request);
            } else {
                AddCodeKeyRequest request =new AddCodeKeyRequest();
                request.setDeviceid(mCurrentDevice.getDeviceid());
                request.setUserid(mUserid);
                request.setCode_type("0");
                request.setName(name);
                AddCodeKeyRequest.ValidTimeBean bean =new AddCodeKeyRequest.ValidTimeBean();
                bean.setBegin_time(mStarttime+"");
                bean.setEnd_time(mEndtime+"");
                request.setValid_time(bean);
                mLocalPresent.addCodeKeyAction(request);
            }
        } else {
            // Failure clears the loading dialog shown by shareCodeKeyRequest and re-enables back
            // before the error is shown.
            dismissLoadingDialog();
            isAllowBack = true;
            HttpErrorHandler.handlerError(result.getErrcode(),
                    (result.getErrmsg() != null) ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
        }
    }
}
