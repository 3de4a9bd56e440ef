/*
 * Sets one code key on a lock over BLE and, when both a start and an end time are given, follows
 * it with a second command that sets the key's validity window. executeAction builds a 16-byte
 * block holding the opcode from mSettype, four index bytes and six code bytes. It AES-encrypts the
 * block with DEFAULT_CODE_HEAD plus the colon-free MAC address and writes it in fragments under
 * command id 0x04. Each reply reaches result, which either sends the time command or broadcasts
 * the outcome. A settype of 10 skips the key block and sends only the time command.
 */
package braneto.com.sighome.sigsteward.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Arrays;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.common.AppConfig;
import braneto.com.sighome.sigsteward.service.AESHelper;
import braneto.com.sighome.sigsteward.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.sigsteward.utils.BlueboothUtils;
import braneto.com.sighome.sigsteward.utils.StringUtils;

/**
 * 设置密码时效
 */
public class SetTimeCodeKeyAction implements CmdInterface {

    private String mCodekey;

    /**
     * Needs at least four bytes, which are copied into plaintext bytes 1–4 wherever the index is
     * used.
     */
    private byte[] mIndex;
    private String mDeviceid;
    private int mStatus;
    private int mSettype;

    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;
    private byte[] mdynamicKey;
    /**
     * A zero in either field means no validity command is needed; sendValiteTime zeroes both after
     * writing.
     */
    private int starttime;
    private int endtime;
    private boolean isEnd=false;
    /**
     * Parsed as an integer and written to byte 9 of the op 0x09 time block.
     */
    private String mIsAdmin;

    public SetTimeCodeKeyAction(String codekey, byte[] index, String deviceid, int settype,int starttime,int endtime,String isAdmin) {
        mCodekey = codekey;
        mDeviceid = deviceid;
        mSettype = settype;
        mIndex = index;
        this.starttime=starttime;
        this.endtime=endtime;
        mIsAdmin=isAdmin;

    }


    @Override
    public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mBleCatCha) {
        this.mBLE = mBLE;
        this.mBleCatCha = mBleCatCha;
        if(mSettype == 10){
            sendValiteTime();
            return;
        }
        int ByteLength = 16;

        byte[] data = new byte[16];
        data[0] = (byte) mSettype;
        System.arraycopy(mIndex, 0, data, 1, 4);
        // A null or empty code sends six zero bytes. Otherwise the first six bytes of the code's
        // default-charset encoding are used, so a code shorter than six bytes makes arraycopy
        // throw.
        if(TextUtils.isEmpty(mCodekey)){
            byte[] code = new byte[6];
            System.arraycopy(code, 0, data, 5, 6);
        }else {
            System.arraycopy(mCodekey.getBytes(), 0, data, 5, 6);
        }

        String key = mBLE.getmBluetoothGatt().getDevice().getAddress();
        key = key.replace(":", "").toString();

        byte[] cmd = AESHelper.encrypt(data, AppConfig.DEFAULT_CODE_HEAD + key);

        int Times = 1;
        if (cmd.length % ByteLength == 0) {
            Times = (int) Math.ceil(cmd.length / ByteLength);
        } else {
            Times = (int) Math.ceil(cmd.length / ByteLength) + 1;
        }

        for (int i = 0; i < Times; i++) {
            byte[] encryCmd = null;
            if (i == (Times - 1)) {

                encryCmd = Arrays.copyOfRange(cmd, i * ByteLength, cmd.length);
            } else {

                encryCmd = Arrays.copyOfRange(cmd, i * ByteLength, (i * ByteLength) + ByteLength);
            }

            byte[] value = new byte[encryCmd.length + 4];
            value[0] = BlueboothUtils.getHeaderByte(0, encryCmd.length - 1, Times > 1);
            value[1] = BlueboothUtils.getCmdidByte(0x04);
            value[2] = (byte) BlueboothUtils.getFragmentid();
            value[3] = (byte) i;

            System.arraycopy(encryCmd, 0, value, 4, encryCmd.length);

            mBleCatCha.setValue(value);
            mBLE.writeCharacteristic(mBleCatCha);
        }

    }


    @Override
    public void result(int status, String errormsg, String extra) {
        isEnd=true;
        mStatus=status;
        // For settype 10, executeAction has already cleared the times, so the first reply goes
        // straight to the broadcast. Otherwise, with both times non-zero, the first reply sends
        // the time command and the second reply broadcasts, leaving mStatus holding that second
        // status.
        if ((starttime == 0 || endtime ==0 )) {
            // The flag is true exactly when status is 0.
            sendSetCodeResult(!(status != 0));
        } else {
            sendValiteTime();
        }
    }
    private void sendValiteTime(){
        int ByteLength = 16;

        byte[] data = new byte[16];
        // Settype 10 uses op 0x0A, with index in bytes 1–4, start in 5–8 and end in 9–12. Any
        // other type uses op 0x09, with start in 1–4, end in 5–8 and the admin flag in byte 9.
        if(mSettype == 10){
            data[0] = (byte) 0x0A;
            System.arraycopy(mIndex, 0, data, 1, 4);
            System.arraycopy(StringUtils.int2byte(starttime), 0, data, 5, 4);
            System.arraycopy(StringUtils.int2byte(endtime), 0, data, 9, 4);
        }else{
            data[0] = (byte) 0x09;
            data[9] = (byte) Integer.valueOf(mIsAdmin).byteValue();
            System.arraycopy(StringUtils.int2byte(starttime), 0, data, 1, 4);
            System.arraycopy(StringUtils.int2byte(endtime), 0, data, 5, 4);
        }

        String key = mBLE.getmBluetoothGatt().getDevice().getAddress();
        key = key.replace(":", "").toString();

        byte[] cmd = AESHelper.encrypt(data, AppConfig.DEFAULT_CODE_HEAD + key);

        int Times = 1;
        if (cmd.length % ByteLength == 0) {
            Times = (int) Math.ceil(cmd.length / ByteLength);
        } else {
            Times = (int) Math.ceil(cmd.length / ByteLength) + 1;
        }

        for (int i = 0; i < Times; i++) {
            byte[] encryCmd = null;
            if (i == (Times - 1)) {

                encryCmd = Arrays.copyOfRange(cmd, i * ByteLength, cmd.length);
            } else {

                encryCmd = Arrays.copyOfRange(cmd, i * ByteLength, (i * ByteLength) + ByteLength);
            }

            byte[] value = new byte[encryCmd.length + 4];
            value[0] = BlueboothUtils.getHeaderByte(0, encryCmd.length - 1, Times > 1);
            value[1] = BlueboothUtils.getCmdidByte(0x04);
            value[2] = (byte) BlueboothUtils.getFragmentid();
            value[3] = (byte) i;

            System.arraycopy(encryCmd, 0, value, 4, encryCmd.length);

            mBleCatCha.setValue(value);
            mBLE.writeCharacteristic(mBleCatCha);

            // Zeroing the times here makes the next result call broadcast instead of sending the
            // time command again.
            starttime=0;
            endtime=0;

        }
    }

    private void sendSetCodeResult(boolean result){
        Intent intent = new Intent();
        intent.setAction("sigsteward_gateban_set_codekey_action");
        intent.putExtra("extra_set_codekey_status", result);
        intent.putExtra("extra_status", mStatus);
        BaseApplication.getInstance().sendBroadcast(intent);
    }
    @Override
    public boolean isReConnect() {

        return !isEnd;
    }

    @Override
    public void setDynamicKey(byte[] mdynamicKey) {

    }
}
