/*
 * Walks the user through adding an IC card to a lock. A confirm tap fetches a user id from the
 * server, then registers a card record for that user, then asks the lock SDK to write the card
 * with the validity window passed in the Intent. Each server or SDK reply arrives in a presenter
 * callback or listener here, and that callback starts the next step, so the steps must run in this
 * order. The isConfig flag is set when the spinner shows and cleared when a result or error
 * arrives, and while it is set, leaving the screen is blocked. Handler messages turn a stalled
 * write into an SDK cancel plus a server-side delete, and a successful add closes the screen after
 * one second.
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
import braneto.com.sighome.sigsteward.http.model.entity.request.CardNumUpRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetUseridRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ICCardAddRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ICCardDeleteRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetUseridResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.ICCardAddResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.presenter.CardNumUpPresenter;
import braneto.com.sighome.sigsteward.presenter.GetUseridPresenter;
import braneto.com.sighome.sigsteward.presenter.ICCardAddPresenter;
import braneto.com.sighome.sigsteward.presenter.ICCardDeletePresenter;
import braneto.com.sighome.sigsteward.presenter.impl.CardNumUpPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.GetUseridPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.ICCardAddPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.ICCardDeletePresenterImpl;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.CardNumUpView;
import braneto.com.sighome.sigsteward.view.GetUseridView;
import braneto.com.sighome.sigsteward.view.ICCardAddView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetPersonCardListener;

public class ICCardActivity extends BaseActivity implements ICCardAddView, GetUseridView, CardNumUpView {
    private FragmentIccardBinding mDatabinding;
    /**
     * Device passed under "extra_gateban"; its id, MAC and lock-type flags feed every request and
     * the SDK cancel call.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;
    private ICCardAddPresenter mICAddPresenter;
    private String mPhone;
    /**
     * The validity window defaults to 0 when the extra is absent, and it is sent as decimal
     * strings, so a missing extra becomes "0" in both the user-id and card-add requests.
     */
    private long mStarttime;
    private long mEndtime;
    private String mICName;
    /**
     * Filled by useridResult before initCardId runs; the card add, the SDK write and the delete
     * all read it, so they must follow a successful user-id reply.
     */
    private String mUserid;
    private GetUseridPresenter mGetUseridPresent;
    /**
     * Card id from the card-add reply, set in startAddICCardSetAction and reused by deleteCard and
     * upCardNum.
     */
    private String mCoidid;
    /**
     * Message codes for mOutTimeHandler; CODE_SUCCESS carries the delayed finish rather than a
     * timeout.
     */
    private static final int CODE_SEARCH_CODE = 0;
    private static final int CODE_CONFIG_CODE = 1;
    private static final int CODE_SUCCESS = 2;
    private ICCardDeletePresenter mICDelPresenter;

    /**
     * True from a confirm or retry tap until a result or error clears it; while true, the back key
     * and toolbar navigation only show a toast.
     */
    private boolean isConfig = false;
    AnimationDrawable animationDrawable;
    private boolean isAdmin;
    /**
     * Card number returned by the lock in the SDK result; when it is non-empty, it is uploaded
     * before success is shown.
     */
    private String mSetCardNum;
    private CardNumUpPresenter mCardNumUpPresenter;
    private byte[] mCodeIndex;

    @Override
    public void onBackPressed() {
        if(isConfig) {
            showToast(getString(R.string.str_confinging));
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.fragment_iccard);

        // The extras are read once here, so every retry reuses the same phone, name and validity
        // window.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mPhone = getIntent().getStringExtra("phone");
        mICName = getIntent().getStringExtra("name");
        mStarttime = getIntent().getLongExtra("starttime", 0);
        mEndtime = getIntent().getLongExtra("endtime", 0);


        mDatabinding.layToolbar.toolbar.setTitle("");
        mDatabinding.layToolbar.tvTitle.setText(getResources().getString(R.string.str_add_ic));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);

        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isConfig) {
                    showToast(getString(R.string.str_confinging));
                    return;
                }
                finish();
            }
        });
        mICAddPresenter = new ICCardAddPresenterImpl(this);
        mCardNumUpPresenter = new CardNumUpPresenterImpl(this);

        // Registered here and unregistered in onDestroy, tying the receiver to the activity's
        // lifetime; it receives lock status broadcasts sent under this action.
        IntentFilter filter = new IntentFilter();
        filter.addAction("sigstewardgatelock_set_personol_iccard_action");
        registerReceiver(mAddCodeKeyReceiver, filter);
        mICDelPresenter = new ICCardDeletePresenterImpl();


        // The confirm tap switches to the spinner and sets isConfig, then starts the request chain
        // with the user-id lookup.
        mDatabinding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFindView();
                initUserid();
            }
        });
        // The cast below assumes this drawable resource is an AnimationDrawable.
        mDatabinding.ivContent.setImageResource(R.drawable.anim_new_iccard);
        animationDrawable = (AnimationDrawable) mDatabinding.ivContent.getDrawable();
        animationDrawable.start();
        mGetUseridPresent = new GetUseridPresenterImpl(this);
    }

    private void showFindView(){
        // isConfig is set before any request goes out, so a back press during the server round
        // trips is already blocked.
        isConfig = true;
        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.GONE);
        mDatabinding.layUpdating.setVisibility(View.VISIBLE);
        mDatabinding.imageUpdating.setImageResource(R.mipmap.icon_lock);
        startRotate();
    }

    private void startRotate(){
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        mDatabinding.updateLoading.startAnimation(rotateAnimation);
    }

    /**
     * Rolls back a failed write by asking the server to remove the card record made by initCardId,
     * flagged as a failed set, then shows the failure layout. The message falls back to a generic
     * not-found text when errmsg is null or empty. The is_data_report flag is added only for
     * new-BLE locks that are not net locks.
     */
    private void deleteCard(String errmsg) {
        ICCardDeleteRequest request = new ICCardDeleteRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setCardid(mCoidid);
        request.setUserid(mUserid);
        request.setSet_failed("1");
        if (mCurrentDevice.isNewBleModle() && !mCurrentDevice.isNetLock()) {
            request.setIs_data_report("1");
        }
        mICDelPresenter.iccardDeleteAction(request);
        isConfig = false;
        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.VISIBLE);
        mDatabinding.layUpdating.setVisibility(View.GONE);
        mDatabinding.imageErr.setImageResource(R.mipmap.image_result_failed);
        mDatabinding.tvErrResult.setText(R.string.str_set_failed);
        if(!TextUtils.isEmpty(errmsg)) {
            mDatabinding.tvErrMsg.setText(errmsg);
        }else{
            mDatabinding.tvErrMsg.setText(R.string.str_set_failed_nofound);
        }
        mDatabinding.tvProblem.setVisibility(View.VISIBLE);
        // Both the image and the result text restart the whole chain from the user-id lookup, so a
        // retry creates a new card record instead of reusing mCoidid.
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
                Intent intent = new Intent(ICCardActivity.this, FaqActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Builds the card-add request from mUserid, the card name and the validity window; the reply
     * arrives in notifyICCardAdd.
     */
    private void initCardId() {
        ICCardAddRequest request = new ICCardAddRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        ICCardAddRequest.CardSettingBean settingBean = new ICCardAddRequest.CardSettingBean();
        settingBean.setUserid(mUserid);
        settingBean.setCard_name(mICName);
        ICCardAddRequest.CardSettingBean.ValidTimeBean timeBean = new ICCardAddRequest.CardSettingBean.ValidTimeBean();
        timeBean.setBegin_time(mStarttime + "");
        timeBean.setEnd_time(mEndtime + "");
        settingBean.setValid_time(timeBean);
        request.setCard_setting(settingBean);
        mICAddPresenter.iccardAddAction(request);
    }

    private BroadcastReceiver mAddCodeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A non-empty write-success extra means the lock has accepted the write and
            // configuration is now running. The pending timeout is replaced with a 12 s
            // configuration timeout.
            String step_key = intent.getStringExtra("extra_write_success");
            if (!TextUtils.isEmpty(step_key)) {
                mOutTimeHandler.removeMessages(CODE_SEARCH_CODE);
                mOutTimeHandler.removeMessages(CODE_CONFIG_CODE);
                mOutTimeHandler.sendEmptyMessageDelayed(CODE_CONFIG_CODE, 12 * 1000);
            } else {
                // Without the write-success extra, the broadcast carries the final status: 0 means
                // success, and any other value is mapped to a message by StringUtils.getErrmsg and
                // triggers the rollback.
                dismissLoadingDialog();
                int setStatus = intent.getIntExtra("extra_set_codekey_status", 0);
                // The config timeout is cleared first, so it cannot start a second rollback after
                // this result.
                mOutTimeHandler.removeMessages(CODE_CONFIG_CODE);
                if (setStatus != 0) {
                    deleteCard(StringUtils.getErrmsg(setStatus));
                } else {
                    showSuccessDialog();
                }
                isConfig = false;
            }
        }
    };

    /**
     * Reuses the failure layout with a success image and black text, hiding the message and the
     * FAQ link; the CODE_SUCCESS message then closes the screen after 1000 ms.
     */
    private void showSuccessDialog() {
        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.VISIBLE);
        mDatabinding.layUpdating.setVisibility(View.GONE);
        mDatabinding.imageErr.setImageResource(R.mipmap.image_result_sucess);
        mDatabinding.tvErrResult.setText(R.string.str_ic_set_success);
        mDatabinding.tvErrResult.setTextColor(getResources().getColor(R.color.black));
        mDatabinding.tvErrMsg.setVisibility(View.GONE);
        mDatabinding.tvProblem.setVisibility(View.GONE);
        mOutTimeHandler.sendEmptyMessageDelayed(CODE_SUCCESS, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCardNumUpPresenter.release();
        unregisterReceiver(mAddCodeKeyReceiver);
        // Pending timeouts are dropped so they cannot cancel or delete once the screen is gone.
        mOutTimeHandler.removeMessages(CODE_SEARCH_CODE);
        mOutTimeHandler.removeMessages(CODE_CONFIG_CODE);
    }

    // Handles search/config timeouts and closes the screen after success
    private Handler mOutTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The search stage timed out: the pending SDK action is cancelled by device MAC,
                // and the card record is rolled back with the message for code -1.
                case CODE_SEARCH_CODE:
                    dismissLoadingDialog();
                    cancelAction();
                    deleteCard(StringUtils.getErrmsg(-1));
                    break;
                // The config stage timed out after the write started (32 s after startConfigCard
                // or 12 s after the write-success broadcast); unlike the search case, the loading
                // dialog is not dismissed here.
                case CODE_CONFIG_CODE:
                    cancelAction();
                    deleteCard(StringUtils.getErrmsg(-2));
                    break;
                case CODE_SUCCESS:
                    finish();
                    break;
            }
        }
    };

    /**
     * Stores the server card id and hands the device, card id, user id, admin flag and validity
     * window to the SDK. The id must be a decimal integer string, because Integer.valueOf throws
     * NumberFormatException otherwise.
     */
    private void startAddICCardSetAction(String id) {
        mCoidid = id;
        mCodeIndex = StringUtils.int2byte(Integer.valueOf(mCoidid));
        SIGLockApi.getInstance().setPersonIccardAcion(mCurrentDevice, 31,
                mCoidid, mUserid, isAdmin, mStarttime, mEndtime, new SetPersonCardListener() {
                    @Override
                    public void result(SIGLockResp resp, String cardnum) {
                        dismissLoadingDialog();
                        mSetCardNum = cardnum;
                        int errCode = resp.errCode;
                        // Removing the config timeout here stops the handler from rolling back a
                        // write that has already reported.
                        mOutTimeHandler.removeMessages(CODE_CONFIG_CODE);
                        if (errCode != 0) {
                            deleteCard(resp.errStr);
                        } else {
                            // An empty card number from the lock leaves nothing to upload, so
                            // success shows at once; otherwise the number is uploaded first and
                            // notifyCardNumUp shows success.
                            if(TextUtils.isEmpty(mSetCardNum)) {
                                showSuccessDialog();
                            }else{
                                upCardNum();
                            }
                        }
                        isConfig = false;
                    }

                    @Override
                    public void startConfigCard() {
                        // Once the lock starts configuring, the search timeout gives way to a 32 s
                        // configuration timeout.
                        mOutTimeHandler.removeMessages(CODE_SEARCH_CODE);
                        mOutTimeHandler.sendEmptyMessageDelayed(CODE_CONFIG_CODE, 32000);
                    }
                });
    }

    /**
     * Reports the card number the lock read to the server under the same card id; the reply
     * arrives in notifyCardNumUp.
     */
    private void upCardNum(){
        showLoadingMessage("",true);
        CardNumUpRequest request = new CardNumUpRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setCard_num(mSetCardNum);
        request.setCardid(mCoidid);
        mCardNumUpPresenter.cardNumUpAction(request);
    }

    private void cancelAction() {
        SIGLockApi.getInstance().cancelAction(mCurrentDevice.getMac());
    }

    @Override
    public void notifyICCardAdd(ICCardAddResult result) {
        dismissLoadingDialog();
        // A server errcode of "0" means the record was created, and its card id drives the lock
        // write. Any other code shows the server message, or a generic one when that is null,
        // without touching the lock.
        if (result.getErrcode().equals("0")) {
            startAddICCardSetAction(result.getCardid());
        } else {
            String msg = result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error);
            showErrMsg(msg);
            isConfig = false;
        }
    }

    /**
     * Shows the failure layout for server-side errors that come before any lock write. Unlike
     * deleteCard, it sends no delete, and its retry taps restart from the user-id lookup.
     */
    @Override
    public void showErrMsg(String str) {
        dismissLoadingDialog();
        isConfig = false;
        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.VISIBLE);
        mDatabinding.layUpdating.setVisibility(View.GONE);
        mDatabinding.imageErr.setImageResource(R.mipmap.image_result_failed);
        mDatabinding.tvErrResult.setText(R.string.str_set_failed);
        mDatabinding.tvErrMsg.setText(str);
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
    }

    /**
     * Requests a user id for the phone number, with share "0" and the validity window;
     * useridResult receives the reply and continues with initCardId.
     */
    private void initUserid() {
        GetUseridRequest request = new GetUseridRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        GetUseridRequest.SendSettingBean settingBean = new GetUseridRequest.SendSettingBean();
        settingBean.setPhone(mPhone);
        settingBean.setShare("0");
        GetUseridRequest.SendSettingBean.ValidTimeBean timeBean = new GetUseridRequest.SendSettingBean.ValidTimeBean();
        timeBean.setBegin_time(mStarttime + "");
        timeBean.setEnd_time(mEndtime + "");
        settingBean.setValid_time(timeBean);
        request.setSend_setting(settingBean);
        mGetUseridPresent.getUseridAction(request);
    }

    @Override
    public void useridResult(GetUseridResult result) {
        if (result.getErrcode().equals("0")) {
            mUserid = result.getUserid();
            initCardId();
        } else {
            isConfig = false;
            String msg = result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error);
            showErrMsg(msg);
        }
    }

    @Override
    public void showErrorMsg(String errmsg) {
        dismissLoadingDialog();
        showToast("IC卡配置成功，但卡号上传失败:" + errmsg);
    }

    @Override
    public void notifyCardNumUp(SimpleResult result) {
        dismissLoadingDialog();
        if(result.getErrcode().equals("0")){
            showSuccessDialog();
        }else{
            showToast("IC卡配置成功，但卡号上传失败:" + (result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error)));
        }
    }
}
