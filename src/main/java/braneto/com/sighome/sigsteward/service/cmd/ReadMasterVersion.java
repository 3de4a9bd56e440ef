/*
 * Reads a version value from the connected device and broadcasts it, then writes one 16-byte
 * all-zero frame under command 0x00. executeAction looks up a fixed GATT service and
 * characteristic; if the characteristic is found it issues a read, otherwise it broadcasts an
 * empty version and writes the frame at once. setDynamicKey broadcasts the bytes it is given as
 * the version and writes the same frame. It uses mBLE and mBleCatCha saved by executeAction, so it
 * must come after that call. The frame is never passed through AESHelper.
 */
package braneto.com.sighome.sigsteward.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;

import java.util.Arrays;
import java.util.UUID;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.sigsteward.utils.BlueboothUtils;
import braneto.com.sighome.sigsteward.utils.StringUtils;

public class ReadMasterVersion implements CmdInterface {
    private BluetoothGattCharacteristic mBleCatCha;
    private BluetoothLeClass mBLE;
    private BluetoothGattService mBleGatservice;
    private BluetoothGattCharacteristic mVersionBleCatCha;

    public ReadMasterVersion() {
    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {
        // The bytes passed in are turned into text by StringUtils.byteToString and sent as the
        // version extra.
        Intent intent = new Intent();
        intent.setAction("sigapartment_gateban_master_version");
        intent.putExtra("version", StringUtils.byteToString(dynamicKey));
        BaseApplication.getInstance().sendBroadcast(intent);
        byte[] data = new byte[16];
        byte[] sendData = null;
        int totalPackge = 0;
        // Exactly one packet: counter 0 gives startPage 0 and endPage 16, so the whole zero array
        // is sent.
        totalPackge = 1;
        int counter = 0;
        int startPage = 0;
        int endPage = 1;

        while (counter < totalPackge) {
            if (counter == totalPackge - 1) {
                startPage = counter * 16;
                endPage = 16;
            } else {
                startPage = counter * 16;
                endPage = (counter + 1) * 16;
            }
            sendData = Arrays.copyOfRange(data, startPage, endPage);
            byte[] fixDatas = new byte[sendData.length + 4];
            // With one packet the header flag is false, and command id 0x00 is also built with its
            // flag false.
            boolean isEncrypt = totalPackge > 1 ? true : false;
            fixDatas[0] = BlueboothUtils.getHeaderByte(0, sendData.length - 1, isEncrypt);
            fixDatas[1] = BlueboothUtils.getCmdidByte(0x00, false);
            fixDatas[2] = (byte) BlueboothUtils.getFragmentid();
            fixDatas[3] = (byte) counter;
            System.arraycopy(sendData, 0, fixDatas, 4, sendData.length);
            mBleCatCha.setValue(fixDatas);
            mBLE.writeCharacteristic(mBleCatCha);
            counter++;
        }
    }

    @Override
    public void executeAction(BluetoothLeClass bluetoothLeClass, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        this.mBLE = bluetoothLeClass;
        this.mBleCatCha = bluetoothGattCharacteristic;
        // The service and characteristic are looked up again on each executeAction call.
        mBleGatservice = mBLE.getmBluetoothGatt().getService(UUID.fromString("00005a2d-0000-1000-8000-00805f9b34fb"));
        // A missing service leaves mVersionBleCatCha null, which also takes the fallback branch.
        mVersionBleCatCha = mBleGatservice != null ? mBleGatservice.getCharacteristic(UUID.fromString("d44bc439-abfd-45a2-b575-925416129907")) : null;
        if(mVersionBleCatCha!=null){
            bluetoothLeClass.readCharacteristic(mVersionBleCatCha);
        }else {
            // 无版本特征值时广播空版本
            Intent intent = new Intent();
            intent.setAction("sigapartment_gateban_master_version");
            intent.putExtra("version", "");
            BaseApplication.getInstance().sendBroadcast(intent);
            // Writes the same single zero frame as setDynamicKey, so both paths end with one 0x00
            // command.
            byte[] data = new byte[16];
            byte[] sendData = null;
            int totalPackge = 0;
            totalPackge = 1;
            int counter = 0;
            int startPage = 0;
            int endPage = 1;

            while (counter < totalPackge) {
                if (counter == totalPackge - 1) {
                    startPage = counter * 16;
                    endPage = 16;
                } else {
                    startPage = counter * 16;
                    endPage = (counter + 1) * 16;
                }
                sendData = Arrays.copyOfRange(data, startPage, endPage);
                byte[] fixDatas = new byte[sendData.length + 4];
                boolean isEncrypt = totalPackge > 1 ? true : false;
                fixDatas[0] = BlueboothUtils.getHeaderByte(0, sendData.length - 1, isEncrypt);
                fixDatas[1] = BlueboothUtils.getCmdidByte(0x00, false);
                fixDatas[2] = (byte) BlueboothUtils.getFragmentid();
                fixDatas[3] = (byte) counter;
                System.arraycopy(sendData, 0, fixDatas, 4, sendData.length);
                mBleCatCha.setValue(fixDatas);
                mBLE.writeCharacteristic(mBleCatCha);
                counter++;
            }
        }
    }

    @Override
    public boolean isReConnect() {
        // Always false, and result ignores every reply.
        return false;
    }

    @Override
    public void result(int ret, String uuid, String uuidResult) {

    }
}
