/*
 * Changes the validity window of one stored credential on a lock over BLE, using a single command
 * under id 0x17. Byte 0 of the 16-byte plaintext carries the credential type, one of the TYPE_
 * constants. Index, start time and end time follow as four bytes each from offsets 1, 5 and 9. The
 * block is AES-encrypted with DEFAULT_CODE_HEAD plus the colon-free MAC address and written in
 * fragments, each with a four-byte header. result broadcasts the device status for any status
 * except 0x85, which is passed over while the action keeps waiting.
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

/**
 * 修改指定密码模式，密钥时效
 */
public class X4ModifyTimeAction implements CmdInterface {
    public static final int TYPE_BLE_KEY = 1;
    public static final int TYPE_CODE_KEY = 2;
    public static final int TYPE_ICCARD_KEY = 3;
    public static final int TYPE_FINGER_KEY = 4;
    private int modifyType;
    private int index;
    private int startTime;
    private int endTime;
    private boolean isend;

    public X4ModifyTimeAction(int modifyType, int index, int startTime, int endTime) {
        this.modifyType = modifyType;
        this.index = index;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mBleCatCha) {
        int ByteLength = 16;

        byte[] data = new byte[16];
        data[0] = (byte) modifyType;

        System.arraycopy(StringUtils.int2byte(index), 0, data, 1, 4);
        System.arraycopy(StringUtils.int2byte(startTime), 0, data, 5, 4);
        System.arraycopy(StringUtils.int2byte(endTime), 0, data, 9, 4);


        String key = mBLE.getmBluetoothGatt().getDevice().getAddress();
        key = key.replace(":", "").toString();

        byte[] cmd = AESHelper.encrypt(data, AppConfig.DEFAULT_CODE_HEAD + key);

        // This is cmd.length / 16 rounded up: 16 bytes give one fragment, and 17 to 32 bytes give
        // two.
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

            // Header bytes are getHeaderByte's value, the command id, the fragment id and the
            // fragment index, followed by the payload.
            byte[] value = new byte[encryCmd.length + 4];
            value[0] = BlueboothUtils.getHeaderByte(0, encryCmd.length - 1, Times > 1);
            value[1] = BlueboothUtils.getCmdidByte(0x17);
            value[2] = (byte) BlueboothUtils.getFragmentid();
            value[3] = (byte) i;

            System.arraycopy(encryCmd, 0, value, 4, encryCmd.length);

            mBleCatCha.setValue(value);
            mBLE.writeCharacteristic(mBleCatCha);
        }
    }

    @Override
    public void result(int status, String errormsg, String extra) {
        // A 0x85 reply leaves isend false, so isReConnect keeps returning true and no broadcast
        // goes out. Any other status, success or failure, ends the action and is broadcast as an
        // int.
        if(status!=0x85) {
            isend = true;
            sendModifyResult(status);
        }
    }

    private void sendModifyResult(int status) {
        Intent intent = new Intent();
        intent.setAction("sigsteward_modify_time_action");
        intent.putExtra("extra_set_codekey_status", status);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public boolean isReConnect() {
        return !isend;
    }

    @Override
    public void setDynamicKey(byte[] mdynamicKey) {

    }
}
