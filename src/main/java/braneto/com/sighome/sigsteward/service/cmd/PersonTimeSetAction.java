/*
 * Sends the current time in seconds, plus a mute flag, to a BLE device under command 0x0E.
 * executeAction asks a CloudTimePresentImpl for the server time and hands it a CloudTimeView whose
 * two callbacks build the same packet: notifyCloudTime uses the returned timestamp, and
 * showErrorMsg falls back to the local clock. The packet is a 16-byte record encrypted with a key
 * from AppConfig.DEFAULT_CODE_HEAD plus the device address without colons, written in 16-byte
 * chunks behind a 4-byte header. The first reply through result ends the command and is broadcast.
 */
package braneto.com.sighome.sigsteward.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.common.AppConfig;
import braneto.com.sighome.sigsteward.http.model.entity.request.CloudTimeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.CloudTimeResult;
import braneto.com.sighome.sigsteward.presenter.impl.CloudTimePresentImpl;
import braneto.com.sighome.sigsteward.service.AESHelper;
import braneto.com.sighome.sigsteward.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.sigsteward.utils.BlueboothUtils;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.CloudTimeView;

public class PersonTimeSetAction implements CmdInterface {
    /**
     * When true, byte 4 of the record is set to 1.
     */
    private boolean ismute = false;
    /**
     * The last time value in seconds, written by whichever callback runs; executeAction checks it
     * afterwards.
     */
    int time = 0;
    private boolean isEnd=false;

    public PersonTimeSetAction(String uid, boolean ismute) {
        this.ismute = ismute;
    }


    @Override
    public void setDynamicKey(byte[] dynamicKey) {
    }

    @Override
    public void executeAction(final BluetoothLeClass bluetoothLeClass, final BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        // The two callbacks differ only in where time comes from and in the connection check that
        // showErrorMsg makes.
        final CloudTimeView cloudTimeView = new CloudTimeView() {
                @Override
                public void showErrorMsg(String error) {
                    // 获取云端时间失败时使用本机时间
                    time = (int) (System.currentTimeMillis() / 1000);
                    // time is assigned before this check, so it stays set even when the connection
                    // is gone and nothing is written.
                    if (bluetoothLeClass==null||bluetoothLeClass.getmBluetoothGatt()==null || bluetoothLeClass.getmBluetoothGatt().getDevice()==null){
                        return;
                    }
                    byte[] timeByte = StringUtils.int2byte(time);
                    Log.e("Blue", "time" + time);
                    // Layout: data begins with int2byte(time), byte 4 is the mute flag, and the
                    // rest stays zero.
                    byte[] data = new byte[16];
                    System.arraycopy(timeByte, 0, data, 0, timeByte.length);
                    if (ismute) {
                        data[4] = 1;
                    }
                    String addressPY = bluetoothLeClass.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();
                    String passWord = AppConfig.DEFAULT_CODE_HEAD + addressPY;
                    byte[] enData = AESHelper.encrypt(data, passWord);
                    byte[] sendData = null;
                    int totalPackge = 0;

                    // Ceiling division into 16-byte packets: 16 bytes give 1 packet, and 20 give 2
                    // with a 4-byte last packet.
                    if (enData.length % 16 == 0) {
                        totalPackge = enData.length / 16;
                    } else {
                        totalPackge = enData.length / 16 + 1;
                    }
                    int counter = 0;
                    int startPage = 0;
                    int endPage = 1;

                    while (counter < totalPackge) {

                        if (counter == totalPackge - 1) {
                            startPage = counter * 16;
                            endPage = enData.length;
                        } else {
                            startPage = counter * 16;
                            endPage = (counter + 1) * 16;
                        }
                        sendData = Arrays.copyOfRange(enData, startPage, endPage);

                        byte[] fixDatas = new byte[sendData.length + 4];
                        boolean isEncrypt = totalPackge > 1 ? true : false;
                        // Header: the chunk length minus one with a flag that is true only for
                        // multi-packet data, then command 0x0E, the id from getFragmentid, and the
                        // packet index.
                        fixDatas[0] = BlueboothUtils.getHeaderByte(0, sendData.length - 1, isEncrypt);
                        fixDatas[1] = BlueboothUtils.getCmdidByte(0x0E);
                        fixDatas[2] = (byte) BlueboothUtils.getFragmentid();
                        fixDatas[3] = (byte) counter;
                        System.arraycopy(sendData, 0, fixDatas, 4, sendData.length);
                        bluetoothGattCharacteristic.setValue(fixDatas);
                        bluetoothLeClass.writeCharacteristic(bluetoothGattCharacteristic);
                        counter++;
                    }
                }

                @Override
                public void notifyCloudTime(CloudTimeResult cloudTimeResult) {
                    // The timestamp text is parsed as a decimal int, so a non-numeric value throws
                    // NumberFormatException from inside this callback.
                    time = Integer.valueOf(cloudTimeResult.getTimestamp());
                    byte[] timeByte = StringUtils.int2byte(time);
                    Log.e("Blue", "time" + time);
                    byte[] data = new byte[16];
                    System.arraycopy(timeByte, 0, data, 0, timeByte.length);
                    if (ismute) {
                        data[4] = 1;
                    }
                    String addressPY = bluetoothLeClass.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();
                    String passWord = AppConfig.DEFAULT_CODE_HEAD + addressPY;
                    byte[] enData = AESHelper.encrypt(data, passWord);
                    byte[] sendData = null;
                    int totalPackge = 0;

                    if (enData.length % 16 == 0) {
                        totalPackge = enData.length / 16;
                    } else {
                        totalPackge = enData.length / 16 + 1;
                    }
                    int counter = 0;
                    int startPage = 0;
                    int endPage = 1;

                    while (counter < totalPackge) {

                        if (counter == totalPackge - 1) {
                            startPage = counter * 16;
                            endPage = enData.length;
                        } else {
                            startPage = counter * 16;
                            endPage = (counter + 1) * 16;
                        }
                        sendData = Arrays.copyOfRange(enData, startPage, endPage);

                        byte[] fixDatas = new byte[sendData.length + 4];
                        boolean isEncrypt = totalPackge > 1 ? true : false;
                        fixDatas[0] = BlueboothUtils.getHeaderByte(0, sendData.length - 1, isEncrypt);
                        fixDatas[1] = BlueboothUtils.getCmdidByte(0x0E);
                        fixDatas[2] = (byte) BlueboothUtils.getFragmentid();
                        fixDatas[3] = (byte) counter;
                        System.arraycopy(sendData, 0, fixDatas, 4, sendData.length);
                        bluetoothGattCharacteristic.setValue(fixDatas);
                        bluetoothLeClass.writeCharacteristic(bluetoothGattCharacteristic);
                        counter++;
                    }
                }
            };
        // Any exception while creating the presenter or sending the request is routed to
        // showErrorMsg, so the local-clock path runs instead of the server time.
        try {
            CloudTimePresentImpl cloudTimePresent = new CloudTimePresentImpl(cloudTimeView);
            CloudTimeRequest cloudTimeRequest = new CloudTimeRequest();
            cloudTimePresent.cloudTimeAction(cloudTimeRequest);
        }catch (Exception e){
            e.printStackTrace();
            cloudTimeView.showErrorMsg(e.getMessage());
        }
        // If neither callback has set time by the time cloudTimeAction returns, it is filled with
        // local seconds.
        if(time==0){
            time = (int) (System.currentTimeMillis() / 1000);
        }
    }

    @Override
    public void result(int ret, String uuid, String uuidResult) {
        // Any reply, success or failure, ends the command: isEnd is set and ret is broadcast.
        isEnd=true;
        sendSetCodeResult(ret);
    }
    private void sendSetCodeResult(int ret){
        Intent intent = new Intent();
        intent.setAction("sigstewardgatelock_set_personol_settime_action");
        intent.putExtra("extra_set_codekey_status", ret);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public boolean isReConnect() {
        // True until the first reply arrives.
        return !isEnd;
    }
}
