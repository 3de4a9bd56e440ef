/*
 * Sends an IC card add or delete command to a BLE device and, after an accepted add, a second
 * command carrying start and end times. A 16-byte record is encrypted with a key from
 * AppConfig.DEFAULT_CODE_HEAD plus the device address without colons, then written in 16-byte
 * chunks behind a 4-byte header under command 0x0A. result uses isSendTime to choose between
 * writeLimitTime and a status broadcast. isEnd is set only when a status is broadcast, and it
 * decides what isReConnect returns.
 */
package braneto.com.sighome.sigsteward.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.common.AppConfig;
import braneto.com.sighome.sigsteward.service.AESHelper;
import braneto.com.sighome.sigsteward.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.sigsteward.utils.BlueboothUtils;
import braneto.com.sighome.sigsteward.utils.StringUtils;

public class PersonICSetAction implements CmdInterface {

    public static final int IC_TYPE_ADMIN = 0x01;
    public static final int IC_TYPE_NORMAL = 0x02;

    /**
     * 0001 1111 ：添加IC卡
     * 0010 0000：删除IC卡
     */
    public static  int OP_TYPE = 0x1F; //  ic卡
    public static final int OP_ADD = 0x1F; //  ic卡
    public static final int OP_DELETE = 0x20;//  ic卡

    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;
    private boolean isEnd = false;
    private byte[] mIndex;
    private String mDeviceid;
    private int mICType;
    private String mUserid;
    private byte[] mdynamicKey;
    private boolean isSendTime = false;//是否第二条命令发送给锁端
    private int mStartTime;
    private int mEndTime;

    /**
     * cardUid is the numeric user id, and code must hold at least 4 bytes.
     */
    public PersonICSetAction(byte[] code, String uid, int type, String cardUid, int startTime, int endTime) {
        this.mDeviceid = uid;
        this.mIndex = code;
        this.mICType = type;
        this.mUserid = cardUid;
        this.mStartTime=startTime;
        this.mEndTime=endTime;
    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {
    }

    @Override
    public void executeAction(BluetoothLeClass bluetoothLeClass, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        mBLE = bluetoothLeClass;
        mBleCatCha = bluetoothGattCharacteristic;

        // Layout: byte 0 is the operation, bytes 1-4 the user id, bytes 5-8 the first four bytes
        // of code, byte 9 the card type, and bytes 10-15 stay zero.
        byte[] data = new byte[16];
        data[0] = (byte)OP_TYPE;

        // 用户id补足8位
        int cha = 8 - (mUserid.length());
        for(int i = 0; i < cha; i++) {
            mUserid = "0" + mUserid;
        }
        System.arraycopy(StringUtils.int2byte(Integer.valueOf(mUserid)), 0, data, 1, 4);
        System.arraycopy(mIndex, 0, data, 5, 4);
        data[9] = (byte)mICType;
        String addressPY = mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();
        String passWord = AppConfig.DEFAULT_CODE_HEAD + addressPY;
        byte[] enData = AESHelper.encrypt(data, passWord);

        byte[] sendData = null;
        int totalPackge = 0;
        // Ceiling division into 16-byte packets, e.g. 16 bytes give 1 packet and 20 give 2, the
        // last one holding 4 bytes.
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
            // Header: the chunk length minus one with a flag that is true only for multi-packet
            // data, then command 0x0A with an add flag, the id from getFragmentid, and the packet
            // index.
            fixDatas[0] = BlueboothUtils.getHeaderByte(0, sendData.length - 1, isEncrypt);
                fixDatas[1] = BlueboothUtils.getCmdidByte(0x0A, OP_TYPE == OP_ADD);

            fixDatas[2] = (byte) BlueboothUtils.getFragmentid();
            fixDatas[3] = (byte) counter;
            System.arraycopy(sendData, 0, fixDatas, 4, sendData.length);
            bluetoothGattCharacteristic.setValue(fixDatas);
            bluetoothLeClass.writeCharacteristic(bluetoothGattCharacteristic);
            counter++;
        }
        // Reports only that the writes were issued; the device's status arrives later through
        // result.
        sendWriteSuccess();
    }

    private void sendWriteSuccess(){//发送写入成功
        Intent intent = new Intent();
        intent.setAction("sigstewardgatelock_set_personol_iccard_action");
        intent.putExtra("extra_write_success", "1");
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public void result(int ret, String uuid, String uuidResult) {
        // Example add: reply 0 sends the time command, a following reply of 255 is ignored with no
        // broadcast, and a later reply with any other code is broadcast. Before the time command,
        // any non-zero reply, 255 included, is broadcast at once.
        if(ret==0&&!isSendTime&&OP_TYPE==OP_ADD){//锁端添加成功，并且还未发送第二条数据。此条判断为添加IC卡
            writeLimitTime();
        }else if(!isSendTime||ret!=255){
        sendSetCodeResult(ret);
        }
    }
    private void writeLimitTime(){//第二次进入限时的命令
        // Layout: byte 0 is 0x21, bytes 1-4 the start time, bytes 5-8 the end time, and the rest
        // stays zero. Depends on mBLE and mBleCatCha from executeAction.
        byte[] data = new byte[16];
        data[0] = 0x21;//限时命令
        byte[] startTime = StringUtils.int2byte(Integer.valueOf(mStartTime));
        byte[] endTime = StringUtils.int2byte(Integer.valueOf(mEndTime));
        System.arraycopy(startTime, 0, data, 1, 4);
        System.arraycopy(endTime, 0, data, 5, 4);
        Log.e("test", "数据===" + StringUtils.bytesToHexString(data));

        String addressPY = mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();
        String addressPassword = AppConfig.DEFAULT_CODE_HEAD + addressPY;
        byte[] enData = AESHelper.encrypt(data, addressPassword);
        byte[] sendData = null;
        int totalPackage = 0;
        if (enData.length % 16 == 0) {
            totalPackage = enData.length / 16;
        } else {
            totalPackage = enData.length / 16 + 1;
        }

        int counter = 0;
        int startPage = 0;
        int endPage = 1;
        while (counter < totalPackage) {

            if (counter == totalPackage - 1) {//最后一包
                startPage = counter * 16;
                endPage = enData.length;
            } else {//其余包
                startPage = counter * 16;
                endPage = (counter + 1) * 16;
            }
            sendData = Arrays.copyOfRange(enData, startPage, endPage);

            byte[] fixDatas = new byte[sendData.length + 4];
            boolean isEncrypt = totalPackage > 1 ? true : false;
            fixDatas[0] = BlueboothUtils.getHeaderByte(0, sendData.length - 1, isEncrypt);
            // Same command 0x0A, built with the single-argument getCmdidByte overload.
            fixDatas[1] = BlueboothUtils.getCmdidByte(0x0A);
            fixDatas[2] = (byte) BlueboothUtils.getFragmentid();
            fixDatas[3] = (byte) counter;
            Log.e("blue", "10");
            System.arraycopy(sendData, 0, fixDatas, 4, sendData.length);
            mBleCatCha.setValue(fixDatas);
            mBLE.writeCharacteristic(mBleCatCha);
            counter++;
            isSendTime=true;//已发送第二条数据
        }
    }
    @Override
    public boolean isReConnect() {
        // writeLimitTime does not set isEnd, so this returns true after the time command until a
        // status is broadcast. Clearing isSendTime lets an accepted add reply send that command
        // again.
        isSendTime=false;
        return !isEnd;
    }
    private void sendSetCodeResult(int ret){
        isEnd=true;
        Intent intent = new Intent();
        intent.setAction("sigstewardgatelock_set_personol_iccard_action");
        intent.putExtra("extra_set_codekey_status", ret);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

}
