/*
 * Runs the lock screen for one room and opens its door. Each resume starts a request chain: the
 * renter list comes first. A bound room then downloads a Bluetooth key, then fetches lock status,
 * then device details, and the results feed TenementAdapter and the lock-mode and NB-remote
 * widgets. The door opens either through a server remote command or over Bluetooth via SIGLockApi,
 * and the Bluetooth result may arrive through the SDK listener or a broadcast. State is shared
 * through the static mCurrentDevice, the static isUnbind and mBindeDeviceid, and the app-wide key
 * map BaseApplication.mBLueKeysMap. The host must be a DeviceActivity and a BaseActivity and must
 * implement CallBackValue.
 */
package braneto.com.sighome.sigsteward.model.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.common.AppManager;
import braneto.com.sighome.sigsteward.databinding.FragmentLockBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeviceDetailsRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.DownBluetoothKeysRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.GateLockStatusRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryApartContractsRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryRenterListRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.RemoteLockRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.UpOpenRecordRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DeviceDetailsResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DownBluetoothKeysResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GateLockStatusResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryApartContractsResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRenterListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.activity.NBModeChooseActivity;
import braneto.com.sighome.sigsteward.model.adapter.TenementAdapter;
import braneto.com.sighome.sigsteward.model.router.DeviceActivity;
import braneto.com.sighome.sigsteward.presenter.DeviceDetailsPresenter;
import braneto.com.sighome.sigsteward.presenter.DownBlueKeyPresenter;
import braneto.com.sighome.sigsteward.presenter.GateLockStatusPresenter;
import braneto.com.sighome.sigsteward.presenter.OpenDoorPresenter;
import braneto.com.sighome.sigsteward.presenter.QueryRenterListPresenter;
import braneto.com.sighome.sigsteward.presenter.RemoteLockPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.DeviceDetailsPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.DownBlueKeyPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.GateLockStatusPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.OpenDoorPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.QueryApartContractsPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.QueryRenterListPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.RemoteLockPresenterImpl;
import braneto.com.sighome.sigsteward.utils.VibratorUtil;
import braneto.com.sighome.sigsteward.view.BluekeyFailed;
import braneto.com.sighome.sigsteward.view.DeviceDetailsView;
import braneto.com.sighome.sigsteward.view.GateLockStatusView;
import braneto.com.sighome.sigsteward.view.QueryApartContractsView;
import braneto.com.sighome.sigsteward.view.QueryRenterListView;
import braneto.com.sighome.sigsteward.view.RemoteLockView;
import braneto.com.sighome.sigsteward.widget.ImageCircleView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.OpenDeviceListener;

/**
 * Each presenter reports back through one of the implemented view interfaces, so every step of the
 * load chain ends in one of these callback methods.
 */
public class LockFragment extends Fragment implements GateLockStatusView, BluekeyFailed, DeviceDetailsView,
        QueryApartContractsView, RemoteLockView, QueryRenterListView {


    /**
     * Public and static, so any class can set it; onResume reads it, clears it and finishes the
     * host activity instead of loading.
     */
    public static boolean isUnbind;
    /**
     * Static, so it outlives a single fragment instance; onDestroy nulls it, and the Bluetooth
     * result callback checks it for null before using it.
     */
    private static DevicesListResult.DevicesBean mCurrentDevice;
    /**
     * When non-empty at onResume, the room is marked bound to this id and the field is set to
     * null, so the binding is applied once.
     */
    public static String mBindeDeviceid;
    private Context mContext;
    private GateLockStatusPresenter mLockStatusPresenter;
    private FragmentLockBinding binding;
    private TenementAdapter adapter;
    private GateLockStatusResult mLockStatusResult;
    private DownBlueKeyPresenter mBleKeyPresenter;
    private DownBluetoothKeysResult mBleKeyResult;
    private QueryRenterListPresenter renterPresenter;
    private QueryRoomListResult.ApartmentListBean mCurrentRoom;
    private DeviceDetailsPresenter mDeviceDetailsPresneter;
    /**
     * Holds the room's bind string; "0" stops the load chain after the renter list, and any other
     * value goes on to the key download.
     */
    private String isBind;
    private String deviceId;
    private String apartId;
    /**
     * Kept so that onCreateView returns the same inflated view on later calls instead of inflating
     * again.
     */
    private View view;
    private List<QueryRenterListResult.RenterListBean> list = new ArrayList<QueryRenterListResult.RenterListBean>();
    private BroadcastReceiver mOpenDoorReceiver;
    private AlertDialog errDialog;
    private RemoteLockPresenter mRemotePresenter;
    /**
     * Set just before a remote open request; if that request ends in showErrorMsg while it is set,
     * the door is opened over Bluetooth instead of showing the error.
     */
    private boolean isneedBlepen = false;
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Open timeout: clears both adapter flags, reports the timeout through
                // showErrorMsg, then calls cancelAction.
                case 0:
                    adapter.isopen = false;
                    adapter.isopened = false;
                    adapter.notifyDataSetChanged();
                    showErrorMsg(getString(R.string.str_open_out_time));
                    cancelAction();
                    break;
                // Posted 6000 ms after a successful open, so the adapter's opened state shows for
                // six seconds and then resets.
                case 1:
                    adapter.isopened = false;
                    adapter.notifyDataSetChanged();
                    break;
            }

        }
    };
    private AlertDialog noDialog;
    /**
     * True only after the user taps retry in the no-key dialog, so that retry's failure is
     * toasted; key download failures at other times stay silent. Every key result resets it.
     */
    private boolean isShowBleREsult = false;
    /**
     * Battery string from the latest Bluetooth open callback, stored even when it is empty or out
     * of range.
     */
    public String deviceElec;
    /**
     * The host activity, cast in onCreateView; it receives device and room on each resume and
     * after device details load.
     */
    CallBackValue callBackValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) { //避免重复出现的view刷新，提高效率
            return view;
        }
        mContext = getActivity();
        view = inflater.inflate(R.layout.fragment_lock, null);
        binding = DataBindingUtil.bind(view);
        mLockStatusPresenter = new GateLockStatusPresenterImpl(this);
        mBleKeyPresenter = new DownBlueKeyPresenterImpl(this);
        mDeviceDetailsPresneter = new DeviceDetailsPresenterImpl(this);
        renterPresenter = new QueryRenterListPresenterImpl(this);
        mRemotePresenter = new RemoteLockPresenterImpl(this);
        // Throws ClassCastException if the host activity does not implement CallBackValue.
        callBackValue = (CallBackValue) getActivity();
        ((BaseActivity) getActivity()).showLoadingMessage("", true);
        // The loading dialog shown here is dismissed by whichever step ends the chain: initData
        // for an unbound room, an error result, or the device details result.
        return view;
    }


    @Override
    public void queryRenterList(QueryRenterListResult List) {
        // Results that arrive while the activity is finishing are dropped.
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        // Error code "0" means success; any other code goes to HttpErrorHandler, with a null
        // message replaced by an empty string.
        if (!List.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(List.getErrcode(), (List.getErrmsg() == null) ? "" : List.getErrmsg(), true, getActivity());
        } else {
            // The list is refilled in place rather than reassigned, so the object given to the
            // TenementAdapter constructor stays the same one.
            list.clear();
            list.addAll(List.getRenterList());
            // An unbound room needs no key or lock status, so only the renter list is shown; a
            // bound room goes on to the key download, and the adapter is built later in
            // showLockStatusView.
            if (isBind.equals("0")) {
                initData();
                ((BaseActivity) getActivity()).dismissLoadingDialog();
            } else {
                requestBleKey();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a DeviceActivity; the room and its bind flag are read here, before
        // onCreateView and onResume run.
        mCurrentRoom = ((DeviceActivity) activity).getRoom();
        isBind = mCurrentRoom.getBind();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUnbind) {
            isUnbind = false;
            ((BaseActivity) mContext).finish();
        } else {
            // The renter query and the lock-status request below both start on every resume, so
            // lock status can be requested both here and again after the key download.
            queryTenement();
            // A device id bound while this screen was paused is copied into the room, so the
            // lock-status request below uses it.
            if (!TextUtils.isEmpty(mBindeDeviceid)) {
                isBind = "1";
                mCurrentRoom.setBind("1");
                mCurrentRoom.setDeviceId(mBindeDeviceid);
                mBindeDeviceid = null;
                requestLockStatus();
            } else {
                requestLockStatus();
            }
            // mCurrentDevice is still null on the first resume of a fresh screen, because it is
            // only set when device details arrive.
            callBackValue.SendMessageValue(mCurrentDevice, mCurrentRoom);
        }
    }

    /**
     * Used only on the unbound path, so the adapter may be built with a null lock status and a
     * null device.
     */
    private void initData() {
        if (adapter == null) {
            adapter = new TenementAdapter(getActivity(), LockFragment.this, list, mCurrentRoom, mLockStatusResult, mCurrentDevice);
            binding.listTenement.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Built on first use and reused; retry re-requests only device details, and cancel finishes
     * the host activity.
     */
    public void showDialog() {
        if (noDialog == null) {
            noDialog = new AlertDialog(mContext).builder().setMsg("设备详情获取失败，暂无法使用该功能！")
                    .setPositiveButton("重新获取", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((BaseActivity) mContext).showLoadingMessage("", true);
                            requestDeviceDetails();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            noDialog.dismiss();
                            ((BaseActivity) mContext).finish();
                        }
                    });
        }
        noDialog.show();
    }


    /**
     * The dialog code is posted to the UI thread, so it can be called from any thread. The dialog
     * is created once, and later calls only replace its message. Retry restarts the whole chain
     * from the renter query.
     */
    public void showErrDialog(final String err) {
        if (getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (errDialog == null) {

                    errDialog = new AlertDialog(mContext).builder().setMsg(err)
                            .setPositiveButton("重试", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    queryTenement();
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    errDialog.dismiss();
                                    ((BaseActivity) mContext).finish();
                                }
                            });
                } else {
                    errDialog.setMsg(err);
                }
                errDialog.show();
            }
        });

    }

    private void requestDeviceDetails() {
        DeviceDetailsRequest detailsRequest = new DeviceDetailsRequest();
        detailsRequest.setDeviceid(mCurrentRoom.getDeviceId());
        mDeviceDetailsPresneter.getDeviceDetailsAction(detailsRequest);
    }


    @Override
    public void getDeviceDetailsSuccess(DeviceDetailsResult devices) {
        ((BaseActivity) mContext).dismissLoadingDialog();
        // A details error shows showDialog rather than the error dialog, so its retry fetches
        // details again without restarting the chain.
        if (!devices.getErrcode().equals("0")) {
            showDialog();
            return;
        }
        mCurrentDevice = devices.getDevice();
        callBackValue.SendMessageValue(mCurrentDevice, mCurrentRoom);
        // The lock-status version is copied onto the device because the details result replaces
        // mCurrentDevice and its version field.
        if (mLockStatusResult != null) {
            mCurrentDevice.setVersion(mLockStatusResult.getLock_status().getVersion());
        }
        showLockStatusView();
        if (mCurrentDevice.isNewBleModle()) {//是蓝牙网络双模
            // An entry in NBLOCK_MODE for this device decides the icon by its boolean. Without an
            // entry, online "1" gives the network icon. Example: online "0" with no entry gives
            // the Bluetooth icon.
            if (!DevicesListResult.NBLOCK_MODE.containsKey(mCurrentDevice.getDeviceid())) {
                if (mCurrentDevice.getOnline().equals("1")) {
                    binding.ivLockMode.setImageResource(R.mipmap.icon_nb_net);
                } else {
                    binding.ivLockMode.setImageResource(R.mipmap.icon_blue);
                }
            } else {
                if (DevicesListResult.NBLOCK_MODE.get(mCurrentDevice.getDeviceid())) {
                    binding.ivLockMode.setImageResource(R.mipmap.icon_nb_net);
                } else {
                    binding.ivLockMode.setImageResource(R.mipmap.icon_blue);
                }
            }
            // INVISIBLE keeps the icon's layout space, unlike the GONE used for devices that are
            // not dual-mode.
            if (mCurrentDevice.isNewBleNoSim()) {//无卡
                binding.ivLockMode.setVisibility(View.INVISIBLE);
            } else {
                binding.ivLockMode.setVisibility(View.VISIBLE);
            }
            // Tapping the mode icon opens NBModeChooseActivity with the current device as an
            // extra.
            binding.ivLockMode.setCustomListener(new ImageCircleView.OnCustomListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), NBModeChooseActivity.class);
                    intent.putExtra("extra_gateban", mCurrentDevice);
                    startActivity(intent);
                }
            });

        } else {
            binding.ivLockMode.setVisibility(View.GONE);
        }
        // NB devices get a visible remote button that shows the loading dialog and sends the
        // server remote command directly, bypassing openDoor.
        if (mCurrentDevice.isNBModle()) {//NB远程开门
            binding.layNbRemote.setVisibility(View.VISIBLE);
            binding.ivNbRemote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) getActivity()).showLoadingMessage("", true);
                    sendRemoteCmd();
                }
            });
        } else {
            binding.layNbRemote.setVisibility(View.GONE);
        }

    }

    @Override
    public void getDeviceDetailsFailed(String errmsg) {
        ((BaseActivity) mContext).dismissLoadingDialog();
        showErrDialog(errmsg);
    }

    private void requestBleKey() {
        // No key request is made while the room has no device id.
        if (!TextUtils.isEmpty(mCurrentRoom.getDeviceId())) {
            DownBluetoothKeysRequest downBluetoothKeysRequest = new DownBluetoothKeysRequest();
            downBluetoothKeysRequest.setDeviceid(mCurrentRoom.getDeviceId());
            mBleKeyPresenter.downBluetoothKeysAction(downBluetoothKeysRequest);
        }
    }

    /**
     * Key download transport failure: the toast appears only for a retry the user started from the
     * no-key dialog.
     */
    @Override
    public void failed() {
        ((BaseActivity) mContext).dismissLoadingDialog();
        if (isShowBleREsult) {
            ((BaseActivity) mContext).showToast(getString(R.string.str_net_exception));
        }
        isShowBleREsult = false;
    }

    @Override
    public void notifyBlekey(DownBluetoothKeysResult result) {
        if (!result.getErrcode().equals("0")) {
            ((BaseActivity) mContext).dismissLoadingDialog();
            if (isShowBleREsult) {
                ((BaseActivity) mContext).showToast(result.getErrmsg());
            }
            isShowBleREsult = false;
            return;
        }
        isShowBleREsult = false;
        mBleKeyResult = result;
        // Only the first entry of key_list is cached, keyed by its own device id. hasBleKey,
        // sendRemoteCmd and sendOpenCmd read the cached key from this map.
        BaseApplication.mBLueKeysMap.put(result.getKey_list().get(0).getDeviceid(), result.getKey_list().get(0));
        // A successful key download continues the chain with the lock-status request.
        requestLockStatus();
    }

    private void requestLockStatus() {
        if (!TextUtils.isEmpty(mCurrentRoom.getDeviceId())) {
            GateLockStatusRequest getDoorStatusRequest = new GateLockStatusRequest(mCurrentRoom.getDeviceId());
            mLockStatusPresenter.getLockStatusAction(getDoorStatusRequest);
        }
    }

    /**
     * Also called by the handler's timeout message. A pending remote request turns the error into
     * a Bluetooth open attempt, and the flag is cleared afterwards.
     */
    @Override
    public void showErrorMsg(String errmsg) {
        if (isneedBlepen) {
            sendOpenCmd();
            isneedBlepen = false;
        } else {
            ((BaseActivity) mContext).showToast(errmsg);
        }
    }

    @Override
    public void notifyRemoteLock(SimpleResult result) {
        ((BaseActivity) mContext).dismissLoadingDialog();
        // Cleared first, so any later error toasts normally instead of triggering another
        // Bluetooth attempt.
        isneedBlepen = false;
        if (!result.getErrcode().equals("0")) {
            // "209" shows the msg_sended string. An NB device shows the server's message. Any
            // other device falls back to a Bluetooth open.
            if (result.getErrcode().equals("209")) {
                ((BaseActivity) mContext).showToast(getString(R.string.msg_sended));
            } else if (mCurrentDevice.isNBModle()) {
                ((BaseActivity) mContext).showToast(result.getErrmsg());
            } else {
                sendOpenCmd();
            }
        } else {
            // Success marks the adapter opened, and message 1 resets it after 6000 ms.
            adapter.isopen = false;
            adapter.isopened = true;
            adapter.notifyDataSetChanged();
            mHandler.sendEmptyMessageDelayed(1, 6 * 1000);
            //远程开门指令发送成功
        }
    }

    @Override
    public void notifyLockStatus(GateLockStatusResult mGateStatus) {
        if (!mGateStatus.getErrcode().equals("0")) {
            ((BaseActivity) mContext).dismissLoadingDialog();
            ((BaseActivity) mContext).showToast(mGateStatus.getErrmsg());
            return;
        }

        // The status is only stored here; the adapter receives it through showLockStatusView after
        // the device details arrive.
        mLockStatusResult = mGateStatus;
        requestDeviceDetails();
    }


    /**
     * Builds the adapter on first use; later calls hand it the current device, status and room.
     */
    private void showLockStatusView() {
        if (adapter == null) {
            adapter = new TenementAdapter(getActivity(), LockFragment.this, list, mCurrentRoom, mLockStatusResult, mCurrentDevice);
            binding.listTenement.setAdapter(adapter);
        } else {
            adapter.updateLockStatusResult(mCurrentDevice, mLockStatusResult, mCurrentRoom);
        }
    }

    private void queryTenement() {
        // The request is sent with no fields set.
        QueryRenterListRequest queryRenterListRequest = new QueryRenterListRequest();
        renterPresenter.queryRenterListAction(queryRenterListRequest);
    }

    /**
     * Shares a code with a renter: the renter's contract gives the validity, then DeviceActivity
     * shares it.
     */
    public void shareNum(QueryRenterListResult.RenterListBean renter) {
        QueryApartContractsRequest request = new QueryApartContractsRequest();
        request.setRenterPhone(renter.getRenterPhone());
        new QueryApartContractsPresenterImpl(this).queryApartContractsAction(request);
    }

    @Override
    public void queryApartContractsAction(QueryApartContractsResult result) {
        // Only the first contract in the result is passed to DeviceActivity.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), (result.getErrmsg() == null) ? "" : result.getErrmsg(), true, mContext);
        } else {
            ((DeviceActivity) getActivity()).oneShareNum(result.getData().get(0));
        }
    }

    /**
     * Presenter error path shared by the view interfaces: it ends the loading dialog and offers a
     * retry of the whole chain.
     */
    @Override
    public void showErr(String errmsg) {
        ((BaseActivity) mContext).dismissLoadingDialog();
        showErrDialog(errmsg);
    }


    /**
     * A new dialog is built on each call. Its retry button sets isShowBleREsult, so the retry
     * outcome is toasted, and a successful key then re-runs lock status and details.
     */
    private void showNoBleDailog() {
        new AlertDialog(mContext).builder().setTitle(getString(R.string.str_no_blekey))
                .setCanceltext(getString(R.string.str_again_getble), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity) mContext).showLoadingMessage("", true);
                        requestBleKey();
                        isShowBleREsult = true;
                    }
                }).show();
    }

    /**
     * A lock that is not a network lock, or an NB lock, opens over Bluetooth. A network lock that
     * is not NB tries the remote command first. Example: isNetLock true and isNBModle false goes
     * to sendRemoteCmd.
     */
    public void openDoor() {
        if (!mCurrentDevice.isNetLock() || mCurrentDevice.isNBModle()) {
            sendOpenCmd();
        } else {
            sendRemoteCmd();
        }
    }

    //远程开门
    private void sendRemoteCmd() {
        // The request carries the cached ble_key, so with no cached key the method returns before
        // anything is sent.
        if (!((BaseActivity) mContext).hasBleKey(mCurrentDevice.getDeviceid())) {
            return;
        }

        // Set before sending, so a failure reported through showErrorMsg falls back to Bluetooth.
        isneedBlepen = true;
        RemoteLockRequest request = new RemoteLockRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setKey(BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getBle_key());
        mRemotePresenter.remoteLockAction(request);

    }


    //蓝牙开门
    public void sendOpenCmd() {
        // mBleKeyResult is set only by a successful notifyBlekey in this instance; without it the
        // no-key dialog is shown.
        if (mBleKeyResult == null) {
            showNoBleDailog();
            return;
        }

        // At most one receiver is registered at a time. It unregisters itself after its first
        // matching broadcast, and onDestroy unregisters it if still pending.
        if (mOpenDoorReceiver == null) {
            mOpenDoorReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String mac = intent.getStringExtra("mac");
                    // A broadcast is accepted when its mac matches either the room's device id or
                    // the device MAC, ignoring case.
                    if (!mac.equalsIgnoreCase(mCurrentRoom.getDeviceId()) && !mac.equalsIgnoreCase(mCurrentDevice.getMac())) {
                        return;
                    }
                    String elec = intent.getStringExtra("elec");
                    if (!TextUtils.isEmpty(elec)) {
                        // Only levels 0 to 100 update the status. Example: "85" is stored; "abc"
                        // parses to -1 and is ignored.
                        int level = parseBatteryLevel(elec);
                        if (level > -1 && level < 101) {
                            mLockStatusResult.getLock_status().setBattery(elec);
                            showLockStatusView();
                        }

                    }
                    adapter.isopen = false;
                    mHandler.removeMessages(0);
                    // A missing status extra defaults to false and is treated as a failed open.
                    boolean isOpen = intent.getBooleanExtra("extra_gateban_status", false);
                    if (isOpen) {
                        adapter.isopened = true;
                        mHandler.sendEmptyMessageDelayed(1, 6 * 1000);
                        showSuccessNoftifycation();
                    } else {
                        //开门失败
                        ((BaseActivity) mContext).showToast("开门失败！");
                    }
                    adapter.notifyDataSetChanged();
                    ((BaseActivity) mContext).unregisterReceiver(mOpenDoorReceiver);
                    mOpenDoorReceiver = null;
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("sigsteward_gateban_open_status_action");
            ((BaseActivity) mContext).registerReceiver(mOpenDoorReceiver, intentFilter);
        }
        // The SDK receives the device and its cached key entry from the app-wide map; the listener
        // below handles the result.
        SIGLockApi.getInstance().openDeviceWithDict(mCurrentDevice, BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()), new OpenDeviceListener() {
            @Override
            public void result(SIGLockResp sigLockResp, String version, String elec) {
                // The SDK action is cancelled first. The null check drops results that arrive
                // after onDestroy has cleared the static device.
                SIGLockApi.getInstance().cancelAction();
                if (mCurrentDevice == null) {
                    return;
                }
                deviceElec = elec;
                //开一次门一条记录
                if (sigLockResp.errCode >= 0) {
                    OpenDoorPresenter openDoorPresenter = new OpenDoorPresenterImpl();
                    UpOpenRecordRequest upOpenRecordRequest = new UpOpenRecordRequest();
                    upOpenRecordRequest.setDeviceid(mCurrentDevice.getDeviceid());
                    UpOpenRecordRequest.OpenRecordBean bean = new UpOpenRecordRequest.OpenRecordBean();
                    bean.setBle_key_id(BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getBle_key_id());
                    // Open time is sent as whole seconds since the epoch, as a string.
                    bean.setOpen_time("" + new Date().getTime() / 1000);
                    bean.setSuccess(sigLockResp.errCode == 0 ? "1" : "0");
                    bean.setName(BaseApplication.getInstance().getPreferenceConfig().getString("userName", ""));
                    bean.setPhone(BaseApplication.getInstance().getPhone());
                    upOpenRecordRequest.setVersion(version);
                    if (!TextUtils.isEmpty(version)) {
                        mCurrentDevice.setVersion(version);
                    }
                    upOpenRecordRequest.setOpen_record(bean);
                    // A battery value that is empty or outside 0 to 100 is sent as an empty
                    // string.
                    if (!TextUtils.isEmpty(elec) && parseBatteryLevel(elec) <= 100 && parseBatteryLevel(elec) >= 0) {
                        upOpenRecordRequest.setBattery(elec);
                    } else {
                        upOpenRecordRequest.setBattery("");
                    }
                    openDoorPresenter.upOpenRecordAction(upOpenRecordRequest);
                }
                if (!TextUtils.isEmpty(elec)) {
                    if (parseBatteryLevel(elec) > -1 && parseBatteryLevel(elec) < 101) {
                        mLockStatusResult.getLock_status().setBattery(elec);
                        showLockStatusView();
                    }

                }
                adapter.isopen = false;
                int mErrcode = sigLockResp.errCode;
                mHandler.removeMessages(0);
                if (mErrcode == 0) {
                    showSuccessNoftifycation();
                    adapter.isopened = true;
                    mHandler.sendEmptyMessageDelayed(1, 6 * 1000);
                } else if (sigLockResp.errCode == 135) {//手机时间不一致
                    ((BaseActivity) mContext).showToast("需要门锁时间同步！");
                } else {
                    //开门失败
                    ((BaseActivity) mContext).showToast("开门失败," + sigLockResp.errStr);
                }
                adapter.notifyDataSetChanged();
            }
        });

    }


    /**
     * Trims and parses the battery string, returning -1 for non-numeric text; callers check for
     * empty first and treat -1 as out of range. The argument must be non-null, because trim is
     * called on it.
     */
    private static int parseBatteryLevel(String elec) {
        try {
            return Integer.parseInt(elec.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }


    /**
     * A new player is created on each success and releases itself on completion. The device also
     * vibrates for 500 ms through the current activity.
     */
    private void showSuccessNoftifycation() {
        MediaPlayer player = MediaPlayer.create(BaseApplication.getInstance(), R.raw.sound_open);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                player.release();
            }
        });
        player.start();
        VibratorUtil.vibrate(AppManager.getAppManager().currentActivity(), 500);
    }


    /**
     * Pending messages are removed so the handler does not touch the adapter after teardown. The
     * presenters are released, any pending receiver is unregistered, and the static device is
     * cleared so a late SDK result returns early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(1);
        mHandler.removeMessages(0);
        cancelAction();
        renterPresenter.release();
        mLockStatusPresenter.release();
        mBleKeyPresenter.release();
        mRemotePresenter.release();
        mDeviceDetailsPresneter.release();
        if (mOpenDoorReceiver != null) {
            ((BaseActivity) mContext).unregisterReceiver(mOpenDoorReceiver);
            mOpenDoorReceiver = null;
        }
        mCurrentDevice = null;
    }

    private void cancelAction() {
    }

    /**
     * Implemented by the host activity, which receives the current device and room from onResume
     * and from getDeviceDetailsSuccess.
     */
    public interface CallBackValue {
        void SendMessageValue(DevicesListResult.DevicesBean device, QueryRoomListResult.ApartmentListBean room);
    }
}
