/*
 * Shows the settings screen for one lock device in one room and runs the device actions offered
 * there. onCreate reads the room and device from intent extras, picks a settings menu by the
 * device's model flags, and shows it with the records menu in two grids whose items receive this
 * activity, the room and the device. The public methods either open a confirmation dialog or start
 * a request through a presenter, and the presenter reports back through the view callbacks
 * implemented here. Each callback dismisses the loading dialog and sends a non-"0" errcode to
 * HttpErrorHandler. On success it updates the shared key map in BaseApplication, shows a prompt or
 * starts another activity. Resetting the bluetooth key takes three steps (the server issues a key,
 * the SDK writes it to the lock, the server is told), and syncing the time fetches server time
 * before writing it to the lock.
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
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.common.AppManager;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityMenuItemBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.CloudTimeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeviceNeedRomoteUpdateRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetHardwareVersionRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.NotifyDeviceUpdateRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ResetAesRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ResetBlurtoothKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ResetedBluKeyNotifyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.UnBindRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.CloudTimeResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DeviceNeedRomoteUpdateResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetHardwareVersionResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.NotifyDeviceUpdateResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.ResetAesResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.ResetBluKeyResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.ResetLockBleKeyResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.ResetedBluKeyNotifyResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.UnBindResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.adapter.MenuAdapter;
import braneto.com.sighome.sigsteward.model.entity.MenuItem;
import braneto.com.sighome.sigsteward.model.fragment.LockFragment;
import braneto.com.sighome.sigsteward.model.router.DeviceActivity;
import braneto.com.sighome.sigsteward.presenter.GatebanPresenter;
import braneto.com.sighome.sigsteward.presenter.GetHardwareVersionPresenter;
import braneto.com.sighome.sigsteward.presenter.NotifyUpdateDevicePresenter;
import braneto.com.sighome.sigsteward.presenter.QueryNeedUpdateDevicePresenter;
import braneto.com.sighome.sigsteward.presenter.ResetAesPresenter;
import braneto.com.sighome.sigsteward.presenter.ResetLockBleKeyPresenter;
import braneto.com.sighome.sigsteward.presenter.UnBindPresenter;
import braneto.com.sighome.sigsteward.presenter.UnbindRoomLockPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.CloudTimePresentImpl;
import braneto.com.sighome.sigsteward.presenter.impl.GatebanPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.GetHardwareVersionPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.NotifyUpdateDevicePresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.QueryNeedUpdateDevicePresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.ResetAesPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.ResetLockBleKeyPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.UnBindPresenterImpl;
import braneto.com.sighome.sigsteward.view.CloudTimeView;
import braneto.com.sighome.sigsteward.view.GatebanView;
import braneto.com.sighome.sigsteward.view.GetHardwareVersionView;
import braneto.com.sighome.sigsteward.view.NotifyUpdateDeviceView;
import braneto.com.sighome.sigsteward.view.QueryNeedUpdateDeviceView;
import braneto.com.sighome.sigsteward.view.ResetAesView;
import braneto.com.sighome.sigsteward.view.ResetLockBleKeyView;
import braneto.com.sighome.sigsteward.view.UnBindView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetBleKeyListener;
import braneto.com.sighomesdk.listener.SynLockTimeListener;

/**
 * Implements the view interfaces of the presenters created below, so each presenter can hand its
 * result straight back to this activity.
 */
public class MenuItemActivity extends BaseActivity implements QueryNeedUpdateDeviceView,
        NotifyUpdateDeviceView, GetHardwareVersionView, ResetLockBleKeyView,GatebanView,ResetAesView,UnBindView {

    /**
     * Chosen once in onCreate from the static lists on MenuItem; a null list hides the whole
     * settings section.
     */
    private List<MenuItem> mSetList;
    /**
     * Always MenuItem.mRecodsMenus; a null list hides the records section.
     */
    private List<MenuItem> mRecodList;
    private QueryRoomListResult.ApartmentListBean mCurrentRoom;
    /**
     * Nearly every action reads this device's id, so it must be present in the intent; onCreate
     * dereferences it without a null check.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;
    /**
     * The dialog fields are built on first use and reused on every later call.
     */
    private AlertDialog mChangelockDialog;
    private AlertDialog mConfigDialog;

    private ActivityMenuItemBinding mDatabinding;
    private MenuAdapter mRecordAdapter;
    private MenuAdapter mSetAdapter;
    private QueryNeedUpdateDevicePresenter mUpdatePresent;
    private NotifyUpdateDevicePresenter mNotifyPresent;
    private GetHardwareVersionPresenter versionPresenter;
    /**
     * url, version and info are cached from the hardware version result and forwarded to
     * MasterUpdateActivity.
     */
    private String url;
    private String version;
    private String info;
    private ResetLockBleKeyPresenter mLockBlePresenter;
    /**
     * New firmware version from the update query, used as the update dialog's message.
     */
    private String netLockVersion;
    private AlertDialog updateDialog;
    private GatebanPresenter mPresenter;
    /**
     * Listens only while a bluetooth key reset is in progress; it is removed after a status 4
     * broadcast or in onDestroy.
     */
    private BroadcastReceiver mBlueLisnter;
    /**
     * Key issued by the server in step one of the reset, kept until step three copies it into the
     * shared key map.
     */
    private ResetBluKeyResult mNewKey;
    private UnbindRoomLockPresenter unbindLockPresenter;
    private UnBindPresenter unBindPresenter;
    private AlertDialog unbindDialog;
    private AlertDialog mResetAESDialog;
    private ResetAesPresenter resetAESPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(MenuItemActivity.this,R.layout.activity_menu_item);
        // Both extras are Serializable beans and are cast directly, so a wrong type in the intent
        // throws ClassCastException here.
        mCurrentRoom = (QueryRoomListResult.ApartmentListBean) getIntent().getSerializableExtra("room");
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mDatabinding.toolbar.toolbar.setTitle("");
        mDatabinding.toolbar.tvTitle.setText("设置");
        setSupportActionBar(mDatabinding.toolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The branches are tested in order, so a device matching several flags gets the first one.
        // A new-BLE device that also reports is4XLock gets a new-BLE list, and isNeedChangeVersion
        // picks the 4X list over the 7X one.
        if (mCurrentDevice.isNewBleModle()){
            if (mCurrentDevice.isNeedChangeVersion())
                mSetList = MenuItem.m4XNewBlueLockMenus;
            else mSetList = MenuItem.m7XNewBlueLockMenus;
        }else if (mCurrentDevice.is4XLock()){
            if (mCurrentDevice.isNeedChangeVersion())
                mSetList = MenuItem.m4XLockMenus;
            else mSetList = MenuItem.m7XLockMenus;
        }else if (mCurrentDevice.isIcSetLock() && !mCurrentDevice.isNetLock()){
            // 2X, 3X and new 3X models get the menu with open-time entries; every other model in
            // this branch gets the list without them.
            if (mCurrentDevice.is2XLock() || mCurrentDevice.is3XLock() || mCurrentDevice.isNew3XLock()){
                mSetList = MenuItem.mcodeLockMenus;
            }else {
                mSetList = MenuItem.mcodeLockNoOpenTimeMenus;
            }
        }else {
            if (mCurrentDevice.is2XLock() || mCurrentDevice.is3XLock() || mCurrentDevice.isNew3XLock()){
                mSetList = MenuItem.mLockMenus;
            }else if (mCurrentDevice.is6XLock() ){
                mSetList = MenuItem.mLock6BMenus;
            }else {
                mSetList = MenuItem.mLocknoOpenMenus;
            }
        }
        mRecodList = MenuItem.mRecodsMenus;
        if (mRecodList == null){
            mDatabinding.tvRecords.setVisibility(View.GONE);
            mDatabinding.gvLockRecords.setVisibility(View.GONE);
        }else {
            showRecodsView();
        }

        if (mSetList == null){
            mDatabinding.tvSet.setVisibility(View.GONE);
            mDatabinding.gvLockSet.setVisibility(View.GONE);
        }else {
            showSetView();
        }
        // The AES presenter is not created here; resetAESKey creates it on first use.
        mUpdatePresent = new QueryNeedUpdateDevicePresenterImpl(this);
        mNotifyPresent = new NotifyUpdateDevicePresenterImpl(this);
        versionPresenter = new GetHardwareVersionPresenterImpl(this);
        mLockBlePresenter = new ResetLockBleKeyPresenterImpl(this);
        mPresenter = new GatebanPresenterImpl(this);
        unBindPresenter = new UnBindPresenterImpl(this);
        // The action string must match the one the time-setting sender broadcasts. The receiver
        // stays registered until onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("sigstewardgatelock_set_personol_settime_action");
        registerReceiver(mTimeSetReceiver,filter);
        // Sets the static flag on DeviceActivity each time this screen is created; nothing here
        // resets it.
        DeviceActivity.isLock = true;
    }

    /**
     * The dialog is built once. Its positive button starts the unbind request before dismissing,
     * and the result arrives in UnBindSuccess or UnBindFailed.
     */
    public void showUnbindDialog(){
        if (unbindDialog == null) {
            unbindDialog = new AlertDialog(this).builder();
            unbindDialog.setMsg("确定将门锁与房间解除绑定吗？");
            unbindDialog.setPositiveButton("解绑", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unBindRequest();
                    unbindDialog.dismiss();

                }
            }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unbindDialog.dismiss();
                }
            });
        }
        unbindDialog.showInCenter();
    }

    /**
     * Asks for confirmation before resetAESKey runs; the dialog is built on the first call only.
     */
    public void showResetAESDailog(){
        if (mResetAESDialog == null) {
            mResetAESDialog = new AlertDialog(this).builder();
            mResetAESDialog.setTitle(getString(R.string.str_kindly_reminder));
            mResetAESDialog.setMsg(getString(R.string.str_reset_aes_config));
            mResetAESDialog.setPositiveButton(getString(R.string.str_sure_no_space), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetAESKey();
                    mResetAESDialog.dismiss();
                }
            }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mResetAESDialog.dismiss();
                }
            });
        }
        mResetAESDialog.showInCenter();
    }

    /**
     * Sends only the device id. The answer comes back through notifyResetAES.
     */
    private void resetAESKey() {
        showLoadingMessage(getString(R.string.str_resetting),true);
        ResetAesRequest request = new ResetAesRequest(mCurrentDevice.getDeviceid());
        if (resetAESPresent == null)resetAESPresent = new ResetAesPresenterImpl(this);
        resetAESPresent.resetNetLockAESAction(request);
    }

    @Override
    public void notifyResetAES(ResetAesResult result) {
        dismissLoadingDialog();
        // errcode is compared as a string, so the presenter must always fill it in on a non-null
        // result.
        if (!result.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg()!=null?result.getErrmsg():getString(R.string.str_net_exception),true,this);
            return;
        }
        SimplePrompt.getIntance().showSuccessMessage(this,getString(R.string.str_reset_aes_success));
        // Requires the shared key map to already hold an entry for this device id, because the
        // lookup result is dereferenced directly.
        BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().setAes_key(result.getAes_key());
    }

    /**
     * Handles the result of a time-setting operation reported by broadcast instead of by SDK
     * callback.
     */
    private BroadcastReceiver mTimeSetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("sigstewardgatelock_set_personol_settime_action")){
                // The default of 0 means a broadcast without the extra is treated as success.
                int status = intent.getIntExtra("extra_set_codekey_status", 0);
                // Drops any pending timeout message (what 0) so the timeout toast cannot follow a
                // real result.
                mOutTimeHandler.removeMessages(0);
                dismissLoadingDialog();
                if (status != 0){
                    // 75: the lock has to be reset
                    if (status == 75){
                        AppManager.getAppManager().showResetLockDailog();
                    }else if (status == 255){
                        showToast("暂不支持此功能");
                    }else {
                        showToast(getString(R.string.str_check_time_failed));
                    }
                }else {
                    SimplePrompt.getIntance().showSuccessMessage(MenuItemActivity.this,getString(R.string.str_check_time_success));
                }
            }
        }
    };

    /**
     * The first call creates the adapter and click listener; later calls only refresh the grid.
     * The listener indexes mRecodList by grid position, so adapter positions must match list
     * order.
     */
    private void showRecodsView() {
        if (mRecordAdapter == null) {
            mRecordAdapter = new MenuAdapter(this, mRecodList);
            mDatabinding.gvLockRecords.setAdapter(mRecordAdapter);
            mDatabinding.gvLockRecords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                    MenuItem item = mRecodList.get(position);
                    item.onClickAction(MenuItemActivity.this, mCurrentRoom,mCurrentDevice);
                }
            });
        } else {
            mRecordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same pattern as showRecodsView for the settings grid, indexing mSetList by position.
     */
    private void showSetView() {
        if (mSetAdapter == null) {
            mSetAdapter = new MenuAdapter(this, mSetList);
            mDatabinding.gvLockSet.setAdapter(mSetAdapter);
            mDatabinding.gvLockSet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                    MenuItem item = mSetList.get(position);
                    item.onClickAction(MenuItemActivity.this, mCurrentRoom,mCurrentDevice);
                }
            });
        } else {
            mSetAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks the server whether this device has a remote update pending; the answer arrives in
     * queryNeedUpdateDevice.
     */
    public void requestUpdateInfo() {
        showLoadingMessage("版本检测中...", true);
        DeviceNeedRomoteUpdateRequest request = new DeviceNeedRomoteUpdateRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        mUpdatePresent.queryNeedUpdateDeviceAction(request);
    }

    @Override
    public void queryNeedUpdateDevice(DeviceNeedRomoteUpdateResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg()!=null?result.getErrmsg():"",true,this);
            return;
        }
        // An empty device list means no update. Otherwise only the entry whose id matches this
        // device is used, so a list holding only other devices shows nothing at all.
        if (result.getDevices().size() == 0) SimplePrompt.getIntance().showSuccessMessage(this,"当前已是最新版本！");
        else {
            for (int i = 0; i < result.getDevices().size(); i++) {
                if (mCurrentDevice.getDeviceid().equals(result.getDevices().get(i).getDeviceid())) {
                    netLockVersion = result.getDevices().get(i).getNewversion();
                    // Status "2" or "4" opens NetLockUpdateActivity directly; any other status
                    // first asks the user through the update dialog.
                    if (result.getDevices().get(i).getStatus().equals("2") || result.getDevices().get(i).getStatus().equals("4")) {
                        dismissLoadingDialog();
                        Intent intent = new Intent(this,NetLockUpdateActivity.class);
                        intent.putExtra("deviceid",mCurrentDevice.getDeviceid());
                        startActivity(intent);
                    } else showUpdateNetLockDialog();
                }
            }
        }
    }

    @Override
    public void showErr(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    /**
     * The positive button calls notifyUpdateInfo, which asks the server to push the update to the
     * lock.
     */
    private void showUpdateNetLockDialog() {
        if (updateDialog == null) {
            updateDialog = new AlertDialog(this).builder();
            updateDialog.setTitle(getString(R.string.str_find_new_version));
            updateDialog.setMsg(netLockVersion);
            updateDialog.setPositiveButton(getString(R.string.str_update), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyUpdateInfo();
                    updateDialog.dismiss();
                }
            }).setNegativeButton(getString(R.string.str_donot_update), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.dismiss();
                }
            });
        }
        updateDialog.showInCenter();
    }

    /**
     * Wraps this single device id in a one-element devices list, which is the form the request
     * type takes.
     */
    private void notifyUpdateInfo() {
        showLoadingMessage("", true);
        NotifyDeviceUpdateRequest request = new NotifyDeviceUpdateRequest();
        List<NotifyDeviceUpdateRequest.DevicesBean> list = new ArrayList<NotifyDeviceUpdateRequest.DevicesBean>();
        list.add(new NotifyDeviceUpdateRequest.DevicesBean(mCurrentDevice.getDeviceid()));
        request.setDevices(list);
        mNotifyPresent.notifyUpdateDeviceAction(request);
    }

    @Override
    public void notifyUpdateDevice(NotifyDeviceUpdateResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            // Code "209" gets the local msg_sended text instead of the server's message; other
            // errors use errmsg, or an empty string when it is null.
            if (result.getErrcode().equals("209"))
                HttpErrorHandler.handlerError(result.getErrcode(), getString(R.string.msg_sended), true, this);
            else
                HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
            return;
        }
        // On success the same update screen opens as for status "2" or "4" in
        // queryNeedUpdateDevice.
        Intent intent = new Intent(this, NetLockUpdateActivity.class);
        intent.putExtra("deviceid",mCurrentDevice.getDeviceid());
        startActivity(intent);
    }

    @Override
    public void showErrMsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    /**
     * Requests the hardware version for this device; the result arrives in getVersionSuccess or
     * getVersionFailed.
     */
    public void getVersionRequest() {
        showLoadingMessage("版本检测中...", true);
        GetHardwareVersionRequest request = new GetHardwareVersionRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        versionPresenter.getVersionAction(request);
    }

    @Override
    public void getVersionSuccess(GetHardwareVersionResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg()!=null?result.getErrmsg():"",true,this);
            return;
        }
        // Exitnewversion "0" means nothing newer exists. Any other value caches the download
        // details and opens the update screen.
        if (result.getExitnewversion().equals("0")) {
            SimplePrompt.getIntance().showSuccessMessage(this, "当前已是最新版本");
        } else {
            url = result.getUrl();
            version = result.getVersion();
            info = result.getInfo();
            showUpdateDialog();
        }
    }

    @Override
    public void getVersionFailed(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    /**
     * Starts MasterUpdateActivity rather than showing a dialog, passing the device's current
     * version next to the new version, notes, download url and the device itself.
     */
    private void showUpdateDialog() {
        Intent intent = new Intent(this, MasterUpdateActivity.class);
        intent.putExtra("curversion", mCurrentDevice.getVersion());
        intent.putExtra("newversion", version);
        intent.putExtra("info", info);
        intent.putExtra("url", url);
        intent.putExtra("extra_gateban",mCurrentDevice);
        startActivity(intent);
    }

    /**
     * Confirms a bluetooth key reset; only the positive button starts resetBleKey.
     */
    public void showConfigDailog() {
        if (mConfigDialog == null) {
            mConfigDialog = new AlertDialog(this).builder();
            mConfigDialog.setTitle(getString(R.string.str_kindly_reminder));
            mConfigDialog.setMsg(getString(R.string.str_reset_ble_config));
            mConfigDialog.setPositiveButton(getString(R.string.str_sure_no_space), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetBleKey();
                    mConfigDialog.dismiss();
                }
            }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mConfigDialog.dismiss();
                }
            });
        }
        mConfigDialog.showInCenter();
    }

    /**
     * Step one of the key reset sends the current ble_key_id from the shared key map. The map must
     * hold an entry for this device, since the lookup is dereferenced directly.
     */
    private void resetBleKey() {
        showLoadingMessage(getString(R.string.str_reset_blekey_ing),true);
        ResetBlurtoothKeyRequest request = new ResetBlurtoothKeyRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setBle_key_id(BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getBle_key_id());
        mPresenter.resetBluKeyAction(request);
    }

    @Override
    public void notifyResetBlekey(ResetBluKeyResult mNewKey) {
        if (mNewKey == null){
            showErrorMsg(getString(R.string.str_net_exception));
            dismissLoadingDialog();
            return;
        }
        if (!mNewKey.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(mNewKey.getErrcode(),mNewKey.getErrmsg()!=null?mNewKey.getErrmsg():getString(R.string.str_net_exception),true,this);
            dismissLoadingDialog();
            return;
        }
        this.mNewKey = mNewKey;
        // The receiver is registered before the SDK write begins, so a status 4 broadcast raised
        // during the write is caught.
        registerReceiver();
        sendSetKey();
    }

    @Override
    public void notifyResetedNotifyServer(ResetedBluKeyNotifyResult result) {
        dismissLoadingDialog();
        if (result == null){
            showErrorMsg(getString(R.string.str_net_exception));
            return;
        }
        if (!result.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg()!=null?result.getErrmsg():getString(R.string.str_net_exception),true,this);
            return;
        }
        SimplePrompt.getIntance().showSuccessMessage(this,getString(R.string.str_reset_blekey_success));
        BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().setBle_key_id(mNewKey.getKeys().getBle_key_id());
        BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().setBle_key(mNewKey.getKeys().getBle_key());
        BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().setAes_key(mNewKey.getKeys().getAes_key());
    }

    private void sendSetKey() {
        // Step two writes the new key and AES key to the lock over bluetooth, using the device's
        // mac and product id. The broadcast receiver is a second route to the same server
        // notification.
        SIGLockApi.getInstance().setBlueKeyAction(mCurrentDevice.getDeviceid(),mCurrentDevice.getMac(),mNewKey.getKeys().getBle_key(),mNewKey.getKeys().getAes_key(),mCurrentDevice.getProductid(), new SetBleKeyListener() {
            @Override
            public void result(SIGLockResp sigLockResp, String s, String s2, String s3, String s4, String s5, int i) {
                // errCode 0 moves on to telling the server. Any other code shows the SDK's error
                // text and ends the reset.
                if (sigLockResp.errCode == 0){
                    notifyServerResetSuccess();
                }else
                    showErrorMsg(sigLockResp.errStr);
            }

            @Override
            public void connectedDevice() {

            }
        });
    }

    private void cancelAction(){
        if (mCurrentDevice == null) return;
    }

    /**
     * Registers only if no receiver is active. After a status 4 broadcast it unregisters itself
     * and clears the field, so the next reset registers a fresh receiver.
     */
    private void registerReceiver(){
        if (mBlueLisnter == null) {
            mBlueLisnter = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Broadcasts without the status extra default to -1 and are ignored.
                    int status = intent.getIntExtra("extra_gateban_status",-1);
                    // 4: result of the bluetooth key reset
                    if (status == 4){
                        mOutTimeHandler.removeMessages(0);
                        // The result extra defaults to 1, so a broadcast missing it counts as a
                        // failed reset.
                        if (intent.getIntExtra("result",1) == 0)
                            notifyServerResetSuccess();
                        else showErrorMsg(getString(R.string.str_reset_bluekey_failed));
                        unregisterReceiver(mBlueLisnter);
                        mBlueLisnter = null;
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("sigsteward_gateban_bind_status_action");
            registerReceiver(mBlueLisnter,filter);
        }
    }

    /**
     * Status "0" reports that the lock accepted the new key; the server's answer comes back in
     * notifyResetedNotifyServer.
     */
    private void notifyServerResetSuccess() {
        ResetedBluKeyNotifyRequest request = new ResetedBluKeyNotifyRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setStatus("0");
        mPresenter.resetedBluKeyNotifyAction(request);
    }

    @Override
    public void showErrorMsg(String error) {
        dismissLoadingDialog();
        showToast(error);
    }

    @Override
    public void notifyResetLockBleKey(ResetLockBleKeyResult result) {
        dismissLoadingDialog();
        if (result == null){
            showErrorMsg(getString(R.string.str_net_exception));
            return;
        }
        if (!result.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg()!=null?result.getErrmsg():getString(R.string.str_net_exception),true,this);
            return;
        }
        SimplePrompt.getIntance().showSuccessMessage(this,getString(R.string.str_reset_blekey_success));
        BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().setBle_key_id(result.getBle_key_id());
        BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().setBle_key(result.getBle_key());
    }

    /**
     * Handles any message the same way, with a dismissed loading dialog and a timeout toast.
     * Result paths remove what-0 messages first so this does not run after a result.
     */
    private Handler mOutTimeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            showToast(getString(R.string.str_reset_bluekey_outtime));
            cancelAction();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBlueLisnter != null) {
            unregisterReceiver(mBlueLisnter);
            mBlueLisnter = null;
        }
        mPresenter.release();
        mLockBlePresenter.release();
        versionPresenter.release();
        mUpdatePresent.release();
        mNotifyPresent.release();
        unregisterReceiver(mTimeSetReceiver);
    }

    /**
     * Opens BindLockActivity for the same room with changelock true; this screen stays on the back
     * stack.
     */
    public void showChangelockDialog() {
        if (mChangelockDialog == null) {
            mChangelockDialog = new AlertDialog(this).builder();
            mChangelockDialog.setTitle(getString(R.string.str_changelock_title));
            mChangelockDialog.setMsg(getString(R.string.str_changelock_hint));
            mChangelockDialog.setPositiveButton(getString(R.string.str_sure_no_space), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MenuItemActivity.this, BindLockActivity.class);
                    intent.putExtra("room", mCurrentRoom);
                    intent.putExtra("changelock", true);
                    startActivity(intent);
                    mChangelockDialog.dismiss();
                }
            }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mChangelockDialog.dismiss();
                }
            });
        }
        mChangelockDialog.showInCenter();
    }

    /**
     * Unbinds by device id alone, with authid explicitly null.
     */
    private void unBindRequest(){
        showLoadingMessage("", true);
        UnBindRequest request = new UnBindRequest();
        request.setAuthid(null);
        request.setDeviceid(mCurrentDevice.getDeviceid());
        unBindPresenter.unBindAction(request);
    }

    @Override
    public void UnBindFailed(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void UnBindSuccess(UnBindResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg()!=null?result.getErrmsg():"",true,this);
            return;
        }
        RoomDetailActivity.isUnbind = true;
        LockFragment.isUnbind = true;
        SimplePrompt.getIntance().showSuccessMessage(this, "解绑成功");
        SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    /**
     * Fetches the server time first. If that fails, the phone's clock is used, so the lock is
     * always written to, either way.
     */
    public void startCheckTimeAction() {
        CloudTimeRequest request = new CloudTimeRequest();
        // Passes false, unlike the other loading messages here, so the time sync runs with a
        // differently configured loading dialog until writeTimeData's callback dismisses it.
        showLoadingMessage("",false);
        new CloudTimePresentImpl(new CloudTimeView() {
            @Override
            public void showErrorMsg(String error) {
                // Converts milliseconds to whole seconds before narrowing to int; for example
                // 1,000,000,123,456 ms becomes 1,000,000,123 s, which fits in an int.
                writeTimeData((int) (System.currentTimeMillis() / 1000));
            }

            @Override
            public void notifyCloudTime(CloudTimeResult result) {
                // The timestamp arrives as a string and is parsed with Integer.valueOf, so a
                // non-numeric value throws NumberFormatException.
                writeTimeData(Integer.valueOf(result.getTimestamp()));
            }
        }).cloudTimeAction(request);
    }

    /**
     * Sends the device and the seconds timestamp to the SDK. In the callback, code 75 opens the
     * reset-lock dialog, other non-zero codes show the SDK's errStr, and 0 shows the check-time
     * success prompt.
     */
    private void writeTimeData(int timestamp) {
        SIGLockApi.getInstance().synLockTimeAction(mCurrentDevice, timestamp, new SynLockTimeListener() {
            @Override
            public void result(SIGLockResp sigLockResp) {
                int errCode = sigLockResp.errCode;
                // Clears any pending timeout and the loading dialog before branching, so every
                // outcome leaves the screen idle.
                mOutTimeHandler.removeMessages(0);
                dismissLoadingDialog();
                Log.e("test","test");
                if (errCode != 0){
                    if (errCode == 75){
                        AppManager.getAppManager().showResetLockDailog();
                    }else {
                        showToast(sigLockResp.errStr);
                    }
                }else {
                    SimplePrompt.getIntance().showSuccessMessage(MenuItemActivity.this,getString(R.string.str_check_time_success));
                }
            }
        });
    }
}
