package braneto.com.sighome.sigsteward.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.service.bluetooth.BluetoothLeClass;

/**
 * Finds a lock's MAC by scanning for its device number (BluetoothService cmdid 10). It never
 * connects: the service scans for the name, hands the found address to notifyMacAddress and drops
 * the action, and the address goes out as the "sigsteward_gateban_get_mac_action" broadcast.
 */
public class GetMacAction implements CmdInterface {

    private String mSn;

    public GetMacAction(String sn) {
        mSn = sn;
    }

    public void notifyMacAddress(String mac) {
        Intent intent = new Intent();
        intent.setAction("sigsteward_gateban_get_mac_action");
        intent.putExtra("sn", mSn);
        intent.putExtra("mac", mac);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {

    }

    @Override
    public void executeAction(BluetoothLeClass ble, BluetoothGattCharacteristic bleCatCha) {
        // Nothing is written: the action ends as soon as the device is found.
    }

    @Override
    public void result(int status, String version, String elec) {

    }

    @Override
    public boolean isReConnect() {
        return false;
    }
}
