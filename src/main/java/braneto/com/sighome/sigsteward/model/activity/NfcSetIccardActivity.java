/*
 * Adds an NFC card to a lock device in two stages: the server first registers the card and returns
 * a card id, and then the card is written to the lock through SIGLockApi. A tapped tag's id
 * arrives in onNewIntent as hex text, showFindView switches to the progress layout, and initCardId
 * sends the add request whose reply reaches notifyICCardAdd. The lock write's outcome comes back
 * through the NFCCardListener callback or a broadcast; mOutTimeHandler enforces timeouts. Each
 * failure path ends in deleteCard, which removes the server record and shows a retry view. The
 * isConfig flag, shared across these methods, blocks leaving the screen while a stage is in
 * progress.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.BaseNfcActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.FragmentNfcIccardBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.ICCardAddRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ICCardDeleteRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.ICCardAddResult;
import braneto.com.sighome.sigsteward.presenter.ICCardAddPresenter;
import braneto.com.sighome.sigsteward.presenter.ICCardDeletePresenter;
import braneto.com.sighome.sigsteward.presenter.impl.ICCardAddPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.ICCardDeletePresenterImpl;
import braneto.com.sighome.sigsteward.service.BluetoothService;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.ICCardAddView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.req.CardEntity;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.NFCCardListener;

public class NfcSetIccardActivity extends BaseNfcActivity implements ICCardAddView {
    /**
     * Device passed in as the "extra_gateban" extra; its device id goes into both server requests,
     * its mac into cancelAction, and the object itself to SIGLockApi.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;
    private byte[] mCodeIndex;
    /**
     * True from showFindView until a success or failure path resets it; while true, the toolbar
     * arrow shows a toast instead of finishing.
     */
    private boolean isConfig = false;
    private boolean isAdmin;
    private String mPhone;
    private String mICName;
    private long mStarttime,mEndtime;
    private ICCardAddPresenter mICAddPresenter;
    private ICCardDeletePresenter mICDelPresenter;
    /**
     * Card id assigned by the server in notifyICCardAdd; deleteCard sends it back so a failed
     * write does not leave a server record behind.
     */
    private String mCoidid;
    private boolean isIncase;
    /**
     * Hex form of the tag id, used as the card number for both the server request and the lock
     * write.
     */
    private String mTagText;
    NfcAdapter adapter;
    NfcManager manager;
    /**
     * Raw tag id; once set it is never cleared here, so it acts as a latch that makes onNewIntent
     * accept only the first tag.
     */
    private byte[] nfcid;
    private AnimationDrawable animationDrawable;
    private FragmentNfcIccardBinding mDatabinding;

    /**
     * Handles two kinds of broadcast on the NFC set action: a non-empty "extra_write_success"
     * extra marks an intermediate step, anything else carries the final result code.
     */
    private BroadcastReceiver mAddCodeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String isWriteSuccess = intent.getStringExtra("extra_write_success");
            if (!TextUtils.isEmpty(isWriteSuccess)) {
                mOutTimeHandler.removeMessages(CODE_SEARCH_CODE);
                // Replaces the search timeout with a 12000 ms configuration timeout, so the lock
                // gets 12 seconds after the write to report a result.
                mOutTimeHandler.sendEmptyMessageDelayed(CODE_CONFIG_CODE, 12000);
            } else {//配置结果
                dismissLoadingDialog();
                // A missing "result" extra defaults to 0, which is handled as success.
                int reslt = intent.getIntExtra("result", 0);//0表示设置成功
                mOutTimeHandler.removeMessages(CODE_CONFIG_CODE);
                mOutTimeHandler.removeMessages(CODE_SEARCH_CODE);
                if (reslt != 0) {
                    deleteCard(StringUtils.getErrmsg(reslt));
                } else {
                    showSuccessDialog();
                }
                // Reset only on the final result, so the user can leave again after either
                // outcome.
                isConfig = false;
            }
        }
    };
    private static final int CODE_SEARCH_CODE = 0;//搜索蓝牙的超时时间
    private static final int CODE_CONFIG_CODE = 1;//配置门锁登录密码超时时间
    private static final int CODE_SUCCESS = 2;
    /**
     * Runs on the thread that created the activity; the search and config messages are timeouts
     * that cancel the Bluetooth action and roll back the server card, while CODE_SUCCESS closes
     * the screen.
     */
    private Handler mOutTimeHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CODE_SEARCH_CODE: // 搜索超时
                    dismissLoadingDialog();
                    cancelAction();
                    deleteCard(StringUtils.getErrmsg(-1));
                    break;
                case CODE_CONFIG_CODE://配置密码超时
                    cancelAction();
                    deleteCard(StringUtils.getErrmsg(-2));
                    break;
                case CODE_SUCCESS://添加成功后关闭页面
                    finish();
                    break;
            }
        }
    };
    /**
     * 添加不成功时删除服务器分配的卡并显示失败
     */
    private void deleteCard(String errmsg) {
        // Sends the delete request for mCoidid with set_failed "1" and then shows the failure
        // layout; if mCoidid was never set, the request carries null as the card id.
        ICCardDeleteRequest req = new ICCardDeleteRequest();
        req.setDeviceid(mCurrentDevice.getDeviceid());
        req.setCardid(mCoidid);
        req.setSet_failed("1");
        mICDelPresenter.iccardDeleteAction(req);
        isConfig = false;
        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.VISIBLE);
        mDatabinding.layUpdating.setVisibility(View.GONE);
        mDatabinding.imageErr.setImageResource(R.mipmap.image_result_failed);
        mDatabinding.tvErrResult.setText(R.string.str_set_failed);
        // Falls back to a generic "not found" text when the lock supplied no message.
        if (!TextUtils.isEmpty(errmsg)) {
            mDatabinding.tvErrMsg.setText(errmsg);
        } else
            mDatabinding.tvErrMsg.setText(R.string.str_set_failed_nofound);
        mDatabinding.tvProblem.setVisibility(View.VISIBLE);
        // Tapping the error image or text retries with the same mTagText, restarting from the
        // server add, because nfcid stays set and a new tap would be ignored.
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
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.fragment_nfc_iccard);
        // All extras are read once; a missing "starttime" or "endtime" becomes 0 and is sent as
        // such.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mPhone=getIntent().getStringExtra("phone");
        mICName=getIntent().getStringExtra("name");
        mStarttime=getIntent().getLongExtra("starttime",0);
        mEndtime=getIntent().getLongExtra("endtime",0);
        // Requires the "phone" extra; if it is absent, mPhone is null and equals throws.
        isAdmin = mPhone.equals(BaseApplication.getInstance().getPhone());
        mDatabinding.layToolbar.toolbar.setTitle("");
        mDatabinding.layToolbar.tvTitle.setText(getResources().getString(R.string.str_add_ic));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        //设置向左的箭头
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isConfig) {
                    showToast(getString(R.string.str_confinging));
                } else
                    finish();
            }
        });
        mICAddPresenter = new ICCardAddPresenterImpl(this);
        IntentFilter filterCode = new IntentFilter();
        filterCode.addAction("sigsteward_gateban_set_nfc_action");
        // Paired with unregisterReceiver in onDestroy; registering once per onCreate keeps the two
        // calls balanced.
        registerReceiver(mAddCodeKeyReceiver, filterCode);
        mICDelPresenter=new ICCardDeletePresenterImpl();
        mDatabinding.ivContent.setImageResource(R.drawable.anim_nfc_iccard);
        animationDrawable = (AnimationDrawable) mDatabinding.ivContent.getDrawable();
        animationDrawable.start();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The manager and adapter are fetched once; a null adapter means the device has no NFC
        // support, and the reminder is then skipped.
        if (manager == null) {
            manager = (NfcManager) getSystemService(Context.NFC_SERVICE);
            adapter = manager.getDefaultAdapter();
        }
        // The reminder appears on every resume while NFC stays off, including after returning from
        // the settings screen.
        if (adapter != null && !adapter.isEnabled()) {
            new AlertDialog(this).builder().setTitle(getString(R.string.str_kindly_reminder)).setMsg("请打开NFC！")
                    .setPositiveButton("去打开", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                            startActivity(intent);
                        }
                    }).show();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // Later tags are ignored for the rest of this activity's life, even after a failure.
        if (nfcid != null) {
            return;
        }
        nfcid = tag.getId();
        mTagText = StringUtils.bytesToHexString(tag.getId());
        showFindView();
        initCardId();
    }

    /**
     * 收到nfc卡ID后向服务器添加
     */
    private void initCardId() {
        // Builds the server add request from the extras and the tag text; the reply arrives
        // asynchronously in notifyICCardAdd or showErrMsg.
        ICCardAddRequest req=new ICCardAddRequest();
        req.setDeviceid(mCurrentDevice.getDeviceid());
        ICCardAddRequest.CardSettingBean cardSetting=new ICCardAddRequest.CardSettingBean();
        cardSetting.setCard_name(mICName);
        cardSetting.setName(mICName);
        cardSetting.setCard_num(mTagText);
        cardSetting.setPhone(mPhone);
        ICCardAddRequest.CardSettingBean.ValidTimeBean time=new ICCardAddRequest.CardSettingBean.ValidTimeBean();
        // Times are sent as decimal strings of the longs from the intent, for example 0 becomes
        // "0".
        time.setBegin_time(mStarttime+"");
        time.setEnd_time(mEndtime+"");
        cardSetting.setValid_time(time);
        req.setCard_setting(cardSetting);
        mICAddPresenter.iccardAddAction(req);
    }

    /**
     * 显示添加成功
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
        // The success layout stays visible for one second before CODE_SUCCESS finishes the
        // activity.
        mOutTimeHandler.sendEmptyMessageDelayed(CODE_SUCCESS,1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending timeouts are removed so they cannot run deleteCard or cancelAction after the
        // activity is gone.
        unregisterReceiver(mAddCodeKeyReceiver);
        mOutTimeHandler.removeMessages(CODE_SEARCH_CODE);
        mOutTimeHandler.removeMessages(CODE_CONFIG_CODE);
    }

    private void startAddICCardSetAction(String coidid) {
        mCoidid=coidid;
        // The card id must be a decimal integer string; otherwise Integer.valueOf throws
        // NumberFormatException.
        int temp = Integer.valueOf(coidid);
        mCodeIndex = StringUtils.int2byte(temp);
        CardEntity req = new CardEntity();
        req.setCardNum(mTagText);
        req.setStartTime(mStarttime);
        req.setEndTime(mEndtime);
        // The callback handles the result like the final branch of the broadcast receiver: it
        // clears both timeouts, then either rolls back the card with the SDK's error text or shows
        // success.
        SIGLockApi.getInstance().nfcCardAction(mCurrentDevice, req, 1, new NFCCardListener() {
            @Override
            public void result(SIGLockResp resp) {
                dismissLoadingDialog();
                int reslt = resp.errCode;
                mOutTimeHandler.removeMessages(CODE_CONFIG_CODE);
                mOutTimeHandler.removeMessages(CODE_SEARCH_CODE);
                if (reslt != 0) {
                    deleteCard(resp.errStr);
                } else {
                    showSuccessDialog();
                }
                isConfig = false;
            }
        });
    }

    @Override
    public void notifyICCardAdd(ICCardAddResult result) {
        dismissLoadingDialog();
        // Errcode is compared as the string "0", so a null errcode would throw; on failure no card
        // was assigned, so only the error view is shown and deleteCard is not needed.
        if (!result.getErrcode().equals("0")) {
            String errmsg = result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error);
            showErrMsg(errmsg);
            isConfig = false;
        } else {
            // For a network lock the server returns no card id, which means the card is already in
            // place, so the lock write is skipped.
            if(mCurrentDevice.isNetLock()&&TextUtils.isEmpty(result.getCardid())){//网络锁也是nfc卡，但是不需要下发
                showSuccessDialog();
            }else
            //分配ID成功 开始添加
            startAddICCardSetAction(result.getCardid());
        }
    }

    @Override
    public void showErrMsg(String message) {
        dismissLoadingDialog();
        // Unlike deleteCard, this sends nothing to the server, because a server-side failure
        // leaves no card to remove.
        isConfig=false;
        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.VISIBLE);
        mDatabinding.layUpdating.setVisibility(View.GONE);
        mDatabinding.imageErr.setImageResource(R.mipmap.image_result_failed);
        mDatabinding.tvErrResult.setText(R.string.str_set_failed);
        mDatabinding.tvErrMsg.setText(message);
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
    }

    private void showFindView() {
        // Set before the request is sent, so the back arrow is blocked from the first moment the
        // progress view appears.
        isConfig=true;
        mDatabinding.laySet.setVisibility(View.GONE);
        mDatabinding.layUpdateErr.setVisibility(View.GONE);
        mDatabinding.layUpdating.setVisibility(View.VISIBLE);
        mDatabinding.imageUpdating.setImageResource(R.mipmap.icon_lock);
        startRotate();
    }

    /**
     * 开启旋转
     */
    private void startRotate() {
        // The rotate animation is reloaded on each call, so every retry restarts the spinner from
        // the beginning.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        mDatabinding.updateLoading.startAnimation(operatingAnim);
    }

    private void cancelAction(){
        // Asks BluetoothService to run command 13 for this device's mac; both timeout branches
        // call it before rolling back the card.
        Intent mIntent = new Intent();
        mIntent.putExtra("cmdid",13);
        mIntent.putExtra("mac",mCurrentDevice.getMac());
        mIntent.setClass(NfcSetIccardActivity.this,BluetoothService.class);
        startService(mIntent);
    }
}
