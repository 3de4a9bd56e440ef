/*
 * Stand-in for the Quintic OTA library (com.quintic.libota): the GATT link otaManager writes the
 * firmware through; the app subclasses it and initialises it with its connected BluetoothGatt.
 * Written from the app's calls.
 */
package com.quintic.libota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

public class BluetoothLeInterface {

    private BluetoothGatt gatt;

    /** Uses gatt for the transfer; false when it offers no OTA service. */
    public boolean bleInterfaceInit(BluetoothGatt gatt) {
        this.gatt = gatt;
        return dataCharacteristic() != null;
    }

    private BluetoothGattCharacteristic dataCharacteristic() {
        if (gatt == null) {
            return null;
        }
        BluetoothGattService service = gatt.getService(bleGlobalVariables.UUID_QUINTIC_OTA_SERVICE);
        return service == null ? null : service.getCharacteristic(bleGlobalVariables.UUID_QUINTIC_OTA_DATA);
    }

    /** Writes one chunk to the OTA data characteristic; false when that cannot be done. */
    boolean writeChunk(byte[] chunk) {
        BluetoothGattCharacteristic characteristic = dataCharacteristic();
        if (characteristic == null) {
            return false;
        }
        characteristic.setValue(chunk);
        return gatt.writeCharacteristic(characteristic);
    }
}
