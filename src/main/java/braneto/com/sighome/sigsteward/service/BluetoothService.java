/*
 * Runs as a long-lived Android service that scans for BLE lock devices, connects to one and drives
 * a command object (CmdInterface) through reading and writing the device's GATT characteristics.
 * onStartCommand picks the command from the intent's "cmdid" extra and starts a scan. Results from
 * LE scanning or classic discovery both reach handlerBluetoothDevice, which matches a target, an
 * inspection list or an auto-open candidate and then connects. After service discovery,
 * connectService caches the characteristics and either reads a key characteristic first or calls
 * sendData, and the read/write callbacks pass results back to mAction. Fields such as mAction,
 * mNeedMac, isOpen and isconnect are shared and changed by the handlers, BLE listeners and the
 * executor task, while a heartbeat handler replays stored failed network requests.
 */
package braneto.com.sighome.sigsteward.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.greendao.FAILEDMESSAGES;
import braneto.com.sighome.sigsteward.http.model.entity.request.DownBluetoothKeysRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.FingerDeleteRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ICCardDeleteRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyCodeTimeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyFingerRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyICCardRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.OTASuccessRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.PortkeyBlackUploadRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.SynRecordRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.UpOpenRecordRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DownBluetoothKeysResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.model.activity.ApartmentActivity;
import braneto.com.sighome.sigsteward.presenter.DownBlueKeyPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.DownBlueKeyPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.FingerDeletePresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.ICCardDeletePresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.ModifyFingerPresentImpl;
import braneto.com.sighome.sigsteward.presenter.impl.ModifyICCardPresentImpl;
import braneto.com.sighome.sigsteward.presenter.impl.ModifyNumCodePresentImpl;
import braneto.com.sighome.sigsteward.presenter.impl.OTAResultPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.OpenDoorPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.PortkeyBlackUpPresentImpl;
import braneto.com.sighome.sigsteward.presenter.impl.SynRecordPresenterImpl;
import braneto.com.sighome.sigsteward.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.sigsteward.service.cmd.CmdInterface;
import braneto.com.sighome.sigsteward.service.cmd.GetMacAction;
import braneto.com.sighome.sigsteward.service.cmd.InspectionAction;
import braneto.com.sighome.sigsteward.service.cmd.MasterOTAAction;
import braneto.com.sighome.sigsteward.service.cmd.OTAUpdateAction;
import braneto.com.sighome.sigsteward.service.cmd.OpenAction;
import braneto.com.sighome.sigsteward.service.cmd.ReadOpenRecordAction;
import braneto.com.sighome.sigsteward.service.cmd.ReadVersionAction;
import braneto.com.sighome.sigsteward.service.cmd.SetAesAction;
import braneto.com.sighome.sigsteward.service.cmd.SetCodeKeyAction;
import braneto.com.sighome.sigsteward.service.cmd.SetPeripheralKeyAction;
import braneto.com.sighome.sigsteward.utils.OperateDataBase;
import braneto.com.sighome.sigsteward.view.BluekeyFailed;

/**
 * Started-only service: onBind returns null, so clients drive it through startService intents, and
 * onDestroy starts it again.
 */
public class BluetoothService extends Service {

    private static final String TAG = "BluetoothService";

    /**
     * Used as the notification id for startForeground, both here and in AssistService.
     */
    private final int PID = android.os.Process.myPid();

    /**
     * RSSI cut-off for auto-open candidates. Outside targeted and inspection mode, a result with
     * rssi <= -RIIS_VALUE is ignored. With 45, readings of -45 or -80 are dropped and -44 passes.
     */
    public static int RIIS_VALUE = 45;

    //是否需要扫描
    public static boolean isScan = true;
    public static boolean searchResult = true;

    /**
     * Primary service looked up by connectService, which falls back to SERVICE_FIRST_UUID when it
     * is absent. The characteristic constants below are matched as switch cases against the
     * lower-cased UUID string in onCharacteristicRead, so they must stay lower-case to match.
     */
    public final static String SERVICE_UUID = "00005a2d-0000-1000-8000-00805f9b34fb";
    public final static String UUID_KEY_DATA = "d44bc439-abfd-45a2-b575-925416129901";
    public final static String UUID_VERSION_KEY_DATA = "d44bc439-abfd-45a2-b575-925416129902";
    public final static String UUID_ELECTRICITY_KEY_DATA = "d44bc439-abfd-45a2-b575-925416129903";
    public final static String UUID_GET_AES_KEY_DATA = "d44bc439-abfd-45a2-b575-925416129904";
    public final static String UUID_GET_OPEN_RECORD_DATA = "d44bc439-abfd-45a2-b575-925416129905";
    public final static String UUID_NO_RESPONSE_WRITE = "d44bc439-abfd-45a2-b575-925416129906";
    public final static String UUID_MASTER_VERSION = "d44bc439-abfd-45a2-b575-925416129907";
    public final static String SERVICE_FIRST_UUID = "d44bc439-abfd-45a2-b575-925416129900";

    /**
     * Created in onCreate. Every later use assumes onCreate has already run.
     */
    private BluetoothLeClass mBLE;
    /**
     * These characteristic fields are refilled by connectService on each discovery. Any of them
     * may be null when the device lacks it, which is why several paths check for null before use.
     */
    private BluetoothGattService mBleGatservice;
    private BluetoothGattCharacteristic mBleCatCha;
    private BluetoothGattCharacteristic mVersionBleCatCha;
    private BluetoothGattCharacteristic mElecBleCatCha;
    private BluetoothGattCharacteristic mAESBleCatCha;
    private BluetoothGattCharacteristic mRecordBleCatCha;
    private BluetoothGattCharacteristic mNoResponseBleCatCha;

    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Current command. Null means idle, and only then are devices from mAllDeviceMap considered
     * for auto-open. Each handled start command replaces it.
     */
    private CmdInterface mAction;

    /**
     * timeOutHandler restores mAction from this when it is non-null; otherwise the timeout clears
     * mNeedMac.
     */
    private CmdInterface mHandAction;//当前保存的命令

    /**
     * When non-empty, scan results are accepted only if the device address or name equals it,
     * ignoring case. It is set to null as soon as the device is found.
     */
    private String mNeedMac = "";//待查找设备的mac或名称

    private String mSnNum = "";

    /**
     * Status of the most recent acknowledged write, reported again by cmdHandler message 0.
     */
    private int mCurrentStatus;//最近一次写入的状态

    private PowerManager pm;
    private PowerManager.WakeLock wakeLock;


    //单线程执行连接任务
    private ThreadPoolExecutor executorService = new ThreadPoolExecutor(1, 1, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * Version and battery strings are cleared by handCmdMessage, filled by the version and
     * electricity reads, and passed to every result call.
     */
    private String currentVer;
    private String cuurrentElec;

    private ConcurrentHashMap<String, BluetoothGatt> mConnectedMap = new ConcurrentHashMap<>();

    private static final int HEART_FAILED_TIMES = 23;
    private static int heartFailedNum;
    private static final long TASK_DELAY_TIME = 1000 * 3600;
    /**
     * While true, handlerBluetoothDevice ignores auto-open candidates. Starting a scan, a timeout
     * and non-OTA results reset it to false.
     */
    private boolean isOpen = false;
    /**
     * Maps device address to the epoch second at which an OpenAction was queued for it. It
     * throttles auto-open: a device seen again within 2 s (gate device) or 10 s (others) is
     * skipped. Opened at 100, seen at 105, a non-gate device gives 5, not > 10, so it is skipped.
     */
    private ConcurrentHashMap<String, Long> mOpenRecordMap = new ConcurrentHashMap<>();

    /**
     * Set true on service discovery and false on disconnect or timeout. cmdHandler message 0 does
     * nothing unless it is true.
     */
    private boolean isconnect = false;
    /**
     * Set by validateDevice, true for non-gate devices. After the version read, it makes the
     * electricity characteristic be read once before the command executes.
     */
    private boolean isNeedElec = false;

    /**
     * Both timestamps only feed the elapsed-milliseconds log in onCharacteristicWrite. shoudong is
     * set on every start command.
     */
    private long zidong;
    private long shoudong = 0;
    private DownBlueKeyPresenter mBluekeyPresenter;
    /**
     * Gates boardcastStatus(int). It is turned on when a targeted device is found and off when an
     * auto-open key is found.
     */
    private boolean isNeedBorad = false;//是否需要广播
    /**
     * Chooses the scan method: a brand containing "samsung" or "SAMSUNG" uses classic discovery,
     * anything else uses LE scanning. cmdHandler's scan timeout overwrites it with "SAMSUNGTEST",
     * so after one silent LE scan this service instance keeps using classic discovery.
     */
    private String phoneType = Build.BRAND;

    private boolean isMualSearch = false;//是否手动扫描

    private int country;
    /**
     * Keys are device names (sn), loaded by cmdid 34. Each entry is removed once that device's
     * electricity read completes. While entries remain, a disconnect restarts scanning for the
     * rest.
     */
    private Map<String, QueryRoomListResult.ApartmentListBean> mInspectionMap = new HashMap<>();


    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_TIME_CHANGED));

        // The first heartbeat runs at once, and the handler reschedules itself from then on.
        mHeartHandler.sendEmptyMessage(0);

        pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, getClass().getCanonicalName());
        // Acquired without a timeout, so it is held until onDestroy releases it.
        wakeLock.acquire();

        mBLE = new BluetoothLeClass(this);
        mBLE.initialize();
        mBLE.setOnServiceDiscoverListener(mOnServiceDiscover);
        mBLE.setOnDataAvailableListener(mOnDataAvailable);
        mBLE.setOnDisconnectListener(mOnDisconnect);
        registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "MyService: onStartCommand()");
        shoudong = new Date().getTime();
        // A sticky restart delivers a null intent. That becomes cmdid 0 and falls to the default
        // branch, so nothing is scanned.
        int cmdid = intent == null ? 0 : intent.getIntExtra("cmdid", 0);
        switch (cmdid) {
            // Open command: mNeedMac becomes the lock's MAC, so only that address (or a device
            // named the same) is accepted.
            case 3:
                mAction = new OpenAction(intent.getStringExtra("mac"), intent.getStringExtra("key"), intent.getStringExtra("name"),
                        intent.getStringExtra("deviceid"), intent.getStringExtra("keyid"), intent.getStringExtra("aeskey"));
                mNeedMac = intent.getStringExtra("mac");
                break;
            // Code-key command: the target is the "sn" extra, which handlerBluetoothDevice can
            // match against the device name.
            case 4:
                mAction = new SetCodeKeyAction(intent.getStringExtra("extra_codekey_value"), intent.getByteArrayExtra("extra_codekey_index"),
                        intent.getStringExtra("sn"), intent.getIntExtra("extra_codekey_type", 1));
                mNeedMac = intent.getStringExtra("sn");
                break;
            // The device is located by name, and handlerBluetoothDevice reports its address
            // through notifyMacAddress without connecting.
            case 10:
                mAction = new GetMacAction(intent.getStringExtra("sn"));
                mNeedMac = intent.getStringExtra("sn");
                break;
            case 12:
                // the action takes the file's path as its file name (and hands both back swapped when it asks again)
                mAction = new OTAUpdateAction(intent.getStringExtra("mac"), intent.getStringExtra("filepath"), intent.getStringExtra("filename"));
                mNeedMac = intent.getStringExtra("mac");
                break;
            // Cancel: a pending OTA is failed with status 0xff, target and inspection list are
            // cleared, scanning stops and the link is dropped. It returns before the shared scan
            // start at the end of the switch.
            case 13:
                if (mAction instanceof OTAUpdateAction) {
                    mAction.result(0xff, "", "");
                }
                mAction = null;
                mNeedMac = null;
                mInspectionMap.clear();
                scanLeDevice(false);
                mBLE.disconnect();
                return START_STICKY;
            // Inspection: with "apartlist", the whole serialized map becomes the list; otherwise
            // the single sn is added with a null value. mNeedMac is null so handlerBluetoothDevice
            // takes the inspection branch.
            case 34:
                mInspectionMap.clear();
                if (intent.hasExtra("apartlist")) {
                    mInspectionMap.putAll((Map<String, QueryRoomListResult.ApartmentListBean>) intent.getSerializableExtra("apartlist"));
                } else {
                    mInspectionMap.put(intent.getStringExtra("sn"), null);
                }
                mAction = new InspectionAction();
                mNeedMac = null;
                break;
            // Unknown ids change no state and start no scan.
            default:
                return START_STICKY;
        }
        // Every command that breaks out of the switch starts a scan, which later leads to the
        // connection.
        scanLeDevice(true);
        return START_STICKY;
    }

    /**
     * Heartbeat. Once a session id exists, stored failed requests are replayed and the next run is
     * an hour away. Without one, it re-checks every 60000 ms until the user has a session.
     */
    private Handler mHeartHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (!TextUtils.isEmpty(BaseApplication.getInstance().getSessionId())) {

                checkFailedMessages();
                mHeartHandler.sendEmptyMessageDelayed(0, (1000 * 3600));

            } else {
                mHeartHandler.sendEmptyMessageDelayed(0, (1000 * 60));
            }

        }
    };

    /**
     * On a background thread, every stored failed message is read and then all are deleted before
     * replay. Each is parsed with Gson into the request type selected by its cmdid string, given
     * the current cloud session id, and resent through the matching presenter. A cmdid not listed
     * in the switch is deleted without being resent.
     */
    private void checkFailedMessages() {
        new Thread() {
            @Override
            public void run() {
                super.run();

                List<FAILEDMESSAGES> mList = OperateDataBase.getIntance().queryFailedMessage();
                OperateDataBase.getIntance().deleteAllFailedMessage();

                Gson gson = new Gson();

                for (FAILEDMESSAGES messages : mList) {

                    switch (messages.getCmdid()) {
                        case "5475":

                            ModifyCodeTimeRequest modifyCodeTimeRequest = gson.fromJson(messages.getMessage(), ModifyCodeTimeRequest.class);
                            // The stored JSON carries whatever session it was saved with, so the
                            // current cloud session id overwrites it before resending. The same is
                            // done in every case below.
                            modifyCodeTimeRequest.setSessionid(BaseApplication.getInstance().getCloudSessionId());
                            new ModifyNumCodePresentImpl().modifyNumCodeAction(modifyCodeTimeRequest);
                            break;
                        case "3024":

                            ICCardDeleteRequest iccardDeleteRequest = gson.fromJson(messages.getMessage(), ICCardDeleteRequest.class);
                            iccardDeleteRequest.setSessionid(BaseApplication.getInstance().getCloudSessionId());
                            new ICCardDeletePresenterImpl().iccardDeleteAction(iccardDeleteRequest);

                            break;
                        case "3026":

                            FingerDeleteRequest fingerRequest = gson.fromJson(messages.getMessage(), FingerDeleteRequest.class);
                            fingerRequest.setSessionid(BaseApplication.getInstance().getCloudSessionId());
                            new FingerDeletePresenterImpl().fingerDeleteAction(fingerRequest);

                            break;

                        case "5474":

                            ModifyICCardRequest iccardRequest = gson.fromJson(messages.getMessage(), ModifyICCardRequest.class);
                            iccardRequest.setSessionid(BaseApplication.getInstance().getCloudSessionId());
                            new ModifyICCardPresentImpl().modifyICCardAction(iccardRequest);

                            break;
                        case "5476":

                            ModifyFingerRequest fingerRequest1 = gson.fromJson(messages.getMessage(), ModifyFingerRequest.class);
                            fingerRequest1.setSessionid(BaseApplication.getInstance().getCloudSessionId());
                            new ModifyFingerPresentImpl().modifyFingerAction(fingerRequest1);

                            break;

                        case "5458":
                            SynRecordRequest synRecordRequest = gson.fromJson(messages.getMessage(), SynRecordRequest.class);
                            synRecordRequest.setSessionid(BaseApplication.getInstance().getCloudSessionId());
                            new SynRecordPresenterImpl().synRecordAction(synRecordRequest);
                            break;

                        case "5443":
                            PortkeyBlackUploadRequest portkeyBlackUploadRequest = gson.fromJson(messages.getMessage(), PortkeyBlackUploadRequest.class);
                            portkeyBlackUploadRequest.setSessionid(BaseApplication.getInstance().getCloudSessionId());
                            new PortkeyBlackUpPresentImpl().portkeyBlackUploadAction(portkeyBlackUploadRequest);
                            break;


                        case "5362":
                            UpOpenRecordRequest request = gson.fromJson(messages.getMessage(), UpOpenRecordRequest.class);
                            request.setSessionid(BaseApplication.getInstance().getCloudSessionId());
                            new OpenDoorPresenterImpl().upOpenRecordAction(request);
                            break;

                        case "5422":
                            OTASuccessRequest otaSuccessRequest = gson.fromJson(messages.getMessage(), OTASuccessRequest.class);
                            otaSuccessRequest.setSessionid(BaseApplication.getInstance().getCloudSessionId());
                            new OTAResultPresenterImpl().otaResultAction(otaSuccessRequest);
                            break;


                    }
                }
            }
        }.start();
    }


    /**
     * A system time change triggers a key download, and if that fails the app exits. ACTION_FOUND
     * results are passed on with their RSSI. When the RSSI extra is missing, it defaults to 1,
     * which the rssi > 0 guard in handlerBluetoothDevice discards.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(Intent.ACTION_TIME_CHANGED)) {
                DownBlueKeyPresenter bluekeyPresenter = new DownBlueKeyPresenterImpl(new BluekeyFailed() {
                    @Override
                    public void notifyBlekey(DownBluetoothKeysResult downBluetoothKeysResult) {

                    }

                    @Override
                    public void failed() {
                        BaseApplication.getInstance().exitApp(false);
                    }
                });
                bluekeyPresenter.downBluetoothKeysAction(new DownBluetoothKeysRequest());
            } else if (intent.getAction().equals(BluetoothDevice.ACTION_FOUND)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 1);
                handlerBluetoothDevice(device, rssi);
            }
        }
    };


    /**
     * LE scan results take the same path as classic discovery results.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            handlerBluetoothDevice(device, rssi);
        }
    };


    public static long failedNum;
    public static long successNum;
    public static long faiedNum;
    public static long connectNum;
    public static long connectedNum;
    public static long totalNum;

    //处理蓝牙扫描回调
    private void handlerBluetoothDevice(BluetoothDevice device, int rssi) {

        // Any result cancels the pending scan-timeout message. The fallback to classic discovery
        // therefore fires only after 7 s with no results at all.
        cmdHandler.removeMessages(1);

        if (rssi > 0) {
            Log.e(TAG, "扫描异常出现大于0的数" + rssi);
            return;
        }

        // Only used for logging.
        String name = (device.getName() == null) ? "无名字" : device.getName();

        if (!TextUtils.isEmpty(mNeedMac)) {
            // Matches by address or by name, ignoring case. For example, mNeedMac "ab:cd:..."
            // matches address "AB:CD:...".
            if (device.getAddress().equalsIgnoreCase(mNeedMac) || (!TextUtils.isEmpty(device.getName()) && (device.getName().equalsIgnoreCase(mNeedMac)))) {

                Log.e(TAG, "发现设备");

                isNeedBorad = true;

                // Scanning stops and mNeedMac is cleared so that further results for the same
                // device do not start a second connection.
                scanLeDevice(false);

                boardcastStatus(0);


                mNeedMac = null;
                // The MAC lookup ends here: the address is reported and the action is dropped
                // without connecting.
                if (mAction instanceof GetMacAction) {
                    ((GetMacAction) mAction).notifyMacAddress(device.getAddress());
                    mAction = null;
                    return;
                }

                // The peripheral-key action first checks a black list through a callback, and the
                // connection is queued only when the device is not listed.
                if (mAction instanceof SetPeripheralKeyAction) {

                    ((SetPeripheralKeyAction) mAction).checkBlack(device.getAddress(), new SetPeripheralKeyAction.BlackListener() {
                        @Override
                        public void isBlack(boolean isBlack) {
                            if (!isBlack) {
                                executorService.execute(new ActionRunnable(device));
                            }
                        }
                    });
                } else {
                    // Connection runs on the single executor thread. For an open command, the
                    // queue time is recorded for the auto-open throttle.
                    executorService.execute(new ActionRunnable(device));

                    if (mAction instanceof OpenAction) {
                        mOpenRecordMap.put(device.getAddress(), System.currentTimeMillis() / 1000);
                    }
                }

                // In targeted mode, results never fall through to inspection or auto-open, whether
                // or not they matched.
                return;
            } else {
                return;
            }
        }


        // A name matches when its all-lower or all-upper form is a key. "Ab12" matches key "ab12"
        // or "AB12" but not "Ab12". The device id set on the action is whichever form is present,
        // so later removal from the map uses the same key.
        if (mAction instanceof InspectionAction && mInspectionMap.size() > 0) {
            if (TextUtils.isEmpty(device.getName())) {
                return;
            }

            if (mInspectionMap.containsKey(device.getName().toLowerCase()) || mInspectionMap.containsKey(device.getName().toUpperCase())) {
                Log.e(TAG, name);
                boardcastStatus(0, device);
                scanLeDevice(false);
                // Inspection connects directly from the scan callback, not through the executor,
                // and skips validateDevice.
                connectDevice(device);
                ((InspectionAction) mAction).setmDeviceid(mInspectionMap.containsKey(device.getName().toLowerCase()) ? device.getName().toLowerCase() : device.getName().toUpperCase());
                return;
            } else {
                return;
            }
        } else if (rssi <= -RIIS_VALUE) {
            return;
        }

        if (isOpen) {
            return;
        }

        // Auto-open is considered only while idle, for devices listed in mAllDeviceMap under the
        // lower- or upper-case address.
        if (mAction == null && (BaseApplication.mAllDeviceMap.containsKey(device.getAddress().toLowerCase()) || BaseApplication.mAllDeviceMap.containsKey(device.getAddress().toUpperCase()))) {
            Log.e(TAG, "搜索到设备");
            DevicesListResult.DevicesBean query = BaseApplication.mAllDeviceMap.get(device.getAddress().toLowerCase());
            if (query == null) {
                query = BaseApplication.mAllDeviceMap.get(device.getAddress().toUpperCase());
            }
            // Throttle check: proceeds when the device has no recorded open or its last one is
            // more than 2 s (gate device) or 10 s (others) old.
            if (!mOpenRecordMap.containsKey(device.getAddress()) || (System.currentTimeMillis() / 1000 - mOpenRecordMap.get(device.getAddress()) > (query.isGateban() ? 2 : 10))) {


                //是否有自动开锁
                if (query == null || !query.getIs_auto_open().equals("1")) {
                    isOpen = false;
                    return;
                }

                //判断对应钥匙
                if (!BaseApplication.mBLueKeysMap.containsKey(query.getDeviceid())) {
                    isOpen = false;
                    return;
                }

                DownBluetoothKeysResult.KeyListBean keysBean = BaseApplication.mBLueKeysMap.get(query.getDeviceid());

                // With a key present, this branch turns off status broadcasts, logs the device and
                // returns. mAction stays null.
                if (keysBean != null) {
                    isNeedBorad = false;
                    Log.e(TAG, "启动自动开锁 mac===" + query.getMac() + "   deviceid==" + query.getDeviceid());
                    return;
                } else {
                    isOpen = false;
                    return;
                }


            }
        }

    }


    /**
     * Discovery ends the connection wait: the timeout message is cancelled and the link is marked
     * usable before the characteristics are set up.
     */
    private BluetoothLeClass.OnServiceDiscoverListener mOnServiceDiscover = new BluetoothLeClass.OnServiceDiscoverListener() {
        @Override
        public void onServiceDiscover(BluetoothGatt gatt) {
            timeOutHandler.removeMessages(0);
            isconnect = true;
            connectService(gatt);
        }
    };

    /**
     * On disconnect, the GATT is closed, an OTA is failed or an OpenAction is told the link is
     * gone. Inspection keeps scanning while names remain; any other action is cleared so the
     * service returns to idle.
     */
    private BluetoothLeClass.OnDisconnectListener mOnDisconnect = new BluetoothLeClass.OnDisconnectListener() {
        @Override
        public void onDisconnect(BluetoothGatt gatt) {
            isconnect = false;
            mBLE.close();
            if (mAction instanceof OTAUpdateAction) {
                // the transfer ends with the link (a failed status stops the action's progress loop)
                mAction.result(0xff, "", "");
            } else if (mAction instanceof OpenAction) {
                ((OpenAction) mAction).disconnectedAction();
            }
            if (mAction instanceof InspectionAction && mInspectionMap.size() > 0) {
                scanLeDevice(true);
            } else {
                mAction = null;
            }
        }
    };

    /**
     * Any message resets the connection state. mAction is restored from mHandAction when set,
     * otherwise the search target is dropped.
     */
    private Handler timeOutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            isconnect = false;
            mBLE.close();
            mAction = null;

            if (mHandAction != null) {
                mAction = mHandAction;
            } else {
                mNeedMac = null;
            }
            isOpen = false;
        }
    };


    private BluetoothLeClass.OnDataAvailableListener mOnDataAvailable = new BluetoothLeClass.OnDataAvailableListener() {

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                switch (characteristic.getUuid().toString().toLowerCase()) {

                    // The master version bytes are handed to the action as its dynamic key;
                    // nothing is sent afterwards.
                    case UUID_MASTER_VERSION:
                        byte[] bytes2 = characteristic.getValue();
                        if (mAction != null) {
                            mAction.setDynamicKey(bytes2);
                        }
                        break;

                    // Record read: the bytes become the dynamic key, and notifications are enabled
                    // on the record characteristic before the action runs on it. If no action is
                    // left, the link is dropped.
                    case UUID_GET_OPEN_RECORD_DATA:
                        byte[] bytes1 = characteristic.getValue();

                        if (mAction != null) {
                            mAction.setDynamicKey(bytes1);
                        }

                        mBLE.setCharacteristicNotification(mRecordBleCatCha, true);
                        if (mAction == null) {
                            mBLE.disconnect();
                            return;
                        }
                        mAction.executeAction(mBLE, mRecordBleCatCha);
                        break;

                    // Second stage of an open: connectService read this key first, and only now
                    // does sendData start the command.
                    case UUID_GET_AES_KEY_DATA:
                        byte[] bytes = characteristic.getValue();

                        if (mAction != null) {
                            mAction.setDynamicKey(bytes);
                        }

                        sendData();
                        break;
                    default:
                        // Version read. A ReadVersionAction finishes here. Otherwise, inspection
                        // always reads electricity next, a validated non-gate device reads it once
                        // (isNeedElec), and any other case executes the command right away.
                        if (characteristic.getUuid().toString().equalsIgnoreCase(UUID_VERSION_KEY_DATA)) {

                            currentVer = new String(characteristic.getValue());
                            if (mAction instanceof ReadVersionAction) {
                                mAction.result(status, currentVer, "0");
                                mBLE.disconnect();
                                return;
                            }

                            Log.e(TAG, "onCharRead " + " read " + characteristic.getUuid().toString() + " -> " + currentVer);

                            cmdHandler.removeMessages(0);

                            if (mAction instanceof InspectionAction) {
                                mBLE.readCharacteristic(mElecBleCatCha);
                            } else if (isNeedElec && mElecBleCatCha != null) {

                                mBLE.readCharacteristic(mElecBleCatCha);
                                isNeedElec = false;
                            } else {
                                mAction.executeAction(mBLE, mBleCatCha);
                            }

                        } else {
                            // The first byte is taken as a signed Java byte, so 0x5A gives "90"
                            // and 0xF0 gives "-16".
                            cuurrentElec = ((int) characteristic.getValue()[0]) + "";
                            if (mAction instanceof InspectionAction) {
                                // Removes the inspected device from the list before reporting.
                                // When the link drops, mOnDisconnect keeps scanning while entries
                                // remain.
                                mInspectionMap.remove(((InspectionAction) mAction).getmDeviceid());
                                mAction.result(0, currentVer, cuurrentElec);
                                cmdHandler.removeMessages(0);
                            } else {
                                Log.e(TAG, "onCharRead " + " read " + characteristic.getUuid().toString() + " -> " + cuurrentElec);
                                mAction.executeAction(mBLE, mBleCatCha);
                                cmdHandler.removeMessages(0);
                            }

                        }


                        break;
                }
            }
        }

        /*******
         *
         * 返回数据接口回调
         */

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

            Log.e(TAG, "收到回复" + characteristic.getUuid().toString());

            if (characteristic.getUuid().toString().equalsIgnoreCase(UUID_NO_RESPONSE_WRITE)) {
                return;
            }

            if (status == 133) {
                mBLE.disconnect();
                return;
            }

            if (mAction == null) {
                return;
            }
            mCurrentStatus = status;
            Log.e(TAG, "发送数据 " + "成功" + status + "手动开门:" + (new Date().getTime() - shoudong) + "自动开门:" + (new Date().getTime() - zidong));

            // A 50 ms pause on the callback thread before reporting, except during OTA transfers,
            // which write many chunks.
            if (!(mAction instanceof OTAUpdateAction) && !(mAction instanceof MasterOTAAction)) {

                try {
                    Thread.sleep(50);
                } catch (Exception e) {

                }

            }

            // An open with a version characteristic reports the write status together with the
            // version and battery read earlier.
            if (mAction instanceof OpenAction && mVersionBleCatCha != null) {

                if (!(mAction instanceof OTAUpdateAction)) {
                    isOpen = false;
                }


                cmdHandler.removeMessages(0);
                mAction.result(mCurrentStatus, currentVer, cuurrentElec);

                if (!(mAction instanceof OTAUpdateAction)) {
                    isOpen = false;
                }

            } else {
                // Key-setting actions report the status but neither cancel message 0 nor clear
                // isOpen.
                if (mAction instanceof SetAesAction || mAction instanceof SetPeripheralKeyAction) {
                    if (mAction instanceof SetPeripheralKeyAction) {
                        mAction.result(status, currentVer, cuurrentElec);
                    } else {
                        mAction.result(status, currentVer, cuurrentElec);
                    }

                } else {

                    cmdHandler.removeMessages(0);
                    mAction.result(status, currentVer, cuurrentElec);

                    if (!(mAction instanceof OTAUpdateAction)) {
                        isOpen = false;
                    }
                }
            }

            return;
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

            Log.e(TAG, "onCharWrite " + gatt.getDevice().getName()
                    + " write "
                    + characteristic.getUuid().toString()
                    + " -> "
                    + new String(characteristic.getValue()));

            if (mAction == null) {
                return;
            }

            if (mAction instanceof OTAUpdateAction) {
                ((OTAUpdateAction) mAction).otaGetResult(characteristic);
            }
        }
    };


    /**
     * Period after which classic discovery is started again by run.
     */
    private static final long SCAN_TIME = 10000;
    private Handler mHandler = new Handler();
    /**
     * Posted after each classic discovery start, so discovery repeats every 10 s until
     * scanLeDevice(false) or connectDevice(BluetoothDevice) removes it.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            scanLeDevice(true);
        }
    };


    /**
     * Message 0 re-reports the last write status, but only while connected. Message 1 is the 7 s
     * LE scan timeout: it stops LE scanning, switches phoneType for good and starts classic
     * discovery with its 10 s repeat.
     */
    private Handler cmdHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (!isconnect) {
                        return;
                    }
                    if (mAction != null) {
                        mAction.result(mCurrentStatus, currentVer, cuurrentElec);
                    }

                    if (!(mAction instanceof OTAUpdateAction)) {
                        isOpen = false;
                    }
                    break;
                case 1:
                    Log.e(TAG, "扫描超时");
                    if (mBluetoothAdapter == null) {
                        return;
                    }
                    phoneType = "SAMSUNGTEST";
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    mBluetoothAdapter.startDiscovery();
                    mHandler.postDelayed(run, SCAN_TIME);
                    break;
            }
        }
    };


    /**
     * Once bound, this service goes to the foreground with the PID notification. AssistService is
     * put in the foreground with the same id and then taken out again, and the binding is released
     * and forgotten.
     */
    private class AssistServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.e(TAG, "MyService: onServiceConnected");
            Service binderService = ((AssistService.LocalBinder) iBinder).getService();
            startForeground(PID, getNotification());
            binderService.startForeground(PID, getNotification());
            binderService.stopForeground(true);
            unbindService(mConnection);
            mConnection = null;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.e(TAG, "MyService: onServiceDisconnected");
        }

    }

    /**
     * Set to null after onServiceConnected, so setForeground creates a new connection on each
     * call.
     */
    private AssistServiceConnection mConnection;

    /**
     * Builds a string from byte pairs read low byte first, each pair becoming one UTF-16 char.
     * Reading starts at offset, and length acts as the end index. For example, {0x41, 0x00} gives
     * 0x41 + 256 * 0 = 65, which is 'A'.
     */
    public static String Byte2Unicode(byte[] src, int offset, int length) {
        StringBuffer strBuf = new StringBuffer("");

        int i = offset;

        while (i < length) {
            int b1 = src[i++];
            int b2 = src[i++];

            if (b1 < 0) {
                b1 = b1 + 256;
            }

            if (b2 < 0) {
                b2 = b2 + 256;
            }
            strBuf.append((char) (b1 + 256 * b2));
        }
        return strBuf.toString();
    }

    /**
     * 清除设备缓存
     */
    boolean clearDeviceCache(BluetoothGatt gatt) {
        if (null == gatt) {
            Log.e(TAG, "please connected bluetooth then clear cache.");
            return false;
        }

        BluetoothGatt localBluetoothGatt = gatt;
        Boolean localBoolean = false;
        try {
            Method localMethod = localBluetoothGatt.getClass().getMethod("refresh");
            if (localMethod != null) {
                localBoolean = ((Boolean) localMethod.invoke(localBluetoothGatt)).booleanValue();
                Log.i(TAG, "refresh Device Cache: " + localBoolean.booleanValue());
            }
        } catch (Exception localException) {
            Log.e(TAG, "An exception occured while refreshing device", localException);
        }
        return localBoolean.booleanValue();
    }


    /**
     * Runs on the executor. An open command only connects when validateDevice accepts the address;
     * other commands connect without that check.
     */
    class ActionRunnable implements Runnable {

        BluetoothDevice mDeivce;

        public ActionRunnable(BluetoothDevice device) {
            mDeivce = device;
        }

        @Override
        public void run() {
            if (!validateDevice(mDeivce.getAddress()) && (mAction instanceof OpenAction)) {
                return;
            }
            connectDevice(mDeivce);
        }
    }

    private String mFilePath;
    private String mFileName;
    private String time;

    /**
     * Starts the command on a fresh link after clearing the version and battery strings. An open
     * with a version characteristic reads the version first and continues in onCharacteristicRead.
     * A peripheral-key action reads it only when it asks and otherwise sends nothing here. Any
     * other action executes immediately on the key characteristic.
     */
    private void handCmdMessage() {


        if (mAction == null) {
            mBLE.disconnect();
            return;
        }


        currentVer = "";
        cuurrentElec = "";


        if (mAction instanceof OpenAction && mVersionBleCatCha != null) {
            mBLE.readCharacteristic(mVersionBleCatCha);
        } else {
            if (mAction instanceof SetPeripheralKeyAction) {


                if (((SetPeripheralKeyAction) mAction).isNeedReadVersion()) {
                    if (mVersionBleCatCha != null) {
                        mBLE.readCharacteristic(mVersionBleCatCha);
                    }
                }
            } else {
                mAction.executeAction(mBLE, mBleCatCha);
            }
        }


    }

    /**
     * Connects by address string, upper-cased first.
     */
    private void connectDevice(String address) {
        Log.e(TAG, "开始连接");
        mBLE.connect(address.toUpperCase());
    }


    /**
     * Stops LE scanning and any pending rescan before connecting, so new results do not interfere
     * with the connection.
     */
    private void connectDevice(BluetoothDevice device) {


        mBluetoothAdapter.stopLeScan(mLeScanCallback);
        mHandler.removeCallbacks(run);
        mBLE.connect(device.getAddress());


        Log.e(TAG, "开始连接");
    }


    /**
     * Finds the primary or fallback service and drops the link when neither exists. It caches the
     * characteristics and gives a master OTA its no-response characteristic. An open reads the AES
     * key first, a record read reads the record characteristic or fails with 0xff, and everything
     * else goes straight to sendData.
     */
    private void connectService(BluetoothGatt gatt) {
        mBleGatservice = gatt.getService(UUID.fromString(SERVICE_UUID));

        gatt.getServices();

        if (mBleGatservice == null) {

            mBleGatservice = gatt.getService(UUID.fromString(SERVICE_FIRST_UUID));
            if (mBleGatservice == null) {
                mBLE.disconnect();
                return;
            }
        }

        mBleCatCha = mBleGatservice.getCharacteristic(UUID.fromString(UUID_KEY_DATA));
        mVersionBleCatCha = mBleGatservice.getCharacteristic(UUID.fromString(UUID_VERSION_KEY_DATA));
        mElecBleCatCha = mBleGatservice.getCharacteristic(UUID.fromString(UUID_ELECTRICITY_KEY_DATA));
        mAESBleCatCha = mBleGatservice.getCharacteristic(UUID.fromString(UUID_GET_AES_KEY_DATA));
        mRecordBleCatCha = mBleGatservice.getCharacteristic(UUID.fromString(UUID_GET_OPEN_RECORD_DATA));
        mNoResponseBleCatCha = mBleGatservice.getCharacteristic(UUID.fromString(UUID_NO_RESPONSE_WRITE));

        if (mNoResponseBleCatCha != null && mAction instanceof MasterOTAAction) {
            ((MasterOTAAction) mAction).setNoRresponse(mNoResponseBleCatCha);
        }

        if (mAESBleCatCha != null && (mAction instanceof OpenAction)) {
            //先获取动态密钥
            mBLE.readCharacteristic(mAESBleCatCha);
            return;
        }

        if (mAction instanceof ReadOpenRecordAction) {
            if (mRecordBleCatCha == null) {
                mAction.result(0xff, "", "");
            } else {
                mBLE.readCharacteristic(mRecordBleCatCha);
            }
        } else {
            sendData();
        }

    }

    /**
     * 发送数据
     */
    private void sendData() {
        if (mBleCatCha == null) {
            mBLE.disconnect();
            return;
        }
        mBLE.setCharacteristicNotification(mBleCatCha, true);
        handCmdMessage();
    }

    private void sendOpenCmd() {

    }

    /**
     * 验证设备是否合法
     *
     * @param address 设备地址
     */
    private boolean validateDevice(String address) {
        /***是否有效验证**/
        long defaultTime = BaseApplication.getInstance().getPreferenceConfig().getLong("timeDiff", 0L);
        // The current epoch seconds are shifted by the stored "timeDiff" offset. A clock at 1000 s
        // with timeDiff -5 gives 995.
        long current = System.currentTimeMillis() / 1000 + defaultTime;
        DownBluetoothKeysResult.KeyListBean keys = null;
        DevicesListResult.DevicesBean mDevices = null;

        if (BaseApplication.mAllDeviceMap.containsKey(address.toLowerCase())) {
            mDevices = BaseApplication.mAllDeviceMap.get(address.toLowerCase());
            if (mDevices != null && BaseApplication.mBLueKeysMap.containsKey(mDevices.getDeviceid())) {
                keys = BaseApplication.mBLueKeysMap.get(mDevices.getDeviceid());
            }
        }

        if (mDevices == null) {
            return false;
        }

        // Locks on the device bean, so validations of the same device do not run at the same time.
        synchronized (mDevices) {
            if (keys == null) {
                return false;
            }

            // A begin time of "0" is accepted without any time comparison.
            if (keys.getKeys().getValid_time().getBegin_time().equals("0") && keys.getKeys().getValid_time().getBegin_time().equals("0")) {
                if (mDevices.isGateban()) {
                    isNeedElec = false;
                } else {
                    isNeedElec = true;
                }
                return true;
            }


            if (current > Long.valueOf(keys.getKeys().getValid_time().getBegin_time()) || current < Long.valueOf(keys.getKeys().getValid_time().getBegin_time())) {
                return false;
            }

            if (mDevices.isGateban()) {
                isNeedElec = false;
            } else {
                isNeedElec = true;
            }


            return true;
        }


    }



    /**
     * Below API 18, the service goes to the foreground directly. From API 18 on, it binds
     * AssistService, and AssistServiceConnection does the foreground switch.
     */
    public void setForeground() {
        if (android.os.Build.VERSION.SDK_INT < 18) {
            startForeground(PID, getNotification());
        } else {
            if (mConnection == null) {
                mConnection = new AssistServiceConnection();
            }
            bindService(new Intent(this, AssistService.class), mConnection, Service.BIND_AUTO_CREATE);
        }
    }

    /**
     * Tapping the notification opens ApartmentActivity through a PendingIntent with flags 0.
     */
    private Notification getNotification() {
        Intent nfIntent = new Intent(this, ApartmentActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, nfIntent, 0);
        Notification notification = new Notification
                .Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("SigHome")
                .setContentText("SigHome IS RUNNING")
                .setContentIntent(pendingIntent)
                .build();

        return notification;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        scanLeDevice(false);
        mHeartHandler.removeMessages(0);
        mBLE.close();
        executorService.shutdown();

        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }

        Log.e(TAG, "MyService: onDestroy()");

        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {

        }

        BluetoothService.this.startService(new Intent(BluetoothService.this, BluetoothService.class));
    }


    /**
     * The adapter is fetched again on every call, and with no adapter nothing happens. Enabling
     * cancels the pending rescan and clears isOpen, then returns if Bluetooth is off or isScan is
     * false. It then starts repeating classic discovery or an LE scan with its 7 s timeout,
     * depending on phoneType. Disabling cancels both timers and stops whichever method phoneType
     * selects.
     */
    private void scanLeDevice(final boolean enable) {
        mBluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (mBluetoothAdapter == null) return;
        if (enable) {
            mHandler.removeCallbacks(run);
            isOpen = false;
            Log.e(TAG, "启动扫描");
            if (!mBluetoothAdapter.isEnabled() || !isScan) {
                return;
            }
            if (phoneType.contains("samsung") || phoneType.contains("SAMSUNG")) {
                mBluetoothAdapter.cancelDiscovery();
                mBluetoothAdapter.startDiscovery();
                mHandler.postDelayed(run, SCAN_TIME);
            } else {
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
                mBluetoothAdapter.startLeScan(mLeScanCallback);
                cmdHandler.removeMessages(1);
                cmdHandler.sendEmptyMessageDelayed(1, 7000);
            }

        } else {
            mHandler.removeCallbacks(run);
            cmdHandler.removeMessages(1);
            if (phoneType.contains("samsung") || phoneType.contains("SAMSUNG")) {
                mBluetoothAdapter.cancelDiscovery();
            } else {
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
            }

        }
    }

    /*******
     * 广播发现的设备名称
     */
    private void boardcastStatus(int result, BluetoothDevice device) {

        Intent intent = new Intent();
        intent.setAction("sigsteward_gateban_found_device_action");
        intent.putExtra("mac", device.getName());
        sendBroadcast(intent);
    }

    /****
     * 广播当前状态
     */
    private void boardcastStatus(int result) {
        if (isNeedBorad) {
            Intent intent = new Intent();
            intent.setAction("sigsteward_gateban_bind_status_action");
            intent.putExtra("extra_gateban_status", result);

            if (mBLE != null
                    && mBLE.getmBluetoothGatt() != null
                    && mBLE.getmBluetoothGatt().getDevice() != null) {
                intent.putExtra("mac", mBLE.getmBluetoothGatt().getDevice().getName());
            }

            sendBroadcast(intent);
        }
    }


}
