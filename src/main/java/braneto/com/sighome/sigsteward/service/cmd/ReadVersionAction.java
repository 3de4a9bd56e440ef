/*
 * Reads a value from a fixed GATT service and characteristic and sends it to the server as the
 * version in a SynRecordRequest that also holds the device id.
 */
package braneto.com.sighome.sigsteward.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

import braneto.com.sighome.sigsteward.http.model.entity.request.SynRecordRequest;
import braneto.com.sighome.sigsteward.presenter.impl.SynRecordPresenterImpl;
import braneto.com.sighome.sigsteward.service.bluetooth.BluetoothLeClass;

/**
 * 蓝牙版本号
 */
public class ReadVersionAction implements CmdInterface {

    private BluetoothGattCharacteristic mVersionBleCatCha;
    private BluetoothGattService mBleGatservice;
    private String mDeviceid;

    public ReadVersionAction( String deviceid) {
        mDeviceid = deviceid;
    }

    @Override
    public void setDynamicKey(byte[] key) {

    }

    @Override
    public void executeAction(BluetoothLeClass valueMac, BluetoothGattCharacteristic bleCatCha) {
        // The service and characteristic are looked up by fixed UUIDs on each call, so the
        // characteristic passed in is not used.
        mBleGatservice = valueMac.getmBluetoothGatt().getService(UUID.fromString("00005a2d-0000-1000-8000-00805f9b34fb"));
        mVersionBleCatCha = mBleGatservice.getCharacteristic(UUID.fromString("d44bc439-abfd-45a2-b575-925416129902"));
        valueMac.readCharacteristic(mVersionBleCatCha);

    }

    /**
     * msg is taken as the version string; the presenter is built without a view, so no outcome is
     * broadcast.
     */
    @Override
    public void result(int resultCode, String msg, String result) {
        SynRecordRequest request = new SynRecordRequest();
        request.setVersion(msg);
        request.setDeviceid(mDeviceid);
        new SynRecordPresenterImpl().synRecordAction(request);

    }

    /**
     * Always false, so this command never asks for a reconnect.
     */
    @Override
    public boolean isReConnect() {
        return false;
    }
}
