/*
 * Sends a fingerprint add or delete command to a BLE device and, after an accepted add, a second
 * command carrying start and end times. executeAction builds a 16-byte record, encrypts it with a
 * key made from AppConfig.DEFAULT_CODE_HEAD plus the device address without colons, and writes the
 * ciphertext in 16-byte chunks, each behind a 4-byte header. Device replies reach result, which
 * either calls writeLimitTime or broadcasts the status. isSendTime and isEnd carry this two-step
 * state between calls, and isReConnect clears isSendTime so the steps can start over.
 */
package braneto.com.sighome.sigsteward.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;

import java.util.Arrays;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.common.AppConfig;
import braneto.com.sighome.sigsteward.service.AESHelper;
import braneto.com.sighome.sigsteward.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.sigsteward.utils.BlueboothUtils;
import braneto.com.sighome.sigsteward.utils.StringUtils;

public class PersonFingerSetAction implements CmdInterface {

    /**
     * 0x01：管理员
     * 0x02：管理员胁迫
     * 0x03：通用
     * 0x04：通用胁迫
     */
    public static final int CODE_TYPE_ADMIN = 0x01;
    public static final int CODE_TYPE_ADMIN_INCASE = 0x02;
    public static final int CODE_TYPE_NORMAL = 0x03;
    public static final int CODE_TYPE_NORMAL_INCASE = 0x04;

    /**
     * 0x01：添加指纹
     * 0x02：删除指纹
     */
    public static  int OP_TYPE = 0x01;//指纹
    public static final int OP_ADD = 0x01;//指纹
    public static final int OP_DELETE = 0x02;//指纹

    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;
    private boolean isEnd = false;
    public int num=0;//结果回调次数
    private byte[] mIndex;
    private String mDeviceid;
    private int mFingerType;
    private String mUserid;
    private int mStartTime;
    private int mEndTime;
    private byte[] mdynamicKey;
    /**
     * True once writeLimitTime has written its packets; lets result tell the reply to the first
     * command from the reply to the time command.
     */
    private boolean isSendTime = false;//是否第二条命令发送给锁端

    /**
     * cardUid is the numeric user id, and code must hold at least 4 bytes, since executeAction
     * copies its first four.
     */
    public PersonFingerSetAction(byte[] code, String uid, int type, String cardUid, int startTime, int endTime) {
        this.mDeviceid = uid;
        this.mIndex = code;
        this.mFingerType = type;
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
        // of code, byte 9 the finger type, and bytes 10-15 stay zero.
        byte[] data = new byte[16];
        data[0] = (byte)OP_TYPE;

        // 用户id补足8位
        int cha = 8 - (mUserid.length());
        for(int i = 0; i < cha; i++) {
            mUserid = "0" + mUserid;
        }
        // A non-numeric id, or one above Integer.MAX_VALUE, makes Integer.valueOf throw
        // NumberFormatException before anything is written.
        System.arraycopy(StringUtils.int2byte(Integer.valueOf(mUserid)), 0, data, 1, 4);
        System.arraycopy(mIndex, 0, data, 5, 4);

        data[9] = (byte)mFingerType;

        String addressPY = mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();
        String passWord = AppConfig.DEFAULT_CODE_HEAD + addressPY;
        byte[] enData = AESHelper.encrypt(data, passWord);

        byte[] sendData = null;
        int totalPackge = 0;
        // Ceiling division: 16 bytes give 1 packet, 20 bytes give 2 (16 then 4), and 32 give 2;
        // only the last packet may be short.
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
            // Header: getHeaderByte gets the chunk length minus one and a flag that is true only
            // for multi-packet data. Byte 1 is command 0x0B with an add flag, byte 2 comes from
            // getFragmentid, and byte 3 is the packet index.
            fixDatas[0] = BlueboothUtils.getHeaderByte(0, sendData.length - 1, isEncrypt);
            fixDatas[1] = BlueboothUtils.getCmdidByte(0x0B, OP_TYPE == OP_ADD);
            fixDatas[2] = (byte) BlueboothUtils.getFragmentid();
            fixDatas[3] = (byte) counter;
            System.arraycopy(sendData, 0, fixDatas, 4, sendData.length);
            bluetoothGattCharacteristic.setValue(fixDatas);
            bluetoothLeClass.writeCharacteristic(bluetoothGattCharacteristic);
            counter++;
        }

        // Broadcast as soon as the writes are issued, before the device answers; its answer comes
        // later through result.
        sendWriteSuccess();
    }

    private void sendWriteSuccess(){//发送写入成功
        Intent intent = new Intent();
        intent.setAction("sigstewardgatelock_set_personol_finger_action");
        intent.putExtra("extra_write_success", "1");
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public void result(int ret, String uuid, String uuidResult) {
       num++;
       // On an add, ret 0 before the time command has gone out triggers writeLimitTime. A failure,
       // a delete, or the reply to the time command broadcasts ret instead. Both branches set
       // isEnd.
       if(ret==0&&!isSendTime&&OP_TYPE==1){//锁端添加指纹成功，并且还未发送第二条数据。此条判断为添加指纹
           writeLimitTime();
           isEnd=true;
       }else{
        sendSetCodeResult(ret);
           }
    }
    private void writeLimitTime(){//第二次进入限时的命令
        // Layout: byte 0 is 0x03, bytes 1-4 the start time, bytes 5-8 the end time, and the rest
        // stays zero. Reuses mBLE and mBleCatCha saved by executeAction, so it cannot run before
        // that call.
        byte[] data = new byte[16];
        data[0] = 0x03;//限时命令
        byte[] startTime = StringUtils.int2byte(Integer.valueOf(mStartTime));
        byte[] endTime = StringUtils.int2byte(Integer.valueOf(mEndTime));
        System.arraycopy(startTime, 0, data, 1, 4);
        System.arraycopy(endTime, 0, data, 5, 4);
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
            fixDatas[1] = BlueboothUtils.getCmdidByte(0x0B);
            fixDatas[2] = (byte) BlueboothUtils.getFragmentid();
            fixDatas[3] = (byte) counter;
            System.arraycopy(sendData, 0, fixDatas, 4, sendData.length);
            mBleCatCha.setValue(fixDatas);
            mBLE.writeCharacteristic(mBleCatCha);
            counter++;
            isSendTime=true;//已发送第二条数据
        }
    }
    private void sendSetCodeResult(int ret){
        isEnd=true;
        Intent intent = new Intent();
        intent.setAction("sigstewardgatelock_set_personol_finger_action");
        intent.putExtra("extra_set_codekey_status", ret);
        BaseApplication.getInstance().sendBroadcast(intent);
    }
    @Override
    public boolean isReConnect() {
        // Clears isSendTime so the next accepted add reply sends the time command again; returns
        // true until result has set isEnd.
        isSendTime=false;
        return !isEnd;
    }
}
