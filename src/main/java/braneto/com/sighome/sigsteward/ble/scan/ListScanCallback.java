package braneto.com.sighome.sigsteward.ble.scan;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A BLE scan of fixed length (BleManager.scanDevice) that gathers the devices it sees. Each time a
 * new device turns up, onDeviceFound gets every device found so far. When the time is up,
 * BleManager stops the scan and calls onScanTimeout; results arriving after that are ignored.
 */
public abstract class ListScanCallback extends ScanCallback {

    private final long timeoutMillis;
    private final List<BluetoothDevice> deviceList = new ArrayList<>();
    private boolean finished = false;

    public ListScanCallback(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        addDevice(result.getDevice());
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        for (ScanResult result : results) {
            addDevice(result.getDevice());
        }
    }

    private void addDevice(BluetoothDevice device) {
        if (finished || device == null || deviceList.contains(device)) {
            return;
        }
        deviceList.add(device);
        onDeviceFound(deviceList.toArray(new BluetoothDevice[deviceList.size()]));
    }

    /**
     * The scan time is over; no more devices are reported.
     */
    public void onScanTimeout() {
        finished = true;
    }

    public abstract void onDeviceFound(BluetoothDevice[] devices);
}
