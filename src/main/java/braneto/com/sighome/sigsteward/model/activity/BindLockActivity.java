/*
 * Binds a door lock to the apartment room passed in the "room" extra, or replaces the room's lock
 * when "changelock" is set. There are two ways in: picking an unbound lock from a server list, or
 * a scanned or EventBus device id that is first provisioned over Bluetooth. The scanned path runs
 * requestDeviceInit, initSuccess, setBleKeyAction, an optional NB init or lock clock sync,
 * bindDeviceRequest, bindSuccess and finally doorlockbindAction. Both paths share mSnNum,
 * mSelectedLock and mKey, with a null mSelectedLock marking the scanned path. Outcomes are
 * published through static fields on RoomDetailActivity and LockFragment, and timeoutHandler turns
 * stalled Bluetooth steps into error dialogs.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityBindLockBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.BindDeviceRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ChangeLockRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.CloudTimeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeviceInitRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.DoorLockBindRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.InitNBLockRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.SynRecordRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.UnBindLocksRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.UnBindRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.BindDeviceResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.CloudTimeResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DeviceInitResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.UnBindLocksResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.UnBindResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.adapter.LockAdapter;
import braneto.com.sighome.sigsteward.model.entity.EventMessage;
import braneto.com.sighome.sigsteward.model.fragment.LockFragment;
import braneto.com.sighome.sigsteward.model.router.DeviceActivity;
import braneto.com.sighome.sigsteward.presenter.BindDevicePresenter;
import braneto.com.sighome.sigsteward.presenter.DeviceInitPresenter;
import braneto.com.sighome.sigsteward.presenter.DoorLockBindPresneter;
import braneto.com.sighome.sigsteward.presenter.DoorLockReplacePresenter;
import braneto.com.sighome.sigsteward.presenter.InitNBLockPresent;
import braneto.com.sighome.sigsteward.presenter.ListUnboundDevicePresenter;
import braneto.com.sighome.sigsteward.presenter.UnBindPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.BindDevicePresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.CloudTimePresentImpl;
import braneto.com.sighome.sigsteward.presenter.impl.DeviceInitPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.DoorLockBindPresneterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.DoorLockReplacePresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.InitNBLockPresentImpl;
import braneto.com.sighome.sigsteward.presenter.impl.ListUnboundDevicePresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.SynRecordPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.UnBindPresenterImpl;
import braneto.com.sighome.sigsteward.view.BindDeviceView;
import braneto.com.sighome.sigsteward.view.CloudTimeView;
import braneto.com.sighome.sigsteward.view.DeviceInitView;
import braneto.com.sighome.sigsteward.view.DoorLockBindView;
import braneto.com.sighome.sigsteward.view.DoorLockReplaceView;
import braneto.com.sighome.sigsteward.view.InitNBLockView;
import braneto.com.sighome.sigsteward.view.ListUnboundDeviceView;
import braneto.com.sighome.sigsteward.view.UnBindView;
import braneto.com.sighome.sigsteward.zxing.activity.CaptureActivity;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.ReadVersionListener;
import braneto.com.sighomesdk.listener.SetBleKeyListener;
import braneto.com.sighomesdk.listener.SynLockTimeListener;

/**
 * Each presenter created in onCreate is handed this activity, so every server reply comes back
 * through one of the implemented view callbacks.
 */
public class BindLockActivity extends BaseActivity implements DeviceInitView, BindDeviceView, ListUnboundDeviceView, DoorLockBindView, DoorLockReplaceView, UnBindView, InitNBLockView {

    /**
     * Request code for the scanner; onActivityResult does not compare requestCode, so any
     * RESULT_OK result is read as a scanned lock id.
     */
    private static final int QRCODE_LOCK = 1;
    private ActivityBindLockBinding binding;
    private String mHouseNum;


    /**
     * Room id sent in both the bind and the replace request.
     */
    private String mApartId;

    private DeviceInitPresenter mInitPresenter;
    private BindDevicePresenter mPresenter;
    private ListUnboundDevicePresenter unbindLocksPresenter;
    /**
     * Lock picked from the list. Null means the lock came from a scan or an event, and mSnNum plus
     * mKey describe it instead.
     */
    private UnBindLocksResult.JsonDataBean mSelectedLock;
    /**
     * The same list instance is handed to LockAdapter, so it is refilled in place rather than
     * replaced.
     */
    private List<UnBindLocksResult.JsonDataBean> list = new ArrayList<>();
    private LockAdapter adapter;
    private DoorLockBindPresneter mDoorLockPresenter;
    private DoorLockReplacePresenter mReplacePresenter;
    private UnBindPresenter unBindPresenter;
    /**
     * When true, doorlockbindAction sends a replace request, and a room that already has a lock is
     * unbound first.
     */
    private boolean mChangelock = false;
    /**
     * Read once in onCreate and dereferenced at once, so the "room" extra must be present. Its
     * device id decides which branch a scan takes.
     */
    private QueryRoomListResult.ApartmentListBean mCurrentRoom;
    private InitNBLockPresent nbLockPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the layout; views are reached through binding, such as binding.listLock and
        // binding.layNoLock.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_lock);
        mCurrentRoom = (QueryRoomListResult.ApartmentListBean) getIntent().getSerializableExtra("room");
        mChangelock = getIntent().getBooleanExtra("changelock", false);
        // mHouseNum and mApartId are copied from the room. The room name used on the lock is built
        // later from getBuildName and getApartName.
        mHouseNum = mCurrentRoom.getApartName();
        mApartId = mCurrentRoom.getApartId();
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.tvTitle.setText("绑定门锁");
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only message 0 (BLE_TIME_OUT) is cleared here; a pending OPEN_TIME_OUT is
                // cleared by removeCallbacksAndMessages in onDestroy.
                timeoutHandler.removeMessages(0);
                finish();
            }
        });
        mInitPresenter = new DeviceInitPresenterImpl(this);
        mPresenter = new BindDevicePresenterImpl(this);
        unbindLocksPresenter = new ListUnboundDevicePresenterImpl(this);
        mDoorLockPresenter = new DoorLockBindPresneterImpl(this);
        // The spinner stays up until notifyListUnboundDevice or showErr dismisses it.
        showLoadingMessage("", true);
        requestUnbindLocks();
        mReplacePresenter = new DoorLockReplacePresenterImpl(this);
        unBindPresenter = new UnBindPresenterImpl(this);
        nbLockPresent = new InitNBLockPresentImpl(this);
        binding.listLock.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A list pick clears mSnNum; a scan result or a device event clears the selection.
                mSelectedLock = list.get(position);
                mSnNum = "";
                // The confirm dialog's positive button decides between unbinding the room's
                // current lock first and binding directly.
                showDialog(list.get(position).getDeviceName());
            }
        });

        DeviceActivity.isLock = true;
        // Needed for onEventMainThread to receive device-id events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void notifyDoorLockReplace(SimpleResult result) {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")) {
            // An empty mSnNum means the list path, so the id comes from mSelectedLock. A scanned
            // "SL01" would instead be stored as is.
            if (TextUtils.isEmpty(mSnNum)) {
                RoomDetailActivity.mBindeDeviceid = mSelectedLock.getDeviceID();
                LockFragment.mBindeDeviceid = mSelectedLock.getDeviceID();
            } else {
                RoomDetailActivity.mBindeDeviceid = mSnNum;
                LockFragment.mBindeDeviceid = mSnNum;
            }
            RoomDetailActivity.isUnbind = false;
            // The dialog cannot be cancelled, so its single button is the only way out, and it
            // finishes this activity.
            new AlertDialog(BindLockActivity.this).builder()
                    .setTitle(getString(R.string.str_kindly_reminder))
                    .setMsg("该房间已换锁成功").setPositiveButton(getString(R.string.str_mange_device), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }).setCancelable(false).show();
        } else {
            // Falls back to a generic server-error string when the reply carries no message.
            showToast(result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_server_exception));
        }
    }

    /**
     * Builds the final room-lock request. It is a replace request when mChangelock is set,
     * otherwise a bind request, and both carry the same three lock fields.
     */
    private void doorlockbindAction() {
        showLoadingMessage("", true);
        if (mChangelock) {
            ChangeLockRequest request = new ChangeLockRequest();
            request.setApartId(mApartId);
            // On the scanned path the index and product id come from mKey, so a successful device
            // init must already have set it. Otherwise mKey is null and this throws.
            if (mSelectedLock == null) {
                request.setDeviceID(mSnNum);
                request.setDeviceIndex(mKey.getDev_index());
                request.setProductID(mKey.getProductid());
            } else {
                request.setDeviceID(mSelectedLock.getDeviceID());
                request.setDeviceIndex(mSelectedLock.getDeviceIndex());
                request.setProductID(mSelectedLock.getProductID());
            }
            // The spinner shown above is dismissed in notifyDoorLockReplace or showErr.
            mReplacePresenter.doorLockReplaceAction(request);
        } else {
            DoorLockBindRequest request = new DoorLockBindRequest();
            request.setApartId(mApartId);
            if (mSelectedLock == null) {
                request.setDeviceID(mSnNum);
                request.setDeviceIndex(mKey.getDev_index());
                request.setProductID(mKey.getProductid());
            } else {
                request.setDeviceID(mSelectedLock.getDeviceID());
                request.setDeviceIndex(mSelectedLock.getDeviceIndex());
                request.setProductID(mSelectedLock.getProductID());
            }
            // The spinner shown above is dismissed in notifyDoorLockBind or showErr.
            mDoorLockPresenter.doorLockBindAction(request);
        }
    }

    @Override
    public void notifyDoorLockBind(SimpleResult result) {
        dismissLoadingDialog();
        // Publishes the bound id, taken from mSelectedLock on the list path and from mSnNum on the
        // scanned path, and clears both isUnbind flags.
        if (result.getErrcode().equals("0")) {
            if (TextUtils.isEmpty(mSnNum)) {
                RoomDetailActivity.mBindeDeviceid = mSelectedLock.getDeviceID();
            } else {
                RoomDetailActivity.mBindeDeviceid = mSnNum;
            }
            if (TextUtils.isEmpty(mSnNum)) {
                LockFragment.mBindeDeviceid = mSelectedLock.getDeviceID();
            } else {
                LockFragment.mBindeDeviceid = mSnNum;
            }
            LockFragment.isUnbind = false;
            RoomDetailActivity.isUnbind = false;
            new AlertDialog(BindLockActivity.this).builder()
                    .setTitle(getString(R.string.str_kindly_reminder))
                    .setMsg("门锁和房间绑定成功").setCanceltext(getString(R.string.str_mange_device), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }).setCancelable(false).show();

        } else if (result.getErrcode().equals("214")) {
            // Code 214 means the lock is bound but some member authorizations failed; the state
            // updates match the "0" branch, and only the text differs.
            if (TextUtils.isEmpty(mSnNum)) {
                RoomDetailActivity.mBindeDeviceid = mSelectedLock.getDeviceID();
            } else {
                RoomDetailActivity.mBindeDeviceid = mSnNum;
            }
            if (TextUtils.isEmpty(mSnNum)) {
                LockFragment.mBindeDeviceid = mSelectedLock.getDeviceID();
            } else {
                LockFragment.mBindeDeviceid = mSnNum;
            }
            LockFragment.isUnbind = false;
            RoomDetailActivity.isUnbind = false;
            new AlertDialog(BindLockActivity.this).builder()
                    .setTitle(getString(R.string.str_kindly_reminder))
                    .setMsg("门锁和房间绑定成功,部分成员授权失败，请核实成员信息")
                    .setCanceltext(getString(R.string.str_mange_device), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).setCancelable(false).show();
        } else {
            // Any other code leaves the activity open with a toast, so the user can try again.
            showToast(result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_server_exception));
        }
    }

    /**
     * Asks the server for locks not yet bound anywhere; the reply arrives in
     * notifyListUnboundDevice.
     */
    private void requestUnbindLocks() {
        UnBindLocksRequest request = new UnBindLocksRequest();
        unbindLocksPresenter.listUnboundDeviceAction(request);
    }

    @Override
    public void notifyListUnboundDevice(UnBindLocksResult result) {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")) {
            // A null and an empty jsonData are treated alike: the list hides and layNoLock shows.
            if (result.getJsonData() == null || result.getJsonData().size() == 0) {
                binding.listLock.setVisibility(View.GONE);
                binding.layNoLock.setVisibility(View.VISIBLE);
            } else {
                binding.listLock.setVisibility(View.VISIBLE);
                binding.layNoLock.setVisibility(View.GONE);
            }
            // Clearing before adding keeps the adapter's reference valid and drops entries from an
            // earlier reply.
            list.clear();
            if (result.getJsonData() != null) {
                list.addAll(result.getJsonData());
            }
            updateListView();
        } else {
            showToast(result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_server_exception));
        }
    }

    @Override
    public void showErr(String err) {
        dismissLoadingDialog();
        showToast(err);
    }


    /**
     * Every presenter is released, and the handler is fully cleared, so the 5 s runnable posted by
     * startCheckTimeAction cannot run after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInitPresenter.release();
        mPresenter.release();
        unbindLocksPresenter.release();
        mDoorLockPresenter.release();
        unBindPresenter.release();
        mReplacePresenter.release();
        nbLockPresent.release();
        timeoutHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);

    }

    /**
     * Registers the Bluetooth-configured lock with the server, then reads its version. Both
     * timeouts are cancelled first because reaching here means the lock has answered.
     */
    public void bindDeviceRequest(String mac, String roomName, String deviceName) {
        String tempRoomName = roomName;
        // Room names longer than 16 characters are cut. For example "Tower B_Apartment 1203" (22
        // chars) becomes "Tower B_Apartmen".
        if (tempRoomName.length() > 16) {
            tempRoomName = tempRoomName.substring(0, 16);
        }
        timeoutHandler.removeMessages(0);
        timeoutHandler.removeMessages(1);
        // The MAC is lowercased, and mSnNum is the device id; the reply arrives in bindSuccess.
        BindDeviceRequest request = new BindDeviceRequest(mac.toLowerCase(), tempRoomName, deviceName, mSnNum);
        request.setAuthid(null);
        request.setOperId(null);
        mPresenter.bindDeviceAction(request);
        // Runs straight away, in parallel with the bind request, not after its reply.
        startReadVersion();
    }

    /**
     * Uploads the lock's firmware version. New Bluetooth models already reported version and
     * battery in the set-key callback, so mVersion and mElec are sent as they are.
     */
    private void startReadVersion() {
        if (!TextUtils.isEmpty(mKey.getProductid()) && DevicesListResult.DevicesBean.isNewBleModle(mKey.getProductid())) {
            SynRecordRequest request = new SynRecordRequest();
            request.setVersion(mVersion);
            request.setBattery(mElec);
            request.setDeviceid(mSnNum);
            new SynRecordPresenterImpl().synRecordAction(request);
        } else {
            // While true, connectedDevice and the broadcast receiver do not arm OPEN_TIME_OUT, so
            // a version read cannot trigger the 30 s timeout dialog.
            isReadVersioning = true;
            SIGLockApi.getInstance().readVersionAcion(mSnNum, mMac, new ReadVersionListener() {
                @Override
                public void result(SIGLockResp basResp, String version, String deviceid) {
                    isReadVersioning = false;
                    // The upload only happens on errCode 0, and this path sends no battery value.
                    if (basResp.errCode == 0) {
                        SynRecordRequest request = new SynRecordRequest();
                        request.setVersion(version);
                        request.setDeviceid(deviceid);
                        new SynRecordPresenterImpl().synRecordAction(request);
                    }
                }
            });
        }
    }

    /**
     * Creates the adapter on the first call; later calls only notify it, because list is modified
     * in place.
     */
    private void updateListView() {
        if (adapter == null) {
            adapter = new LockAdapter(this, list);
            binding.listLock.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Created lazily and reused for every list pick.
     */
    private AlertDialog configDialog;

    private void showDialog(String lockName) {
        if (configDialog == null) {
            configDialog = new AlertDialog(this).builder().setTitle(getString(R.string.str_title_hint))
                    .setMsg(getString(R.string.str_config_door_lock_bind, lockName)).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            configDialog.dismiss();
                        }
                    }).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When replacing a lock on a room that has one, the old lock is
                            // unbound first, and UnBindSuccess then binds the selected lock. In
                            // every other case the bind or replace request goes out directly.
                            if (mChangelock && !TextUtils.isEmpty(mCurrentRoom.getDeviceId())) {
                                unBindRequest(mCurrentRoom.getDeviceId());
                            } else {
                                doorlockbindAction();
                            }

                        }
                    });
        }
        // The builder fixed the message with the first lock's name, so it is reset here for each
        // new pick.
        configDialog.setMsg(getString(R.string.str_config_door_lock_bind, lockName));
        configDialog.show();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_scan, menu);
        menu.findItem(R.id.action_scan).setOnMenuItemClickListener(
                new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        showChooseLock();
                        return false;
                    }
                });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Id of the scanned or event-supplied lock; a list pick sets it to "". An empty value is how
     * the bind callbacks tell the list path apart.
     */
    private String mSnNum;
    /**
     * Device-init reply holding productid, dev_index and the init_data keys; set in initSuccess
     * and read by every later Bluetooth step.
     */
    private DeviceInitResult mKey;
    /**
     * MAC reported by the lock during key setup, used for the server bind and the clock sync.
     */
    private String mMac;
    /**
     * mImei and mImsi feed requestNBInit; mElec and mVersion feed the version upload. All four
     * come from the set-key callback.
     */
    private String mImei;
    private String mElec;
    private String mImsi;
    private String mVersion;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mSelectedLock = null;

        if (resultCode == Activity.RESULT_OK) {
            // The id is uppercased, so a scanned "sl0001" becomes "SL0001" and passes the prefix
            // check.
            mSnNum = data.getStringExtra("result").toUpperCase();
            // Only ids starting with SL or SA are treated as locks; anything else gets a toast and
            // nothing else happens.
            if (mSnNum.startsWith("SL") || mSnNum.startsWith("sl")||mSnNum.startsWith("SA") || mSnNum.startsWith("sa")) {
                // This branch runs only when the scanned lock is already the room's lock.
                if (!TextUtils.isEmpty(mCurrentRoom.getDeviceId()) && mCurrentRoom.getDeviceId().equalsIgnoreCase(mSnNum)) {
                    showErrMsgDailog("该门锁已被此房间绑定！");
                } else if (TextUtils.isEmpty(mCurrentRoom.getDeviceId())) {
                    requestDeviceInit(mSnNum);
                    showLoadingMessage(getString(R.string.str_check_lock), true);
                } else if (mChangelock) {
                    unBindRequest(mCurrentRoom.getDeviceId());
                }
            } else {
                showToast(getString(R.string.str_swpet_no_gateway));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        // Type 1 events carry a device id and take the same three-way path as a scan. Unlike
        // onActivityResult, the prefix is not checked; mSelectedLock is cleared as with a scan.
        if (event.getType() == 1) {
            mSelectedLock = null;
            mSnNum = event.getDeviceId();
            if (!TextUtils.isEmpty(mCurrentRoom.getDeviceId()) && mCurrentRoom.getDeviceId().equalsIgnoreCase(mSnNum)) {
                showErrMsgDailog("该门锁已被此房间绑定！");
            } else if (TextUtils.isEmpty(mCurrentRoom.getDeviceId())) {
                requestDeviceInit(mSnNum);
                showLoadingMessage(getString(R.string.str_check_lock), true);
            } else if (mChangelock) {
                unBindRequest(mCurrentRoom.getDeviceId());
            }
        }
    }

    /**
     * The "capturetype" extra tells CaptureActivity what is being scanned; its answer comes back
     * in onActivityResult under "result".
     */
    private void showChooseLock() {
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra("capturetype", "lock");
        startActivityForResult(intent, QRCODE_LOCK);
    }

    /**
     * Asks the server whether the lock can be initialised; initSuccess or initFailed handles the
     * reply.
     */
    public void requestDeviceInit(String deviceId) {
        DeviceInitRequest request = new DeviceInitRequest();
        request.setDeviceid(deviceId);
        mInitPresenter.deviceInitAction(request);
    }

    /**
     * Closes any spinner first. The dialog is skipped when the activity is finishing, so it is
     * never attached to a closing window, and its button only closes it.
     */
    private void showErrMsgDailog(String msg) {
        dismissLoadingDialog();
        if (isFinishing()) {
            return;
        }
        new AlertDialog(this).builder().setTitle(getString(R.string.str_title_hint))
                .setMsg(msg).setCanceltext(getString(R.string.str_known), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    private void showIsBindDialog() {
        new AlertDialog(this).builder().setTitle(getString(R.string.str_title_hint))
                .setMsg(getString(R.string.str_unbind_hint)).setPositiveButton(getString(R.string.str_init), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBleKeyAction();
            }
        }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSnNum = "";
            }
        }).show();
    }

    /**
     * Writes the server-issued Bluetooth and AES keys from mKey.init_data to the lock through the
     * SDK. The callback then picks the next step according to the product family.
     */
    private void setBleKeyAction() {
        showLoadingMessage(getString(R.string.str_config_ble), true);
        SIGLockApi.getInstance().setBlueKeyAction(mSnNum, null, mKey.getInit_data().getBle_key(),
                mKey.getInit_data().getAes_key(), mKey.getProductid(), new SetBleKeyListener() {
                    @Override
                    public void result(SIGLockResp basResp, String mac, String imei, String imsi, String elec, String version, int udpFlag) {
                        int errCode = basResp.errCode;
                        mMac = mac;
                        // New Bluetooth models: a non-zero errCode shows the SDK error text, and
                        // closing that dialog finishes the activity.
                        if (!TextUtils.isEmpty(mKey.getProductid()) && DevicesListResult.DevicesBean.isNewBleModle(mKey.getProductid())) {
                            if (errCode != 0) {
                                dismissLoadingDialog();
                                AlertDialog alertDialog = new AlertDialog(BindLockActivity.this).builder()
                                        .setTitle(getString(R.string.str_title_hint))
                                        .setMsg(getString(R.string.str_bind_failed) + basResp.errStr)
                                        .setCanceltext(getString(R.string.str_known), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        });
                                alertDialog.show();
                                // The dismiss listener is attached after show(), and dismissing
                                // the dialog is what ends the activity.
                                alertDialog.setOndismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        finish();
                                    }
                                });
                            } else {
                                // These values are kept for requestNBInit and the version upload
                                // in startReadVersion.
                                mVersion = version;
                                mElec = elec;
                                mImei = imei;
                                mImsi = imsi;
                                // Models without a SIM card skip the NB registration and go
                                // straight to the server bind. Other new models register IMEI and
                                // IMSI first.
                                if (DevicesListResult.DevicesBean.isNewBleModleNoSim(mKey.getProductid())) {
                                    dismissLoadingDialog();
                                    showLoadingMessage(getString(R.string.str_bind_gatelock), true);
                                    bindDeviceRequest(mMac, mCurrentRoom.getBuildName() + "_" + mCurrentRoom.getApartName(), "蓝牙门锁");
                                } else {
                                    requestNBInit(udpFlag);
                                }
                            }
                        } else {
                            if (errCode != 0) {
                                dismissLoadingDialog();
                                AlertDialog alertDialog = new AlertDialog(BindLockActivity.this).builder()
                                        .setTitle(getString(R.string.str_title_hint))
                                        .setMsg(getString(R.string.str_bind_failed) + basResp.errStr)
                                        .setCanceltext(getString(R.string.str_known), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        });
                                alertDialog.show();
                                alertDialog.setOndismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        finish();
                                    }
                                });
                            } else {
                                // Older models that keep time get their clock synced before the
                                // bind; the others bind straight away.
                                if (DevicesListResult.DevicesBean.isHasTime(mKey.getProductid())) {
                                    startCheckTimeAction();
                                } else {
                                    dismissLoadingDialog();
                                    showLoadingMessage(getString(R.string.str_bind_gatelock), true);
                                    bindDeviceRequest(mMac, mCurrentRoom.getBuildName() + "_" + mCurrentRoom.getApartName(), "蓝牙门锁");
                                }
                            }
                        }
                    }

                    @Override
                    public void connectedDevice() {
                        if (!isReadVersioning) {
                            timeoutHandler.removeMessages(0);
                            timeoutHandler.removeMessages(1);
                            timeoutHandler.sendEmptyMessageDelayed(1, OPEN_TIME_OUT_INTERVAL);
                        }
                    }
                });
    }

    /**
     * NB registration needs both IMEI and IMSI from the lock. If either is empty, a no-SIM dialog
     * is shown and dismissing it finishes the activity.
     */
    private void requestNBInit(int udpFlag) {
        if (!TextUtils.isEmpty(mImei) && !TextUtils.isEmpty(mImsi)) {
            InitNBLockRequest request = new InitNBLockRequest();
            request.setDeviceid(mSnNum);
            request.setImei(mImei);
            request.setImsi(mImsi);
            request.setUdp_flag(udpFlag);
            // The reply arrives in notifyInitNBLock, which moves on to the server bind.
            nbLockPresent.initNBLockAction(request);
        } else {
            dismissLoadingDialog();
            AlertDialog alertDialog = new AlertDialog(this).builder()
                    .setTitle(getString(R.string.str_title_hint))
                    .setMsg(getString(R.string.str_bind_failed) + "未检测到SIM卡信息,请检测是否插入sim卡")
                    .setCanceltext(getString(R.string.str_known), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
            alertDialog.show();
            alertDialog.setOndismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });

        }

    }

    private void cancelAction() {
        if (TextUtils.isEmpty(mSnNum)) {
        }
    }

    @Override
    public void initFailed(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void initSuccess(DeviceInitResult result) {
        dismissLoadingDialog();
        mKey = result;
        if (result.getErrcode().equals("0")) {
            // Code 0: the lock may be set up, so keys are written over Bluetooth next.
            setBleKeyAction();
        } else if (result.getErrcode().equals("121")) {
            // Code 121 shows the lock-already-bound message with the phone number the server
            // returned.
            showErrMsgDailog(getResources().getString(R.string.str_already_bind_gatelock, result.getPhone()));
        } else if (result.getErrcode().equals("131")) {
            // Code 131 skips Bluetooth setup and goes straight to the room bind, using mKey's
            // index and product id.
            doorlockbindAction();
        } else {
            showToast(result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_server_exception));
        }
    }

    @Override
    public void bindSuccess(BindDeviceResult result) {
        if (result.getErrcode().equals("0")) {
            doorlockbindAction();
        } else {
            // showErrMsgDailog also closes the spinner left by bindDeviceRequest.
            showErrMsgDailog(result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_server_exception));
        }
    }

    @Override
    public void bindFailed(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }


    /**
     * Reacts to lock-status broadcasts. Every broadcast first cancels BLE_TIME_OUT, then one of
     * three branches runs, chosen by the action or by "extra_gateban_status".
     */
    BroadcastReceiver mStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            timeoutHandler.removeMessages(BLE_TIME_OUT);
            if (intent.getAction()
                    .equals("sigstewardgatelock_set_personol_settime_action")) {
                timeoutHandler.removeMessages(OPEN_TIME_OUT);
                timeoutHandler.removeMessages(BLE_TIME_OUT);
                // A missing status extra defaults to 1, which falls into the failure branch.
                int statu = intent.getIntExtra("extra_set_codekey_status", 1);
                // Both 0 and 255 count as a successful time set, matching the 0/0xFF check in
                // writeTimeData.
                if (statu == 0 || statu == 255) {
                    dismissLoadingDialog();
                    showLoadingMessage(getString(R.string.str_bind_gatelock), true);
                    bindDeviceRequest(mMac, mCurrentRoom.getBuildName() + "_" + mCurrentRoom.getApartName(), "蓝牙门锁");
                } else {
                    dismissLoadingDialog();
                    AlertDialog alertDialog = new AlertDialog(BindLockActivity.this).builder()
                            .setTitle(getString(R.string.str_title_hint))
                            .setMsg(getString(R.string.str_bind_failed))
                            .setCanceltext(getString(R.string.str_known), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                    alertDialog.show();
                    alertDialog.setOndismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                }
            } else if (intent.getIntExtra("extra_gateban_status", -1) == 1) {
                String mac = intent.getStringExtra("mac");
                // Only a connection from the lock being configured counts. Its MAC extra is
                // compared with mSnNum ignoring case before the 30 s timeout is armed.
                if (!TextUtils.isEmpty(mac) && mac.equalsIgnoreCase(mSnNum)) {
                    if (!isReadVersioning) {
                        timeoutHandler.removeMessages(BLE_TIME_OUT);
                        timeoutHandler.removeMessages(OPEN_TIME_OUT);
                        timeoutHandler.sendEmptyMessageDelayed(OPEN_TIME_OUT, OPEN_TIME_OUT_INTERVAL);
                    }
                }
            } else if (intent.getIntExtra("extra_gateban_status", -1) == 4) {
                timeoutHandler.removeMessages(OPEN_TIME_OUT);
                timeoutHandler.removeMessages(BLE_TIME_OUT);
                // Status 4 carries the key-setup result, and a missing result also defaults to 1,
                // which means failure. On success the flow matches the older-model branch of
                // setBleKeyAction.
                int result = intent.getIntExtra("result", 1);
                mMac = intent.getStringExtra("mac");
                if (result != 0) {
                    dismissLoadingDialog();
                    AlertDialog alertDialog = new AlertDialog(BindLockActivity.this).builder()
                            .setTitle(getString(R.string.str_title_hint))
                            .setMsg(getString(R.string.str_bind_failed))
                            .setCanceltext(getString(R.string.str_known), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                    alertDialog.show();
                    alertDialog.setOndismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                } else {
                    if (DevicesListResult.DevicesBean.isHasTime(mKey.getProductid())) {
                        startCheckTimeAction();
                    } else {
                        dismissLoadingDialog();
                        showLoadingMessage(getString(R.string.str_bind_gatelock), true);
                        bindDeviceRequest(mMac, mCurrentRoom.getBuildName() + "_" + mCurrentRoom.getApartName(), "蓝牙门锁");
                    }
                }
            }
        }
    };

    /**
     * The message codes double as the literal 0 and 1 that several calls pass to removeMessages.
     */
    private static final int BLE_TIME_OUT = 0;
    private static final int OPEN_TIME_OUT = 1;
    /**
     * 30 * 1000 = 30000 ms allowed between the lock connecting and the bind request.
     */
    private static final int OPEN_TIME_OUT_INTERVAL = 30 * 1000;
    private boolean isReadVersioning = false;

    /**
     * Created as the activity is constructed on the main thread, so messages and posted runnables
     * run there. Messages end in handleMessage, while posted runnables such as
     * startCheckTimeAction's run directly.
     */
    Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            cancelAction();
            dismissLoadingDialog();
            // Any other what value only closes the spinner.
            switch (msg.what) {
                case BLE_TIME_OUT:
                    showErrMsgDailog(getString(R.string.str_no_found_device));
                    break;
                case OPEN_TIME_OUT:
                    Log.e("teset", "handler超时");
                    showErrMsgDailog("门锁配置超时，请重试");
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        timeoutHandler.removeMessages(BLE_TIME_OUT);
    }

    /**
     * Unbinds the room's current lock; UnBindSuccess or UnBindFailed handles the reply.
     */
    private void unBindRequest(String deviceId) {
        showLoadingMessage("", true);
        UnBindRequest request = new UnBindRequest();
        request.setAuthid(null);
        request.setDeviceid(deviceId);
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
        if (result.getErrcode().equals("0")) {
            mCurrentRoom.setDeviceId("");
            RoomDetailActivity.isUnbind = true;
            if (mSelectedLock == null) {
                requestDeviceInit(mSnNum);
                showLoadingMessage(getString(R.string.str_check_lock), true);
            } else {
                doorlockbindAction();
            }
            try {
                // Any exception from closing MenuItemActivity is swallowed, so the bind flow that
                // has just started goes on.
                this.finishActivity(MenuItemActivity.class);
            } catch (Exception e) {

            }
        } else {
            // Error codes other than "0" go to HttpErrorHandler, with an empty string when there
            // is no message.
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, BindLockActivity.this);
        }
    }

    @Override
    public void notifyInitNBLock(SimpleResult result) {
        if (result.getErrcode().equals("0")) {
            dismissLoadingDialog();
            showLoadingMessage(getString(R.string.str_bind_gatelock), true);
            bindDeviceRequest(mMac, mCurrentRoom.getBuildName() + "_" + mCurrentRoom.getApartName(), "蓝牙门锁");
        } else {
            dismissLoadingDialog();
            AlertDialog alertDialog = new AlertDialog(BindLockActivity.this).builder()
                    .setTitle(getString(R.string.str_title_hint))
                    .setMsg(getString(R.string.str_bind_failed) + result.getErrmsg())
                    .setCanceltext(getString(R.string.str_known), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
            alertDialog.show();
            alertDialog.setOndismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }
    }

    @Override
    public void showErrMsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    /**
     * Waits 5000 ms on timeoutHandler, then fetches server time. If that request fails, the phone
     * clock in seconds is used instead, for example 12,345,678 ms giving 12345.
     */
    private void startCheckTimeAction() {
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CloudTimePresentImpl cloudTimePresent = new CloudTimePresentImpl(new CloudTimeView() {
                    @Override
                    public void showErrorMsg(String msg) {
                        writeTimeData((int) (System.currentTimeMillis() / 1000));
                    }

                    @Override
                    public void notifyCloudTime(CloudTimeResult result) {
                        // The server timestamp arrives as a string and is parsed to int seconds.
                        writeTimeData(Integer.valueOf(result.getTimestamp()));
                    }
                });
                cloudTimePresent.cloudTimeAction(new CloudTimeRequest());
            }
        }, 5000);
    }

    /**
     * Writes the chosen time to the lock over Bluetooth, identified by mMac, mSnNum and mKey's
     * product id.
     */
    private void writeTimeData(int time) {
        DevicesBean bean = new DevicesBean();
        bean.setMac(mMac);
        bean.setDeviceid(mSnNum);
        bean.setProductid(mKey.getProductid());
        SIGLockApi.getInstance().synLockTimeAction(bean, time, new SynLockTimeListener() {
            @Override
            public void result(SIGLockResp basResp) {

                int result = basResp.errCode;
                // errCode 0 or 0xFF (255) counts as success and leads to the server bind. Any
                // other value shows a failure dialog that finishes the activity.
                if (result == 0 || result == 0XFF) {
                    dismissLoadingDialog();
                    showLoadingMessage(getString(R.string.str_bind_gatelock), true);
                    bindDeviceRequest(mMac, mCurrentRoom.getBuildName() + "_" + mCurrentRoom.getApartName(), "蓝牙门锁");
                } else {
                    dismissLoadingDialog();
                    AlertDialog alertDialog = new AlertDialog(BindLockActivity.this).builder()
                            .setTitle(getString(R.string.str_title_hint))
                            .setMsg(getString(R.string.str_bind_failed))
                            .setCanceltext(getString(R.string.str_known), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                    alertDialog.show();
                    alertDialog.setOndismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                }
            }
        });
    }
}
