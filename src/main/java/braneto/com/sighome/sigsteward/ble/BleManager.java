package braneto.com.sighome.sigsteward.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import braneto.com.sighome.sigsteward.ble.scan.ListScanCallback;

/**
 * Scans for nearby BLE devices through Android's BluetoothLeScanner, one scan at a time, for the
 * nearby-devices screen. A scan ends after its callback's timeout, or when the screen closes
 * (closeBluetoothGatt).
 */
public class BleManager {

    private static BleManager instance;

    private BluetoothAdapter mBluetoothAdapter;
    private ListScanCallback mScanCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            ListScanCallback callback = mScanCallback;
            stopScan();
            if (callback != null) {
                callback.onScanTimeout();
            }
        }
    };

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public void init(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = manager == null ? null : manager.getAdapter();
    }

    public boolean isInScanning() {
        return mScanCallback != null;
    }

    /**
     * Starts a scan that reports to callback and ends after its timeout. When Bluetooth is
     * missing or off, no scan starts and the callback's timeout comes at once, so the caller
     * still hears that the scan is over.
     */
    public void scanDevice(ListScanCallback callback) {
        BluetoothLeScanner scanner = null;
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            scanner = mBluetoothAdapter.getBluetoothLeScanner();
        }
        if (scanner == null) {
            callback.onScanTimeout();
            return;
        }
        mScanCallback = callback;
        scanner.startScan(callback);
        mHandler.postDelayed(mTimeoutRunnable, callback.getTimeoutMillis());
    }

    /**
     * Called when the screen goes away: ends a running scan without reporting to its callback.
     * This manager opens no GATT connection of its own, so there is nothing else to close.
     */
    public void closeBluetoothGatt() {
        stopScan();
    }

    private void stopScan() {
        mHandler.removeCallbacks(mTimeoutRunnable);
        if (mScanCallback == null) {
            return;
        }
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
            if (scanner != null) {
                scanner.stopScan(mScanCallback);
            }
        }
        mScanCallback = null;
    }
}
