/*
 * Lets a property manager switch one room between a lock view and a router view, and issue a
 * renter a six-digit door code on the room's selected lock. The LockFragment reports the chosen
 * device and room through SendMessageValue, and oneShareNum then starts the share flow. Some locks
 * first fetch a userid through useridResult; all locks then ask the server for a code id, handled
 * in notifyAddCodeKey. startAddCodeKeyAction writes the code to the lock through SIGLockApi.
 * Success is reported back with notifyCodeSuccess; failure or timeout rolls back the server record
 * with deleteCodeKey, unless the share is a re-add.
 */
package braneto.com.sighome.sigsteward.model.router;

import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import java.security.SecureRandom;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.databinding.ActivityDeviceBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.AddCodeKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeleteCodeKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetUseridRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.NotifyCodeSuccessRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.AddCodeKeyResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetUseridResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryApartContractsResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.activity.MenuItemActivity;
import braneto.com.sighome.sigsteward.model.fragment.LockFragment;
import braneto.com.sighome.sigsteward.model.fragment.RouterFragment;
import braneto.com.sighome.sigsteward.presenter.AddCodeKeyPresent;
import braneto.com.sighome.sigsteward.presenter.DeleteCodeKeyPresent;
import braneto.com.sighome.sigsteward.presenter.GetUseridPresenter;
import braneto.com.sighome.sigsteward.presenter.NotifyCodeSuccessPresent;
import braneto.com.sighome.sigsteward.presenter.impl.AddCodeKeyPresentImpl;
import braneto.com.sighome.sigsteward.presenter.impl.DeleteCodeKeyPresentImpl;
import braneto.com.sighome.sigsteward.presenter.impl.GetUseridPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.NotifyCodeSuccessPresentImpl;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.AddCodeKeyView;
import braneto.com.sighome.sigsteward.view.GetUseridView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetPersonCodeListener;
import braneto.com.sighomesdk.listener.SetTimeCodeListener;

public class DeviceActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, LockFragment.CallBackValue, AddCodeKeyView, GetUseridView{
    /**
     * Static, so the chosen tab outlives this instance and is reused by the next DeviceActivity
     * until onCreate recomputes it; init reads it on every resume.
     */
    public static boolean isLock = true;

    private ActivityDeviceBinding binding;
    private FragmentManager fm;
    private LockFragment lockFragment;
    private RouterFragment routerFragment;
    private QueryRoomListResult.ApartmentListBean mCurrentRoom;
    /**
     * Static and set only by SendMessageValue, so every share, delete and notify step works on the
     * device the LockFragment last reported; any of them before that callback has no device to
     * use.
     */
    private static DevicesListResult.DevicesBean mCurrentDevice;
    private BroadcastReceiver mAddCodeKeyReceiver;
    private AddCodeKeyPresent mLocalPresent;
    private QueryApartContractsResult.DataBean mShareitem;
    /**
     * Copied from the room's bind field; showSetting compares it with "1" to decide whether the
     * settings icon shows.
     */
    private String isBind;
    private AlertDialog reAddDialog;
    /**
     * The server's readd flag from the last add-code-key result; "1" suppresses the failure toast
     * and the rollback delete in the person-code and broadcast paths, and the rollback delete on
     * timeout.
     */
    private String isReAdd;
    private DeleteCodeKeyPresent mDeletePresent;
    private NotifyCodeSuccessPresent mSuccessPresent;
    private GetUseridPresenter mGetUseridPresent;
    /**
     * Filled only by useridResult, then passed to setPersonCodeAction.
     */
    private String mUserid;
    /**
     * Code id returned by the server, set just before the lock write so deleteCodeKey and
     * notifyCodeSuccess refer to the same record.
     */
    private String mCoidid;
    /**
     * The six-digit code last generated by startAddCodeKeyAction and reported to the server on
     * success.
     */
    private String mCode;
    private String activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_device);
        mCurrentRoom = (QueryRoomListResult.ApartmentListBean) getIntent().getSerializableExtra("room");
        Log.e("room",mCurrentRoom.getApartName()+"");
        activity = getIntent().getStringExtra("activity");
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fm = this.getFragmentManager();
        lockFragment = new LockFragment();
        routerFragment = new RouterFragment();
        // A non-empty "activity" extra opens on the router tab; otherwise the lock tab is the
        // default.
        if(!TextUtils.isEmpty(activity)){
            isLock = false;
        }else{
            isLock = true;
        }

        // A room with no lock device id but with a gateway device id is forced onto the router
        // tab, even when the default was the lock.
        if(TextUtils.isEmpty(mCurrentRoom.getDeviceId()) && !TextUtils.isEmpty(mCurrentRoom.getGateWayDeviceId())){
            isLock = false;
        }
        mLocalPresent = new AddCodeKeyPresentImpl(this);
        mDeletePresent = new DeleteCodeKeyPresentImpl();
        mSuccessPresent = new NotifyCodeSuccessPresentImpl();
        mGetUseridPresent = new GetUseridPresenterImpl(this);
    }

    private void showSuccessDialog() {
        SimplePrompt.getIntance().showSuccessMessage(this,getString(R.string.str_share_codekey_success));
    }

    /**
     * 通知服务器授权成功
     */
    private void notifyCodeSuccess() {
        NotifyCodeSuccessRequest successRequest = new NotifyCodeSuccessRequest();
        // Relies on mCoidid and mCode from the same startAddCodeKeyAction call, and on mShareitem
        // from oneShareNum, so it is only called from the success branches of the lock write.
        successRequest.setDeviceid(mCurrentDevice.getDeviceid());
        successRequest.setPhone(mShareitem.getRenterPhone());
        successRequest.setCode_id(mCoidid);
        successRequest.setDigital_code(mCode);
        mSuccessPresent.notifyCodeSuccessAction(successRequest);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the checked tab and the visible fragment are reapplied from the
        // static isLock each time the screen returns.
        init();
        // Read after init so showSetting sees the current bind value together with the tab that
        // init just checked.
        isBind = mCurrentRoom.getBind();
        showSetting();
    }

    private void init(){
       if(isLock){
           binding.btnLock.setChecked(true);
           showLock();
       }else {
           binding.btnRouter.setChecked(true);
           showRouter();
       }
        binding.choose.setOnCheckedChangeListener(this);
        binding.imageSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceActivity.this,MenuItemActivity.class);
                intent.putExtra("room", mCurrentRoom);
                // Passes the device from the last SendMessageValue; before that callback this
                // extra carries whatever the static field already holds.
                intent.putExtra("extra_gateban",mCurrentDevice);
                startActivity(intent);
            }
        });
    }

    public QueryRoomListResult.ApartmentListBean getRoom(){
        return mCurrentRoom;
    }

    private void showSetting(){
        // The settings icon shows only when the room is bound ("1") and the lock tab is checked;
        // showRouter also hides it on its own.
        if(isBind.equals("1") && binding.btnLock.isChecked()){
            binding.imageSetting.setVisibility(View.VISIBLE);
        }else{
            binding.imageSetting.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the router fragment only if it is added and visible, then shows the lock fragment or
     * adds it to frame_layout the first time; the isAdded check keeps the single instance from
     * being added twice.
     */
    private void showLock(){
            if(routerFragment.isAdded() && !routerFragment.isHidden()){
                fm.beginTransaction().hide(routerFragment).commit();
            }
            if(lockFragment.isAdded()){
                fm.beginTransaction().show(lockFragment).commit();
            }else{
                fm.beginTransaction().add(R.id.frame_layout,lockFragment).commit();
            }

    }
    /**
     * Mirror of showLock for the router fragment, and it always hides the settings icon, because
     * that icon belongs to the lock tab.
     */
    private void showRouter(){
        binding.imageSetting.setVisibility(View.GONE);

            if(lockFragment.isAdded() && !lockFragment.isHidden()){
                fm.beginTransaction().hide(lockFragment).commit();
            }

            if(routerFragment.isAdded()){
                fm.beginTransaction().show(routerFragment).commit();
            }else{
                fm.beginTransaction().add(R.id.frame_layout,routerFragment).commit();
            }

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.btn_lock:
                // Writing the static flag here makes the next onResume and the next DeviceActivity
                // reopen on this tab.
                isLock = true;
                showSetting();
                showLock();
                break;
            case R.id.btn_router:
                isLock = false;
                showRouter();
                break;
        }
    }

    /**
     * Callback from LockFragment: replaces both the device and the room, so the settings icon is
     * re-evaluated against the new room's bind value.
     */
    @Override
    public void SendMessageValue(DevicesListResult.DevicesBean value,QueryRoomListResult.ApartmentListBean room) {
        mCurrentDevice = value;
        this.mCurrentRoom = room;
        isBind = room.getBind();
        showSetting();
    }


    /**
     * Entry point of the share flow for one renter. It stores the renter for every later step,
     * which all read mShareitem. Devices that are neither 4X nor new BLE get an add-code-key
     * request at once, named after the renter or, if that is empty, the phone. The other devices
     * go through initUserid first.
     */
    public void oneShareNum(QueryApartContractsResult.DataBean item){
        this.mShareitem = item;
        String phone = item.getRenterPhone();
        String name = item.getRenter();
        // 4X锁和新蓝牙锁需先获取userid
        if(!mCurrentDevice.is4XLock() && !mCurrentDevice.isNewBleModle()){
            AddCodeKeyRequest addCodeKeyRequest = new AddCodeKeyRequest();
            addCodeKeyRequest.setDeviceid(mCurrentDevice.getDeviceid());
            addCodeKeyRequest.setPhone(phone);
            if (!TextUtils.isEmpty(name)) {
                addCodeKeyRequest.setName(name);
            }else{
                addCodeKeyRequest.setName(phone);
            }
            AddCodeKeyRequest.ValidTimeBean validTimeBean = new AddCodeKeyRequest.ValidTimeBean();
            // The renter times are divided by 1000 as integers, so the value is in whole seconds
            // and the remainder is dropped: 1234567 becomes "1234".
            validTimeBean.setBegin_time(""+item.getStartTime() / 1000);
            validTimeBean.setEnd_time(""+item.getEndTime() / 1000);

            addCodeKeyRequest.setValid_time(validTimeBean);
            mLocalPresent.addCodeKeyAction(addCodeKeyRequest);
            // The loading prompt is shown only on this direct branch; notifyAddCodeKey dismisses
            // it when the server answers.
            showLoadingMessage("",false);
        }else{
            initUserid();
        }
    }

    /**
     * Asks the server for a renter userid on the selected device, with share "0" and the contract
     * period in seconds; the answer comes back through useridResult.
     */
    private void initUserid() {
        GetUseridRequest request = new GetUseridRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());

        GetUseridRequest.SendSettingBean sendSetting = new GetUseridRequest.SendSettingBean();
        sendSetting.setPhone(mShareitem.getRenterPhone());
        sendSetting.setShare("0");

        GetUseridRequest.SendSettingBean.ValidTimeBean date = new GetUseridRequest.SendSettingBean.ValidTimeBean();
        date.setBegin_time(""+mShareitem.getStartTime() / 1000);
        date.setEnd_time(""+ mShareitem.getEndTime() / 1000);
        sendSetting.setValid_time(date);
        request.setSend_setting(sendSetting);
        mGetUseridPresent.getUseridAction(request);
    }

    @Override
    public void showErrorMsg(String errMsg) {
        dismissLoadingDialog();
        showToast(errMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver clears itself after it handles one broadcast, so the null check unregisters
        // it only when it is still waiting.
        mLocalPresent.release();
        if(mAddCodeKeyReceiver != null)
            unregisterReceiver(mAddCodeKeyReceiver);
    }

    @Override
    public void notifyAddCodeKey(AddCodeKeyResult result) {
        // Stored before the errcode check, because the later lock and timeout callbacks decide
        // whether to roll back from this value.
        isReAdd = result.getReadd();
        dismissLoadingDialog();
        if(result.getErrcode().equals("0")){
            if(result.getReadd().equals("1")){
                reAddDialog = new AlertDialog(this).builder().setMsg("您已经给该号码授权过钥匙，再次授权将覆盖之前的钥匙信息").setNegativeButton(getResources().getString(R.string.str_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reAddDialog.dismiss();
                    }
                }).setPositiveButton(getResources().getString(R.string.str_sure_no_space), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reAddDialog.dismiss();
                        showLoadingMessage("正在授权，请稍后...",false);
                        startAddCodeKeyAction(result.getCode_id(),result.getIsadmin());
                    }
                });
                reAddDialog.show();
            }else{
                showLoadingMessage("正在授权，请稍后...",false);
                startAddCodeKeyAction(result.getCode_id(),result.getIsadmin());
            }

        }else{
            String errmsg = result.getErrmsg()!=null ? result.getErrmsg() : getString(R.string.str_normal_error);
            HttpErrorHandler.handlerError(result.getErrcode(),errmsg,true,this);
        }
    }

    /**
     * Writes a new code to the lock under the server's code id. Either a broadcast registered here
     * or an SDK listener reports the result. Success notifies the server and shows the success
     * prompt. Failure shows a toast and deletes the server record, except where the re-add rule
     * skips it.
     */
    private void startAddCodeKeyAction(final String coidid, final String isAdmin) {

        // The receiver is registered only if none is pending, and it unregisters itself and resets
        // to null after one broadcast, so each share gets a new registration.
        if(mAddCodeKeyReceiver == null){
            mAddCodeKeyReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    dismissLoadingDialog();
                    // The gateban action carries a boolean status; the other action carries an int
                    // error code where 0 means success.
                    if(intent.getAction().equals("sigsteward_gateban_set_codekey_action")){
                        // 移除超时回调
                        mOutTimeHandler.removeMessages(0);
                        boolean isSuccess = intent.getBooleanExtra("extra_set_codekey_status",false);
                        if(!isSuccess){
                            showToast(getString(R.string.str_show_codekey_failed));
                            deleteCodeKey();
                        }else{
                            notifyCodeSuccess();
                            showSuccessDialog();
                        }
                    }else{
                        dismissLoadingDialog();
                        // 移除超时回调
                        mOutTimeHandler.removeMessages(0);
                        int errCode = intent.getIntExtra("extra_set_codekey_status",0);
                        if(errCode != 0){
                            // 重复授权时不提示也不删除
                            if(!isReAdd.equals("1")) {
                                showToast(StringUtils.getErrmsg(errCode));
                                deleteCodeKey();
                            }
                        }else{
                            notifyCodeSuccess();
                            showSuccessDialog();
                        }
                    }
                    unregisterReceiver(mAddCodeKeyReceiver);
                    mAddCodeKeyReceiver = null;
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("sigsteward_gateban_set_codekey_action");
            filter.addAction("sigstewardgatelock_set_personol_code_action");
            registerReceiver(mAddCodeKeyReceiver,filter);
        }

        // 六位数字密码
        mCode = (new SecureRandom().nextInt(900000) + 100000) + "";
        // Code locks use setTimeCodeKeyAction with type 1; every other lock uses
        // setPersonCodeAction with 31 and the userid from useridResult.
        if(mCurrentDevice.isCodeLock()){
            mCoidid = coidid;
            SIGLockApi.getInstance().setTimeCodeKeyAction(mCurrentDevice, mCode, mCoidid, 1, mShareitem.getStartTime() / 1000, mShareitem.getEndTime() / 1000, isAdmin.equals("1"), new SetTimeCodeListener() {
                @Override
                public void result(SIGLockResp resp) {
                    dismissLoadingDialog();
                    // Any non-zero errCode on this path shows the error and deletes the server
                    // record; it does not check isReAdd.
                    if(resp.errCode != 0){
                        showToast(resp.errStr);
                        deleteCodeKey();
                    }else{
                        notifyCodeSuccess();
                        showSuccessDialog();
                    }
                }
            });
        }else{
            mCoidid = coidid;
            StringUtils.int2byte(Integer.valueOf(coidid));
            SIGLockApi.getInstance().setPersonCodeAction(mCurrentDevice,31,mCoidid,mCode,mUserid,isAdmin.equals("1"),false, mShareitem.getStartTime() / 1000, mShareitem.getEndTime() / 1000, new SetPersonCodeListener() {
                @Override
                public void result(SIGLockResp resp) {
                    dismissLoadingDialog();
                    // 移除超时回调
                    mOutTimeHandler.removeMessages(0);
                    if(resp.errCode != 0){
                        // 重复授权时不提示也不删除
                        if(!isReAdd.equals("1")) {
                            showToast(resp.errStr);
                            deleteCodeKey();
                        }
                    }else{
                        notifyCodeSuccess();
                        showSuccessDialog();
                    }
                }
            });
        }
    }

    /**
     * Timeout path: it closes the loading prompt and always shows the timeout toast, and it
     * deletes the server record only when this is not a re-add.
     */
    private Handler mOutTimeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            // 重复授权时超时不删除
            if(!isReAdd.equals("1")){
                deleteCodeKey();
                showToast(getString(R.string.str_show_codekey_outtime));
            }else {
                showToast(getString(R.string.str_show_codekey_outtime));
            }
            cancelAction();
        }
    };

    private void cancelAction(){

    }

    /**
     * 授权失败，则需要删除
     */
    private void deleteCodeKey() {
        DeleteCodeKeyRequest deleteCodeKeyRequest = new DeleteCodeKeyRequest();
        deleteCodeKeyRequest.setDeviceid(mCurrentDevice.getDeviceid());
        deleteCodeKeyRequest.setCode_id(mCoidid);
        mDeletePresent.deleteCodeKeyAction(deleteCodeKeyRequest);
    }

    @Override
    public void showErrMsg(String errMsg) {
        dismissLoadingDialog();
        showToast(errMsg);
    }

    @Override
    public void useridResult(GetUseridResult result) {
        if(result.getErrcode().equals("0")){
            mUserid = result.getUserid();
            AddCodeKeyRequest request = new AddCodeKeyRequest();
            request.setDeviceid(mCurrentDevice.getDeviceid());
            request.setUserid(mUserid);
            request.setCode_type("0");
            request.setName(mShareitem.getRenter());

            AddCodeKeyRequest.ValidTimeBean validTimeBean = new AddCodeKeyRequest.ValidTimeBean();
            validTimeBean.setBegin_time(""+mShareitem.getStartTime() / 1000);
            validTimeBean.setEnd_time(""+mShareitem.getEndTime() / 1000);
            request.setValid_time(validTimeBean);
            mLocalPresent.addCodeKeyAction(request);
        }else{
            dismissLoadingDialog();
            String errmsg = result.getErrmsg()!=null ? result.getErrmsg() : getString(R.string.str_normal_error);
            HttpErrorHandler.handlerError(result.getErrcode(),errmsg,true,this);
        }
    }
}
