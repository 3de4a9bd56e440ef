package braneto.com.sighome.sigsteward.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.text.TextUtils;

import java.util.UUID;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.request.SynRecordRequest;
import braneto.com.sighome.sigsteward.presenter.impl.SynRecordPresenterImpl;
import braneto.com.sighome.sigsteward.service.bluetooth.BluetoothLeClass;

/**
 * 巡检 (BluetoothService cmdid 34). For each lock of the run the service connects to the device
 * whose name is a pending device id and sets it here; this action reads the version, the service
 * then reads the battery level and calls result. The reading is uploaded (a failed upload is kept
 * as a "5458" record for UpdateInspectionAction), InspectionActivity is told through the
 * "sigsteward_gateban_inspection_action" broadcast, and the link is dropped so the scan can go on
 * to the next lock.
 */
public class InspectionAction implements CmdInterface {

    private BluetoothLeClass mBLE;
    private String mDeviceid;

    public String getmDeviceid() {
        return mDeviceid;
    }

    public void setmDeviceid(String deviceid) {
        mDeviceid = deviceid;
    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {

    }

    @Override
    public void executeAction(BluetoothLeClass ble, BluetoothGattCharacteristic bleCatCha) {
        mBLE = ble;
        BluetoothGattService service = ble.getmBluetoothGatt().getService(UUID.fromString("00005a2d-0000-1000-8000-00805f9b34fb"));
        BluetoothGattCharacteristic versionCha = service.getCharacteristic(UUID.fromString("d44bc439-abfd-45a2-b575-925416129902"));
        ble.readCharacteristic(versionCha);
    }

    @Override
    public void result(int status, String version, String elec) {
        if (status == 0) {
            SynRecordRequest request = new SynRecordRequest();
            request.setDeviceid(mDeviceid);
            request.setVersion(version);
            // A level outside 0..100 is not a real reading and is sent empty.
            if (TextUtils.isEmpty(elec) || Integer.valueOf(elec) > 100 || Integer.valueOf(elec) < 0) {
                request.setBattery("");
            } else {
                request.setBattery(elec);
            }
            new SynRecordPresenterImpl().synRecordAction(request);
        }

        Intent intent = new Intent();
        intent.setAction("sigsteward_gateban_inspection_action");
        intent.putExtra("sn", mDeviceid);
        intent.putExtra("extra_status", status);
        BaseApplication.getInstance().sendBroadcast(intent);

        if (mBLE != null) {
            mBLE.disconnect();
        }
    }

    @Override
    public boolean isReConnect() {
        return false;
    }
}
