/*
 * Adds or deletes a user code key on the lock over BLE. A 16-byte payload holds the operation,
 * user id, index, code type and code. It is AES-encrypted with a key built from DEFAULT_CODE_HEAD
 * and the device MAC, then written in 16-byte chunks, each behind a 4-byte header. For an add, the
 * first successful result triggers a second encrypted write carrying the start and end times, and
 * only the next result is broadcast. Deletes and failures are broadcast straight away. isSendTime
 * and isEnd track this two-step exchange, and isReConnect resets isSendTime so that a re-run add
 * sends its times again.
 */
package braneto.com.sighome.sigsteward.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.common.AppConfig;
import braneto.com.sighome.sigsteward.service.AESHelper;
import braneto.com.sighome.sigsteward.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.sigsteward.utils.BlueboothUtils;
import braneto.com.sighome.sigsteward.utils.StringUtils;

public class PersonCodeKeyAddAction implements CmdInterface {
    private String mCodekey;
    private String mDeviceid;
    private int mCodeType;
    private String mUserid;
    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;
    private byte[] mdynamicKey;
    private byte[] mIndex;
    /**
     * Static, so every instance shares it. It must be set to OP_ADD or OP_DELETE before
     * executeAction, because it fills payload byte 0, the command-byte flag and the choice in
     * result.
     */
    public static int mOpCode;
    /**
     * Sent as 4-byte values by writeLimitTime after a successful add.
     */
    private int mStartTime, mEndTime;


    //另有CODE_TYPE_ADMIN_INCASE，CODE_TYPE_NORMAL_INCASE；
    public static final int CODE_TYPE_ONCE = 0x05;
    public static final int CODE_TYPE_NORMAL = 0x03;
    public static final int CODE_TYPE_TEMP = 0x06;
    public static final int CODE_TYPE_ADMIN = 0x01;
    public static final int CODE_TYPE_ADMIN_INCASE = 0x02;
    public static final int CODE_TYPE_NORMAL_INCASE = 0x04;

    public static final int OP_ADD = 0x1F;
    public static final int OP_DELETE = 0x20;

    /**
     * @param codeKey  密码
     * @param index   序列号
     * @param type     密码类型
     * @param userId   用户id
     */
    public PersonCodeKeyAddAction(String codeKey, byte[] index, String deviceid, int type, String userId, int startTime, int endTime) {
        mCodekey = codeKey;
        mDeviceid = deviceid;
        mIndex = index;
        mCodeType = type;
        mUserid = userId;
        mStartTime = startTime;
        mEndTime = endTime;
    }

    @Override
    public void setDynamicKey(byte[] bytes) {

    }

    @Override
    public void executeAction(BluetoothLeClass ble, BluetoothGattCharacteristic bleCatCha) {
        this.mBLE = ble;
        this.mBleCatCha = bleCatCha;
        // Payload layout: byte 0 is the op code, bytes 1-4 the user id, 5-8 the index, 9 the code
        // type and 10-15 the code.
        byte[] op_data = new byte[16];
        Log.e("blue", "发送密码");
        //获得用户指令码命令

        op_data[0] = (byte) mOpCode;
        //获得用户id
        int len = 8 - mUserid.length();
        for (int i = 0; i < len; i++) {
            mUserid = "0" + mUserid;
        }
        // mIndex must hold at least 4 bytes, and only its first 4 are copied.
        System.arraycopy(StringUtils.int2byte(Integer.valueOf(mUserid)), 0,
                op_data, 1, 4);

        //获得序列号
        System.arraycopy(mIndex, 0,
                op_data, 5, 4);

        op_data[9] = (byte) mCodeType;

        // An empty or null code sends six zero bytes. Otherwise the code must encode to at least 6
        // bytes, and only the first 6 are sent.
        if (TextUtils.isEmpty(mCodekey)) {//删除密码发送0
            System.arraycopy(new byte[6], 0, op_data, 10,
                    6);
        } else {
            System.arraycopy(mCodekey.getBytes(), 0, op_data, 10,
                    6);
        }
        // The encryption key is DEFAULT_CODE_HEAD followed by the MAC without colons, so
        // AA:BB:CC:DD:EE:FF contributes AABBCCDDEEFF. writeLimitTime builds the same key.
        String mac = ble.getmBluetoothGatt().getDevice()
                .getAddress().replace(":", "").toString();

        byte[] keys = AESHelper.encrypt(op_data, AppConfig.DEFAULT_CODE_HEAD + mac);

        // The number of chunks is the encrypted length divided by 16, rounded up, and the last
        // chunk takes whatever remains.
        int blue_block_count;
        if (keys.length % 16 == 0)
            blue_block_count = keys.length / 16;
        else
            blue_block_count = keys.length / 16 + 1;
        for (int i = 0; i < blue_block_count; i++) {
            int this_block_start, this_block_end;
            if (i == blue_block_count - 1) {
                this_block_start = i * 16;
                this_block_end = keys.length;
            } else {
                this_block_start = i * 16;
                this_block_end = this_block_start + 16;
            }
            byte[] this_data = Arrays.copyOfRange(keys, this_block_start,
                    this_block_end);
            byte[] write_data = new byte[this_data.length
                    + 4];
            write_data[0] = BlueboothUtils.getHeaderByte(0,
                    this_data.length - 1, blue_block_count > 1);
            // The flag passed with command id 4 is true only for an add.
            write_data[1] = BlueboothUtils.getCmdidByte(
                    4, mOpCode == OP_ADD);
            write_data[2] = (byte) BlueboothUtils.getFragmentid();
            write_data[3] = (byte) i;

            System.arraycopy(this_data, 0, write_data, 4, this_data.length);
            bleCatCha.setValue(write_data);
            ble.writeCharacteristic(bleCatCha);
        }

    }

    private boolean isSendTime = false;
    private boolean isEnd = false;

    @Override
    public void result(int status, String deviceVersion, String deviceElec) {
        // The first success of an add sends the times instead of reporting. The device's reply to
        // the times comes back here with isSendTime true and is broadcast. Deletes and any nonzero
        // status are broadcast at once.
        if (status == 0 && !isSendTime && mOpCode == OP_ADD) {//发送时间
            writeLimitTime();
            Log.e("blue", "发送时间" + isSendTime);
        } else {
            sendSetCodeResult(status);
        }
    }


    /**
     * 发送限制时间
     */
    private void writeLimitTime() {
        byte[] op_data = new byte[16];
        // Bytes 1-4 carry the start time and 5-8 the end time. Bytes 9-15 stay zero.
        op_data[0] = 0X21;
        System.arraycopy(StringUtils.int2byte(mStartTime), 0,
                op_data, 1, 4);
        System.arraycopy(StringUtils.int2byte(mEndTime), 0,
                op_data, 5, 4);
        String mac = mBLE.getmBluetoothGatt().getDevice()
                .getAddress().replace(":", "").toString();

        byte[] keys = AESHelper.encrypt(op_data, AppConfig.DEFAULT_CODE_HEAD + mac);

        int blue_block_count;
        if (keys.length % 16 == 0)
            blue_block_count = keys.length / 16;
        else
            blue_block_count = keys.length / 16 + 1;
        for (int i = 0; i < blue_block_count; i++) {
            int this_block_start, this_block_end;
            if (i == blue_block_count - 1) {
                this_block_start = i * 16;
                this_block_end = keys.length;
            } else {
                this_block_start = i * 16;
                this_block_end = this_block_start + 16;
            }
            byte[] this_data = Arrays.copyOfRange(keys, this_block_start,
                    this_block_end);
            byte[] write_data = new byte[this_data.length
                    + 4];
            write_data[0] = BlueboothUtils.getHeaderByte(0,
                    this_data.length - 1, blue_block_count > 1);
            write_data[1] = BlueboothUtils.getCmdidByte(
                    4);
            write_data[2] = (byte) BlueboothUtils.getFragmentid();
            write_data[3] = (byte) i;

            System.arraycopy(this_data, 0, write_data, 4, this_data.length);
            mBleCatCha.setValue(write_data);
            mBLE.writeCharacteristic(mBleCatCha);
            // Set inside the loop, so it is true once the first chunk has been written.
            isSendTime = true;
        }
    }

    private void sendSetCodeResult(int status) {
        // Marking the action as ended makes isReConnect return false after the broadcast.
        isEnd = true;
        Intent intent = new Intent();
        intent.setAction("sigstewardgatelock_set_personol_code_action");
        intent.putExtra("extra_set_codekey_status", status);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public boolean isReConnect() {
        // Resetting this means an add that is executed again after a reconnect sends its times
        // again after the next success.
        isSendTime = false;
        return !isEnd;
    }


}
