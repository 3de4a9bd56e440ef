/*
 * Scans for nearby Bluetooth devices once on open and lists what is found. The shared BleManager
 * is initialised with this activity before the scan starts. Results from the scan callback are
 * moved to the UI thread, where they create the list adapter the first time and update it
 * afterwards. Destroying the screen closes the manager's GATT connection.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.bluetooth.BluetoothDevice;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.ble.BleManager;
import braneto.com.sighome.sigsteward.ble.scan.ListScanCallback;
import braneto.com.sighome.sigsteward.databinding.ActivitySchoolAroundDeviceListBinding;
import braneto.com.sighome.sigsteward.model.adapter.AroundDevicesAdapter;

public class AroundDevicesActivity extends BaseActivity {


    private BleManager bleManager;

    private ActivitySchoolAroundDeviceListBinding mDatabinding;

    private AroundDevicesAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_school_around_device_list);

        bleManager = BleManager.getInstance();
        bleManager.init(this);
        scanDevice();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        bleManager.closeBluetoothGatt();
    }

    private void scanDevice() {
        // Does not start a second scan, or a second loading dialog, while one is already running.
        if (bleManager.isInScanning()) return;
        showLoadingMessage("", true);
        bleManager.scanDevice(new ListScanCallback(10000) {
            @Override
            public void onDeviceFound(BluetoothDevice[] devices) {
                // Views are touched here, so the found devices are handled on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        showDeviceList(devices);
                    }
                });
            }

            @Override
            public void onScanTimeout() {
                super.onScanTimeout();
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Creates the adapter on the first result and passes later results to updateData, so the list
     * view keeps its adapter.
     */
    private void showDeviceList(BluetoothDevice[] devices) {
        if (mAdapter == null) {
            mAdapter = new AroundDevicesAdapter(devices, this);
            mDatabinding.lvAround.setAdapter(mAdapter);
        } else {
            mAdapter.updateData(devices);
        }
    }
}
