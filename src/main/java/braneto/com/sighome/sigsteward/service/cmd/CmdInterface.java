package braneto.com.sighome.sigsteward.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;

import braneto.com.sighome.sigsteward.service.bluetooth.BluetoothLeClass;

/**
 * One command BluetoothService runs against a lock over GATT. The service connects, hands the
 * action the characteristic to write, and reports what the lock answers.
 */
public interface CmdInterface {

    /**
     * A value read from the lock for this action: the encrypted dynamic key, a record block or a
     * version, depending on the characteristic.
     */
    void setDynamicKey(byte[] dynamicKey);

    /**
     * Writes (or reads) this action's command through the connection.
     */
    void executeAction(BluetoothLeClass ble, BluetoothGattCharacteristic bleCatCha);

    /**
     * The lock's answer: the write status (0 is success) with the version and battery level the
     * service read on this connection.
     */
    void result(int status, String version, String elec);

    /**
     * Whether the service should connect again when the link drops before the action ended.
     */
    boolean isReConnect();
}
