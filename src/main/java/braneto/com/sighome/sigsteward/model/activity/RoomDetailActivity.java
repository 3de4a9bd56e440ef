/*
 * Shows one apartment's renter list and, when a lock is bound to it, the lock's status, and lets
 * the user open that lock. Loading is a chain of callbacks: the renter query comes first; for a
 * bound room it goes on to download the Bluetooth key, then the lock status, then the device
 * details, and only then builds or refreshes the list adapter. Opening goes either through a
 * remote request for network locks or straight to BluetoothService, with a remote failure falling
 * back to Bluetooth. A Handler message gives the Bluetooth attempt a 10-second timeout, and a
 * broadcast receiver collects the result. Static fields carry binding changes made on other pages
 * back into this one.
 */
package braneto.com.sighome.sigsteward.model.activity;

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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityRoomDetailsBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeviceDetailsRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.DownBluetoothKeysRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.GateLockStatusRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryRenterListRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.RemoteLockRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DeviceDetailsResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DownBluetoothKeysResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GateLockStatusResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRenterListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.adapter.TenementAdapter;
import braneto.com.sighome.sigsteward.presenter.DeviceDetailsPresenter;
import braneto.com.sighome.sigsteward.presenter.DownBlueKeyPresenter;
import braneto.com.sighome.sigsteward.presenter.GateLockStatusPresenter;
import braneto.com.sighome.sigsteward.presenter.QueryRenterListPresenter;
import braneto.com.sighome.sigsteward.presenter.RemoteLockPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.DeviceDetailsPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.DownBlueKeyPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.GateLockStatusPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.QueryRenterListPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.RemoteLockPresenterImpl;
import braneto.com.sighome.sigsteward.service.BluetoothService;
import braneto.com.sighome.sigsteward.view.BluekeyFailed;
import braneto.com.sighome.sigsteward.view.DeviceDetailsView;
import braneto.com.sighome.sigsteward.view.GateLockStatusView;
import braneto.com.sighome.sigsteward.view.QueryRenterListView;
import braneto.com.sighome.sigsteward.view.RemoteLockView;

/*
当前是否被绑定的房源详情
* */
public class RoomDetailActivity extends BaseActivity implements GateLockStatusView, BluekeyFailed,
        DeviceDetailsView, QueryRenterListView, RemoteLockView {

    /**
     * Built in onCreate from the layout; every view lookup goes through it.
     */
    private ActivityRoomDetailsBinding binding;
    /**
     * Created lazily by initData or showLockStatusView, whichever runs first, so it is null until
     * the first load succeeds.
     */
    private TenementAdapter adapter;
    /**
     * "1" marks a bound room and "0" an unbound one. It picks whether queryRenterList stops after
     * the renter list or goes on to the key and lock requests, and whether the settings menu item
     * shows.
     */
    private String isBind;
    /**
     * Apartment id taken from the room extra and sent with every renter query.
     */
    private String apartId;
    public String deviceElec;
    /**
     * Owned by the activity and handed to the adapter, which keeps the same instance.
     * queryRenterList clears and refills it in place so the adapter sees new data after
     * notifyDataSetChanged.
     */
    private List<QueryRenterListResult.RenterListBean> list = new ArrayList<>();
    private QueryRenterListPresenter renterPresenter;
    /**
     * Non-null only while an open attempt waits for its result broadcast. It is unregistered and
     * nulled after a matching broadcast or in onDestroy, so sendOpenCmd registers at most one at a
     * time.
     */
    private BroadcastReceiver mOpenDoorReceiver;
    private RemoteLockPresenter mRemotePresenter;

    /**
     * Written from outside this activity. A non-empty value makes onResume switch the room to
     * bound with this device id, and onDestroy clears it.
     */
    public static String mBindeDeviceid;
    private GateLockStatusResult mLockStatusResult;
    /**
     * Holds the last successful key download. sendOpenCmd reads the first key in its list and
     * refuses to open while this is null.
     */
    private DownBluetoothKeysResult mBleKeyResult;
    private DownBlueKeyPresenter mBleKeyPresenter;
    private GateLockStatusPresenter mLockStatusPresenter;
    private DeviceDetailsPresenter mDeviceDetailsPresneter;
    private QueryRoomListResult.ApartmentListBean mCurrentRoom;
    /**
     * Set true just before a remote open is requested, so that a failure reported through
     * showErrorMsg falls back to a Bluetooth open instead of a toast. notifyRemoteLock clears it.
     */
    private boolean isneedBlepen = false;
    /**
     * True only after the user retries from the no-key dialog, so key download errors become
     * toasts only for that retry and not for background loads.
     */
    private boolean isShowBleREsult = false;
    private AlertDialog errDialog, noDialog;
    /*
    设备绑定状态
    * */
    public static boolean isUnbind;
    /**
     * Static so it is still here when the settings page opens. It is filled by
     * getDeviceDetailsSuccess and cleared in onDestroy.
     */
    private static DevicesListResult.DevicesBean mCurrentDevice;

    /*
    开门消息超时处理
    * */
    private Handler mHandler = new Handler() {

        // What 0 is the open timeout posted 10 seconds after each Bluetooth open. What 1 clears
        // the opened state 6 seconds after a success.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Runs only if no result broadcast removed the message first. It resets both
                // adapter flags, reports the timeout through showErrorMsg, and tells
                // BluetoothService to cancel.
                case 0:
                    //开门超时
                    adapter.isopen = false;
                    adapter.isopened = false;
                    adapter.notifyDataSetChanged();
                    showErrorMsg(getString(R.string.str_open_out_time));
                    cancelAction();
                    break;
                // Turns the success indicator back off so the row returns to its normal state.
                case 1:
                    //成功的时候的
                    adapter.isopened = false;
                    adapter.notifyDataSetChanged();
                    break;
            }
        }

    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The room extra is required: every request below reads its device id, apartment id, bind
        // flag or name.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_room_details);
        mCurrentRoom = (QueryRoomListResult.ApartmentListBean) getIntent().getSerializableExtra("room");
        isBind = mCurrentRoom.getBind();
        apartId = mCurrentRoom.getApartId();
        binding.layToolbar.toolbar.setTitle("");
        binding.layToolbar.tvTitle.setText(mCurrentRoom.getApartName());
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mLockStatusPresenter = new GateLockStatusPresenterImpl(this);
        mBleKeyPresenter = new DownBlueKeyPresenterImpl(this);
        mDeviceDetailsPresneter = new DeviceDetailsPresenterImpl(this);
        renterPresenter = new QueryRenterListPresenterImpl(this);
        mRemotePresenter = new RemoteLockPresenterImpl(this);
        // Starts the loading chain. For a bound room, queryRenterList goes on to the key download.
        queryTenement();
    }

    @Override
    protected void onResume() {
        super.onResume();
        /*
        如果上个页面解绑了设备则关闭，否则刷新，并处理新绑定的设备
        * */
        if(isUnbind){
            isUnbind=false;
            this.finish();
        }else{
            queryTenement();
            // A device bound on another page is copied into the room here. invalidateOptionsMenu
            // then rebuilds the menu so the settings item appears.
            if(!TextUtils.isEmpty(mBindeDeviceid)){
                isBind="1";
                mCurrentRoom.setBind("1");
                mCurrentRoom.setDeviceId(mBindeDeviceid);
                requestLockStatus();
                invalidateOptionsMenu();
            }else{
                requestLockStatus();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        // The settings item shows only for bound rooms. It passes the room and the static device
        // to MenuItemActivity.
        if (isBind.equals("1")) {
            menu.findItem(R.id.action_setting).setVisible(true);
        } else {
            menu.findItem(R.id.action_setting).setVisible(false);
        }
        menu.findItem(R.id.action_setting).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(RoomDetailActivity.this, MenuItemActivity.class);
                intent.putExtra("room", mCurrentRoom);
                intent.putExtra("extra_gateban", mCurrentDevice);
                startActivity(intent);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Used for unbound rooms, where no lock status or device is loaded. The adapter is built with
     * whatever those fields hold, or just refreshed.
     */
    private void initData() {
      if(adapter==null){
       adapter = new TenementAdapter(this, null, list, mCurrentRoom, mLockStatusResult, mCurrentDevice);
       binding.listTenement.setAdapter(adapter);
      }else{
          adapter.notifyDataSetChanged();
      }
    }

    /**
     * Shown when the device details reply carries a nonzero errcode. The dialog is built once and
     * reused. Retry requests the details again without redoing the earlier steps, and cancel
     * closes the activity.
     */
    public void showDialog() {
        if (noDialog == null) {
            noDialog = new AlertDialog(this).builder().setMsg("设备详情获取失败，暂无法使用该功能！")
                    .setPositiveButton("重新获取", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoadingMessage("", true);
                            requestDeviceDetails();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            noDialog.dismiss();
                            finish();
                        }
                    });
        }
        noDialog.show();
    }

    /**
     * Shared by network failures of the renter and device detail requests. Retry restarts the
     * whole chain from queryTenement. Later calls only swap the message on the existing dialog.
     */
    public void showErrDialog(String msg) {
        if (errDialog == null) {
            errDialog = new AlertDialog(this).builder().setMsg(msg)
                    .setPositiveButton("重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            queryTenement();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            errDialog.dismiss();
                            finish();
                        }
                    });
        } else {
            errDialog.setMsg(msg);
        }
        errDialog.show();
    }

    private void requestDeviceDetails() {
        DeviceDetailsRequest request = new DeviceDetailsRequest();
        request.setDeviceid(mCurrentRoom.getDeviceId());
        mDeviceDetailsPresneter.getDeviceDetailsAction(request);
    }

    @Override
    public void getDeviceDetailsSuccess(DeviceDetailsResult obj) {
        dismissLoadingDialog();
        if (!obj.getErrcode().equals("0")) {
            showDialog();
            return;
        }
        mCurrentDevice = obj.getDevice();
        showLockStatusView();
    }

    @Override
    public void getDeviceDetailsFailed(String msg) {
        dismissLoadingDialog();
        showErrDialog(msg);
    }

    /**
     * Does nothing when the room has no device id, which leaves the chain stopped with the loading
     * dialog still up.
     */
    private void requestBleKey() {
        if (!TextUtils.isEmpty(mCurrentRoom.getDeviceId())) {
            DownBluetoothKeysRequest request = new DownBluetoothKeysRequest();
            request.setDeviceid(mCurrentRoom.getDeviceId());
            mBleKeyPresenter.downBluetoothKeysAction(request);
        }
    }

    @Override
    public void failed() {
        dismissLoadingDialog();
        if (isShowBleREsult) {
            showToast(getString(R.string.str_net_exception));
        }
        isShowBleREsult = false;
    }

    @Override
    public void notifyBlekey(DownBluetoothKeysResult mBleKeyResult) {
        // A nonzero errcode stops the chain here, so lock status and device details are not
        // loaded.
        if (!mBleKeyResult.getErrcode().equals("0")) {
            dismissLoadingDialog();
            if (isShowBleREsult) {
                showToast(mBleKeyResult.getErrmsg());
            }
            isShowBleREsult = false;
            return;
        }
        isShowBleREsult = false;
        this.mBleKeyResult = mBleKeyResult;
        // Only the first key is used. It is stored in the application-wide map keyed by its device
        // id, where sendRemoteCmd looks it up.
        BaseApplication.mBLueKeysMap.put(mBleKeyResult.getKey_list().get(0).getDeviceid(), mBleKeyResult.getKey_list().get(0));
      requestLockStatus();
    }

    /**
     * Called both from the chain and straight from onResume. A successful reply always leads on to
     * requestDeviceDetails.
     */
    private void requestLockStatus() {
        if (!TextUtils.isEmpty(mCurrentRoom.getDeviceId())) {
            GateLockStatusRequest request = new GateLockStatusRequest(mCurrentRoom.getDeviceId());
            mLockStatusPresenter.getLockStatusAction(request);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // While a remote open is pending, a reported error becomes a Bluetooth open attempt
        // instead of a toast. The flag is cleared so only one fallback happens.
        if (isneedBlepen) {
            sendOpenCmd();
            isneedBlepen = false;
        } else {
            showToast(msg);
        }
    }

    @Override
    public void notifyRemoteLock(SimpleResult obj) {
        isneedBlepen = false;
        if (!obj.getErrcode().equals("0")) {
            sendOpenCmd();
        } else {
            adapter.isopen = false;
            adapter.isopened = true;
            adapter.notifyDataSetChanged();
            mHandler.sendEmptyMessageDelayed(1, 6000);
        }
    }

    @Override
    public void notifyLockStatus(GateLockStatusResult obj) {
        if (!obj.getErrcode().equals("0")) {
            dismissLoadingDialog();
            showToast(obj.getErrmsg());
            return;
        }
        // Kept so the adapter and the battery update in the open receiver can use it. Device
        // details are fetched next.
        mLockStatusResult = obj;
        requestDeviceDetails();
    }

    private void showLockStatusView() {
        if(adapter==null){
            adapter = new TenementAdapter(this, null, list, mCurrentRoom, mLockStatusResult, mCurrentDevice);
            binding.listTenement.setAdapter(adapter);
        }else{
            // With an existing adapter, the newest device, status and room are pushed into it
            // instead of building a new one.
            adapter.updateLockStatusResult(mCurrentDevice, mLockStatusResult,mCurrentRoom);
        }
    }

    private void queryTenement() {
        // The loading dialog stays up across the later chain for bound rooms.
        showLoadingMessage("", true);
        QueryRenterListRequest request = new QueryRenterListRequest();
        request.setApartId(apartId);
        renterPresenter.queryRenterListAction(request);
    }

    @Override
    public void queryRenterList(QueryRenterListResult result) {
        if (!result.getErrcode().equals("0")) {
            // A missing errmsg is passed as an empty string.
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
        } else {
            list.clear();
            list.addAll(result.getRenterList());
            // Unbound rooms end the chain here and dismiss the loading dialog. Bound rooms go on
            // to the key download.
            if (isBind.equals("0")) {
                initData();
                dismissLoadingDialog();
            } else {
                requestBleKey();
            }
        }
    }

    @Override
    public void showErr(String msg) {
        dismissLoadingDialog();
        showErrDialog(msg);
    }

    /**
     * Shown when an open is tried without a downloaded key. Its button starts a key download and
     * sets isShowBleREsult so the outcome gets reported.
     */
    private void showNoBleDailog() {
        new AlertDialog(this).builder().setTitle(getString(R.string.str_no_blekey)).setCanceltext(getString(R.string.str_again_getble), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingMessage("", true);
                requestBleKey();
                isShowBleREsult = true;
            }
        }).show();
    }

    /**
     * Needs mCurrentDevice, which only exists after device details have loaded.
     */
    public void openDoor() {
            if(mCurrentDevice.isNetLock()){
                sendRemoteCmd();
            }else{
                sendOpenCmd();
            }
    }

    private void sendRemoteCmd() {
        // Returns without any request when hasBleKey is false for this device id.
        if(!hasBleKey(mCurrentDevice.getDeviceid())){
            return;
        }
        isneedBlepen = true;
        RemoteLockRequest request=new RemoteLockRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        // The key sent is the one notifyBlekey stored in the application map under this device id.
        request.setKey(BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getBle_key());
        mRemotePresenter.remoteLockAction(request);
    }

    public  void sendOpenCmd() {
        // Without a key result there is no key to send, so the user is asked to download one
        // instead.
        if (mBleKeyResult == null) {
            showNoBleDailog();
            return;
        }
        if (mOpenDoorReceiver == null) {
            mOpenDoorReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The broadcast is accepted when its mac equals the room's device id or the
                    // device's mac, ignoring case. While mCurrentDevice is null, any mac is
                    // accepted.
                    String address = intent.getStringExtra("mac");
                    if (address.equalsIgnoreCase(mCurrentRoom.getDeviceId()) || mCurrentDevice == null || address.equalsIgnoreCase(mCurrentDevice.getMac())) {
                        String elec = intent.getStringExtra("elec");
                        // Only 0 to 100 is taken as a battery level: "85" is written into the
                        // stored lock status and the list is refreshed, while "101" or "-1" is
                        // ignored.
                        if (!TextUtils.isEmpty(elec) && Integer.valueOf(elec) > -1 && Integer.valueOf(elec) < 101) {
                            mLockStatusResult.getLock_status().setBattery(elec);
                            showLockStatusView();
                        }
                        adapter.isopen = false;
                        dismissLoadingDialog();
                        // A result arrived, so the pending 10-second timeout is dropped before the
                        // outcome is shown.
                        mHandler.removeMessages(0);
                        if (intent.getBooleanExtra("extra_gateban_status", false)) {
                            //开门指令执行成功
                            adapter.isopened = true;
                            mHandler.sendEmptyMessageDelayed(1, 6000);
                        } else {
                            showToast("开门失败！");
                        }
                        adapter.notifyDataSetChanged();
                        // The receiver unregisters itself after one matching result, so the next
                        // open registers a fresh one.
                        unregisterReceiver(mOpenDoorReceiver);
                        mOpenDoorReceiver = null;
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("sigsteward_gateban_open_status_action");
            registerReceiver(mOpenDoorReceiver, filter);
        }
        Intent intent = new Intent();
        intent.setClass(this, BluetoothService.class);
        // Command id 3 with the first key's ble key, key id and aes key, plus the room's device
        // id, name and the device's mac. The device id also goes in as sn.
        intent.putExtra("cmdid", 3);
        intent.putExtra("key", mBleKeyResult.getKey_list().get(0).getKeys().getBle_key());
        intent.putExtra("keyid", mBleKeyResult.getKey_list().get(0).getKeys().getBle_key_id());
        intent.putExtra("deviceid", mCurrentRoom.getDeviceId());
        intent.putExtra("name", mCurrentRoom.getApartName());
        intent.putExtra("mac", mCurrentDevice.getMac());
        intent.putExtra("sn", mCurrentRoom.getDeviceId());
        intent.putExtra("aeskey", mBleKeyResult.getKey_list().get(0).getKeys().getAes_key());
        startService(intent);
        Log.e("open", "start");
        // Any earlier timeout is removed first, so only the newest attempt can time out, 10
        // seconds after it starts.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0, 10000);
    }

    /**
     * Sends command id 13 to BluetoothService, passing the room's device id as the mac. It runs on
     * timeout and in onDestroy.
     */
    private void cancelAction() {
        Intent intent = new Intent();
        intent.putExtra("cmdid", 13);
        intent.putExtra("mac", mCurrentRoom.getDeviceId());
        intent.setClass(this, BluetoothService.class);
        startService(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A timeout must not fire after destruction, since its handler touches the adapter and
        // shows messages.
        mHandler.removeMessages(0);
        cancelAction();
        mBleKeyPresenter.release();
        mLockStatusPresenter.release();
        renterPresenter.release();
        mRemotePresenter.release();
        mDeviceDetailsPresneter.release();
        if (mOpenDoorReceiver != null) {
            unregisterReceiver(mOpenDoorReceiver);
            mOpenDoorReceiver = null;
        }
        // The statics outlive this activity, so they are cleared to keep the next room page from
        // seeing this room's binding or device.
        mBindeDeviceid=null;
        mCurrentDevice=null;
    }
}
