/*
 * Sends an operation on an NFC tag ID to a lock over BLE, and for some lock models follows an add
 * with a second command that carries a start and end time. executeAction packs the static
 * mSettype, the tag length and the tag bytes into a 16-byte block, encrypts it with
 * AppConfig.DEFAULT_CODE_HEAD plus the peer MAC, and writes it in 16-byte packets with four-byte
 * headers. isSendTime tracks the phase. While it is false, a successful result sends the time
 * command, and the next result is broadcast as the final status. Because mSettype is static, every
 * instance shares it, and it must be set before executeAction.
 */
package braneto.com.sighome.sigsteward.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.common.AppConfig;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.service.AESHelper;
import braneto.com.sighome.sigsteward.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.sigsteward.utils.BlueboothUtils;
import braneto.com.sighome.sigsteward.utils.StringUtils;

public class SetNFCidAction implements CmdInterface {
    BluetoothGattCharacteristic mBleCatCha;
    private byte[] mTagID;
    private String mDeviceid;
    private byte[] mIndex;

    private byte[] mdynamicKey;
    BluetoothLeClass mBle;
    private int mStartTime;
    private int mEndTime;
    private DevicesListResult.DevicesBean mCurrentDevice;
    private boolean isEnd;
    private boolean isSendTime = false;
    private String mProductid;

    /**
     * These operation codes are meant for mSettype and are sent as byte 0 of the payload. OP_ADD
     * is the only one the code compares against.
     */
    public static final int OP_ADD = 1;
    public static final int OP_DELETE = 2;
    public static final int OP_MODIFY = 3;
    public static final int OP_CLEAR = 4;

    /**
     * Public and static: the caller sets it before executeAction, and each packet loop reads it
     * again to choose the command-id variant.
     */
    public static int mSettype;

    /**
     * mBle and mBleCatCha are assigned only in executeAction, so it must run before result.
     */
    public SetNFCidAction(byte[] tagID, String deviceid, DevicesListResult.DevicesBean currentDevice, int startTime, int endTime) {
        mTagID = tagID;
        mDeviceid = deviceid;
        mCurrentDevice = currentDevice;
        mStartTime = startTime;
        mEndTime = endTime;
    }

    @Override
    public void executeAction(BluetoothLeClass mBle, BluetoothGattCharacteristic mBleCatCha) {
        this.mBle = mBle;
        this.mBleCatCha = mBleCatCha;
        try {
            // Blocks the calling thread for 50 ms before building the block. Any exception,
            // interruption included, is swallowed and the send continues.
            Thread.sleep(50);
        } catch (Exception e) {
        }
        byte[] setdate = new byte[16];
        setdate[0] = (byte) mSettype;//操作类型
        // Byte 1 holds the tag length and the tag starts at byte 2, so a tag of more than 14 bytes
        // does not fit in the 16-byte block.
        setdate[1] = (byte) mTagID.length;
        System.arraycopy(mTagID, 0, setdate, 2, mTagID.length);

        String remote_mac = mBle.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();
        byte[] code_mac = AESHelper.encrypt(setdate, AppConfig.DEFAULT_CODE_HEAD + remote_mac);

        // The packet count is rounded up: a ciphertext of 32 bytes gives two full packets, and one
        // of 33 bytes gives three, the last carrying one byte.
        int max_package = 0;
        if (code_mac.length % 16 == 0) {
            max_package = code_mac.length / 16;
        } else {
            max_package = code_mac.length / 16 + 1;
        }

        for (int i = 0; i < max_package; i++) {
            int start = 0, end = 0;
            if (i == max_package - 1) {
                start = 16 * i;
                end = code_mac.length;
            } else {
                start = 16 * i;
                end = start + 16;
            }
            byte[] data = Arrays.copyOfRange(code_mac, start, end);
            byte[] cmd = new byte[data.length + 4];
            cmd[0] = BlueboothUtils.getHeaderByte(0, data.length - 1, max_package > 1);

            //4.x
            if (mCurrentDevice.is4XLock() || mCurrentDevice.is2XLock() || mCurrentDevice.isNew3XLock()) {
                //仅添加时，随后再传时间
                if (mSettype == OP_ADD) {
                    // On 4.x, 2.x and new 3.x locks, an add uses the flagged command-id variant
                    // and leaves isSendTime false, so the reply triggers the time command. Every
                    // other operation or lock model sets isSendTime to true, which makes the first
                    // reply final.
                    cmd[1] = BlueboothUtils.getCmdidByte(10, mSettype == OP_ADD);
                    isSendTime = false;
                } else {
                    cmd[1] = BlueboothUtils.getCmdidByte(10);
                    isSendTime = true;
                }
            } else {
                cmd[1] = BlueboothUtils.getCmdidByte(10);
                isSendTime = true;
            }

            cmd[2] = (byte) BlueboothUtils.getFragmentid();
            cmd[3] = (byte) i;
            System.arraycopy(data, 0, cmd, 4, data.length);
            mBleCatCha.setValue(cmd);
            mBle.writeCharacteristic(mBleCatCha);
        }
        Log.e("blue", "发送kahao");
    }

    @Override
    public void result(int result, String dynamicKey, String data) {
        // The time phase runs only after a successful reply while isSendTime is still false. A
        // failed reply, or any reply once isSendTime is true, goes to the broadcast instead.
        if (!isSendTime && result == 0) {
            Log.e("blue", "发送时间");
            byte[] setdate = new byte[16];
            // Byte 0 is the sub-command 9 and byte 9 is zero. The start time is copied from byte 1
            // and the end time from byte 5, so each encoding must be at most four bytes or the two
            // would overlap.
            setdate[0] = 9;//命令号

            byte[] startTime = StringUtils.int2byte(mStartTime);
            System.arraycopy(startTime, 0, setdate, 1, startTime.length);

            byte[] endTime = StringUtils.int2byte(mEndTime);
            System.arraycopy(endTime, 0, setdate, 5, endTime.length);

            setdate[9] = 0;
            // The key is derived the same way as in executeAction, from the fixed prefix and the
            // colon-free peer address.
            String remote_mac = mBle.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();

            byte[] code_mac = AESHelper.encrypt(setdate, AppConfig.DEFAULT_CODE_HEAD + remote_mac);

            int max_package = 0;
            if (code_mac.length % 16 == 0) {
                max_package = code_mac.length / 16;
            } else {
                max_package = code_mac.length / 16 + 1;
            }

            for (int i = 0; i < max_package; i++) {
                int start = 0, end = 0;
                if (i == max_package - 1) {
                    start = 16 * i;
                    end = code_mac.length;
                } else {
                    start = 16 * i;
                    end = start + 16;
                }
                byte[] data_1 = Arrays.copyOfRange(code_mac, start, end);
                byte[] cmd = new byte[data_1.length + 4];
                // The packets are framed and split exactly as in the first phase.
                cmd[0] = BlueboothUtils.getHeaderByte(0, data_1.length - 1, max_package > 1);

                //给时间
                cmd[1] = BlueboothUtils.getCmdidByte(10);

                cmd[2] = (byte) BlueboothUtils.getFragmentid();
                cmd[3] = (byte) i;
                System.arraycopy(data_1, 0, cmd, 4, data_1.length);
                mBleCatCha.setValue(cmd);
                mBle.writeCharacteristic(mBleCatCha);
            }
            // Set after the writes so that the device's next reply takes the else branch and is
            // broadcast as the final status.
            isSendTime = true;
        } else {
            // Forwards the device's status code unchanged. 0 is the same value the time phase
            // treats as success.
            sendSetCodeResult(result);
        }
    }

    /**
     * 返回结果广播
     *
     * @param result 设备返回的状态码
     */
    private void sendSetCodeResult(int result) {
        // The status goes out as an int extra named result through the application context.
        Intent intent = new Intent();
        intent.setAction("sigsteward_gateban_set_nfc_action");
        intent.putExtra("result", result);
        BaseApplication.getInstance().sendBroadcast(intent);
    }


    @Override
    public boolean isReConnect() {
        // Returns true while the time phase is still pending and false once isSendTime is set.
        return isSendTime ? false : true;
    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {

    }


}
