/*
 * Adds a fingerprint to a lock in three chained steps: fetch a userid from the server, register
 * the fingerprint on the server, then drive the lock through SIGLockApi to enrol it. Each step
 * runs from the previous step's callback (button, then useridResult, then notifyFingerAdd, then
 * startAddFingerSetAction), so mUserid and mFingerAddResult are filled in that order.
 * mOutTimeHandler holds the timeouts, which the SDK listener and mAddCodeKeyReceiver re-arm or
 * clear. Any failure after the server registration goes through deleteFinger, which removes the
 * server record and shows a retry screen. isConfig blocks leaving the screen while a step is
 * pending.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.FragmentIccardBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.FingerAddRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.FingerDeleteRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetUseridRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.FingerAddResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetUseridResult;
import braneto.com.sighome.sigsteward.presenter.FingerAddPresenter;
import braneto.com.sighome.sigsteward.presenter.FingerDeletePresenter;
import braneto.com.sighome.sigsteward.presenter.GetUseridPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.FingerAddPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.FingerDeletePresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.GetUseridPresenterImpl;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.FingerAddView;
import braneto.com.sighome.sigsteward.view.GetUseridView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetFingerListener;

public class FingerSetActivity extends BaseActivity implements FingerAddView, GetUseridView {

    /**
     * Binding for the fragment_iccard layout; its laySet, layUpdating and layUpdateErr panels are
     * switched so that one shows at a time: the prompt, the spinner, or the result.
     */
    private FragmentIccardBinding mDatabinding;

    /**
     * Device passed in the "extra_gateban" extra; onCreate dereferences it right away, so the
     * screen must be started with this extra set.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;

    /**
     * True from the moment a step starts until a success or failure result arrives; while true,
     * back and toolbar navigation show a toast instead of closing.
     */
    private boolean isConfig = false;

    private String mFingerName;

    private String mPhone;

    private FingerAddPresenter mFingerAddPResenter;

    private FingerDeletePresenter mFingerDeltePresenter;

    /**
     * Server reply from the add step; deleteFinger reads its fingerid, so it must be set before
     * any failure path runs.
     */
    private FingerAddResult mFingerAddResult;

    /**
     * Userid from the server's first step, used for both the add request and the lock call, and
     * reused when a failed add is retried.
     */
    private String mUserid;

    private GetUseridPresenter mGetUseridPresent;

    //每次设置之前都需要先获取userid
    private void initUserid() {
        // The share flag is fixed to "0", and the validity window is sent as decimal strings of
        // the start and end extras, which default to 0 when they are missing.
        GetUseridRequest request = new GetUseridRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        GetUseridRequest.SendSettingBean bean = new GetUseridRequest.SendSettingBean();
        bean.setPhone(mPhone);
        bean.setShare("0");
        GetUseridRequest.SendSettingBean.ValidTimeBean timeBean = new GetUseridRequest.SendSettingBean.ValidTimeBean();
        timeBean.setBegin_time(mStarttime + "");
        timeBean.setEnd_time(mEndtime + "");
        bean.setValid_time(timeBean);
        request.setSend_setting(bean);
        mGetUseridPresent.getUseridAction(request);
    }

    /**
     * 超时后的释放操作（暂无）
     */
    private void cancelAction() {

    }

    private byte[] mCodeIndex;

    private boolean isIncase;

    private String mNotifyPhone;

    /**
     * Message codes for mOutTimeHandler: CODE_CONFIG_CODE is the enrolment timeout,
     * CODE_SEARCH_CODE the lock-no-response timeout, and CODE_SUCCESS the delayed close after
     * success.
     */
    private static final int CODE_CONFIG_CODE = 1;

    private static final int CODE_SEARCH_CODE = 0;

    private static final int CODE_SUCCESS = 2;

    private long mStarttime;
    private long mEndtime;

    /**
     * Runs on the main thread, so the timeout handling below can update the views directly.
     */
    private Handler mOutTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Enrolment ran past its deadline; the server record is deleted and the failure
                // text for code -2 from StringUtils is shown.
                case CODE_CONFIG_CODE:
                    //设置超时，进入添加失败，需要删除网关里面的指纹
                    cancelAction();
                    deleteFinger(StringUtils.getErrmsg(-2));
                    break;
                case CODE_SEARCH_CODE:
                    //门锁没有响应进来这里
                    dismissLoadingDialog();
                    cancelAction();
                    deleteFinger(StringUtils.getErrmsg(-1));
                    break;
                // Posted with a one-second delay by showSuccessDialog, so the success result stays
                // visible briefly before the screen closes.
                case CODE_SUCCESS:
                    finish();
                    break;
            }
        }
    };
    private String mCoidid;
    AnimationDrawable animationDrawable;
    private boolean isAdmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.fragment_iccard);
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");//获取当前选中网关

        mPhone = getIntent().getStringExtra("phone");
        mFingerName = getIntent().getStringExtra("name");

        mStarttime = getIntent().getLongExtra("starttime", 0);
        mEndtime = getIntent().getLongExtra("endtime", 0);

        // The notify phone is read from the same "phone" extra as mPhone.
        if (isIncase) {
            mNotifyPhone = getIntent().getStringExtra("phone");
        }

        mDatabinding.layToolbar.toolbar.setTitle("");
        mDatabinding.layToolbar.tvTitle.setText(getResources().getString(isIncase ? R.string.str_add_finger_incase : R.string.str_add_finger));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);//替换原来的actionbar
        StatusBarCompat.compat(FingerSetActivity.this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isConfig) {
                    showToast(getString(R.string.str_confinging));
                } else {
                    finish();
                }
            }
        });
        mDatabinding.ivContent.setImageResource(R.mipmap.image_finger_hint);
        mDatabinding.tvFirst.setText(getString(R.string.str_finger_hint_first));
        // The second hint line is chosen by the device's version flag, so devices that need a
        // version change get a different instruction text.
        if (mCurrentDevice.isNeedChangeVersion()) {
            mDatabinding.tvSecond.setText(getString(R.string.str_finger_hint_second));
        } else {
            mDatabinding.tvSecond.setText(getString(R.string.str_finger_hint_second_7x));
        }
        mFingerAddPResenter = new FingerAddPresenterImpl(this);
        mFingerDeltePresenter = new FingerDeletePresenterImpl();
        //注册广播接收
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("sigstewardgatelock_set_personol_finger_action");
        // Registered here and unregistered in onDestroy; the receiver handles lock progress sent
        // under this action string.
        registerReceiver(mAddCodeKeyReceiver, filter2);

        mDatabinding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first step starts here; initCardId and the lock call follow from the
                // presenter callbacks.
                showFindView();
                initUserid();//设置的第一步，先获取UserId
            }
        });

        mDatabinding.ivContent.setImageResource(R.drawable.anim_new_finger);
        animationDrawable = (AnimationDrawable) mDatabinding.ivContent.getDrawable();
        animationDrawable.start();

        mGetUseridPresent = new GetUseridPresenterImpl(this);
    }

    /**
     * 指纹设置广播
     */
    private BroadcastReceiver mAddCodeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A non-empty "extra_write_success" is only a progress mark: it restarts the 34-second
            // enrolment timeout and returns without a final result. Any other broadcast is final,
            // and its "extra_set_codekey_status" of 0, also the default, means success.
            String temp = intent.getStringExtra("extra_write_success");
            if (!TextUtils.isEmpty(temp)) {
                mOutTimeHandler.removeMessages(CODE_CONFIG_CODE);
                mOutTimeHandler.sendEmptyMessageDelayed(CODE_CONFIG_CODE, 34 * 1000);//34s超时
                return;
            }
            dismissLoadingDialog();
            int status = intent.getIntExtra("extra_set_codekey_status", 0);
            // The timeout is cleared before the outcome is handled, so the timeout case cannot
            // report a second time for the same attempt.
            mOutTimeHandler.removeMessages(CODE_CONFIG_CODE);
            if (status != 0) {//执行设置失败
                //删除网关信息
                deleteFinger(StringUtils.getErrmsg(status));
            } else {
                //成功
                showSuccessDialog();
            }
            isConfig = false;
        }
    };

    private void showFindView() {
        // Marks the flow busy and swaps to the spinner panel; this is called before every step
        // that talks to the server or the lock.
        isConfig = true;
        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.GONE);
        mDatabinding.layUpdating.setVisibility(View.VISIBLE);
        mDatabinding.imageUpdating.setImageResource(R.mipmap.icon_lock);
        startRotate();
    }

    @Override
    public void onBackPressed() {
        if (isConfig) {
            showToast(getString(R.string.str_confinging));
        } else {
            super.onBackPressed();
        }
    }

    private void startRotate() {
        // A linear interpolator keeps the spinner turning at a steady speed instead of easing at
        // each turn.
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(linearInterpolator);
        mDatabinding.updateLoading.startAnimation(rotateAnimation);
    }

    /**
     * 添加指纹功能
     */
    private void initCardId() {
        // Finger type "1" with a notify phone is sent only when isIncase is true; otherwise the
        // type is "0". The same validity window as the userid request is sent as strings.
        FingerAddRequest request = new FingerAddRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        FingerAddRequest.FpSettingBean bean = new FingerAddRequest.FpSettingBean();
        bean.setUserid(mUserid);
        bean.setFinger_name(mFingerName);
        bean.setFinger_type(isIncase ? "1" : "0");
        if (isIncase) {
            bean.setNotify_phone(mNotifyPhone);
        }
        FingerAddRequest.FpSettingBean.ValidTimeBean time = new FingerAddRequest.FpSettingBean.ValidTimeBean();
        time.setBegin_time(mStarttime + "");
        time.setEnd_time(mEndtime + "");
        bean.setValid_time(time);
        request.setFp_setting(bean);
        mFingerAddPResenter.fingerAddAction(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销广播
        unregisterReceiver(mAddCodeKeyReceiver);
        // Clearing every pending message stops a queued timeout or the delayed finish from running
        // after the activity is gone.
        mOutTimeHandler.removeCallbacksAndMessages(null);
        mFingerDeltePresenter.release();
        mFingerAddPResenter.release();
    }

    /**
     * 设置成功
     */
    private void showSuccessDialog() {
        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.VISIBLE);
        mDatabinding.layUpdating.setVisibility(View.GONE);
        mDatabinding.imageErr.setImageResource(R.mipmap.image_result_sucess);
        mDatabinding.tvErrResult.setText(R.string.str_finger_result_success);
        mDatabinding.tvErrResult.setTextColor(getResources().getColor(R.color.black));
        mDatabinding.tvErrMsg.setVisibility(View.GONE);
        mDatabinding.tvProblem.setVisibility(View.GONE);
        // Queues CODE_SUCCESS, which closes the screen one second later.
        mOutTimeHandler.sendEmptyMessageDelayed(CODE_SUCCESS, 1000);
    }

    /**
     * Receives the fingerid from the server's add reply; Integer.valueOf throws
     * NumberFormatException if that id is not a decimal integer.
     */
    private void startAddFingerSetAction(String coidid) {
        mCoidid = coidid;
        mCodeIndex = StringUtils.int2byte(Integer.valueOf(coidid));
        // Arguments go to the SDK as they stand: the device, the constant 1, the fingerid, the
        // userid, isAdmin, false, and the raw start and end times.
        SIGLockApi.getInstance().setFingerAction(mCurrentDevice, 1, mCoidid, mUserid, isAdmin, false, mStarttime, mEndtime, new SetFingerListener() {
            @Override
            public void startConfigFinger() {
                mOutTimeHandler.removeMessages(CODE_SEARCH_CODE);
                mOutTimeHandler.sendEmptyMessageDelayed(CODE_CONFIG_CODE, 40 * 1000);//40s超时
            }

            @Override
            public void result(SIGLockResp resp) {
                int errcode = resp.errCode;
                // Clears the enrolment deadline first so that a timeout queued behind this result
                // cannot also call deleteFinger.
                mOutTimeHandler.removeMessages(CODE_CONFIG_CODE);
                if (errcode == 0) {
                    //成功
                    showSuccessDialog();
                } else {
                    // The SDK's error text is shown; if it is empty, deleteFinger falls back to
                    // the generic unknown-error string.
                    deleteFinger(resp.errStr);
                }
                isConfig = false;
            }
        });
    }

    /**
     * 设置失败删除指纹
     */
    private void deleteFinger(String errmsg) {
        // set_failed "1" marks the delete as cleanup of a failed set rather than a user removal.
        FingerDeleteRequest request = new FingerDeleteRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setFingerid(mFingerAddResult.getFingerid());
        request.setSet_failed("1");

        //新协议，设置失败删除接口上报数据
        if (mCurrentDevice.isNewBleModle() && !mCurrentDevice.isNetLock()) {
            request.setIs_data_report("1");
        }

        request.setUserid(mUserid);
        mFingerDeltePresenter.fingerDeleteAction(request);
        isConfig = false;
        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.VISIBLE);
        mDatabinding.layUpdating.setVisibility(View.GONE);
        mDatabinding.imageErr.setImageResource(R.mipmap.image_result_failed);
        mDatabinding.tvErrResult.setText(R.string.str_set_failed);

        // An empty message means the code had no known text, so the "not found" string is shown
        // instead.
        if (!TextUtils.isEmpty(errmsg)) {
            mDatabinding.tvErrMsg.setText(errmsg);
        } else {
            //未被定义的错误码
            mDatabinding.tvErrMsg.setText(R.string.str_set_failed_nofound);
        }

        mDatabinding.tvProblem.setVisibility(View.VISIBLE);
        // Retrying from here calls initCardId and skips the userid step, because mUserid is still
        // set from the earlier run.
        mDatabinding.imageErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFindView();
                initCardId();
            }
        });

        mDatabinding.tvErrResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFindView();
                initCardId();
            }
        });
        mDatabinding.tvProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FingerSetActivity.this, FaqActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        isConfig = false;
        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.VISIBLE);
        mDatabinding.layUpdating.setVisibility(View.GONE);
        mDatabinding.imageErr.setImageResource(R.mipmap.image_result_failed);
        mDatabinding.tvErrResult.setText(R.string.str_set_failed);

        mDatabinding.tvErrMsg.setText(msg);

        mDatabinding.tvProblem.setVisibility(View.VISIBLE);
        mDatabinding.imageErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFindView();
                initCardId();
            }
        });

        mDatabinding.tvErrResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFindView();
                initCardId();
            }
        });
        mDatabinding.tvProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FingerSetActivity.this, FaqActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void notifyFingerAdd(FingerAddResult fingerAddResult) {
        dismissLoadingDialog();
        if (!fingerAddResult.getErrcode().equals("0")) {
            showErrMsg(fingerAddResult.getErrmsg() != null ? fingerAddResult.getErrmsg() : getString(R.string.str_normal_error));
            isConfig = false;
            return;
        }
        mFingerAddResult = fingerAddResult;
        startAddFingerSetAction(fingerAddResult.getFingerid());
    }

    @Override
    public void showErrMsg(String msg) {
        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.VISIBLE);
        mDatabinding.layUpdating.setVisibility(View.GONE);
        mDatabinding.imageErr.setImageResource(R.mipmap.image_result_failed);
        mDatabinding.tvErrResult.setText(R.string.str_set_failed);

        mDatabinding.tvErrMsg.setText(msg);

        mDatabinding.tvProblem.setVisibility(View.VISIBLE);
        mDatabinding.imageErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFindView();
                initUserid();
            }
        });

        mDatabinding.tvErrResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFindView();
                initUserid();
            }
        });
        mDatabinding.tvProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FingerSetActivity.this, FaqActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void useridResult(GetUseridResult result) {
        if (!result.getErrcode().equals("0")) {
            isConfig = false;
            showErrMsg(result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error));
            return;
        }
        mUserid = result.getUserid();
        initCardId();
    }
}
