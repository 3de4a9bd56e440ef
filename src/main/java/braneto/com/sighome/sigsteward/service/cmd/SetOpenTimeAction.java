/*
 * Encrypts a command type and a four-byte time value into a 16-byte block and writes it to the
 * lock in packets of up to 16 bytes, each with a four-byte header. The key is
 * AppConfig.DEFAULT_CODE_HEAD followed by the peer MAC with its colons removed. result marks the
 * action ended and broadcasts the device's status code unchanged. isReConnect returns isEnd
 * directly.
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
 * 开锁时间和自动关门时间
 */
public class SetOpenTimeAction implements CmdInterface {
    private int mTime;
    private String mDeviceid;
    private BluetoothGattCharacteristic mBleCatCha;
    private BluetoothLeClass mBLE;
    private byte[] mdynamicKey;
    private int mSettype;
    private boolean isEnd = false;

    public SetOpenTimeAction(int time, String deviceid, int settype) {
        mTime = time;
        mDeviceid = deviceid;
        mSettype = settype;
    }

    @Override
    public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mBleCatCha) {
        // The connection objects passed in are kept on the instance for the rest of the action.
        this.mBLE = mBLE;
        this.mBleCatCha = mBleCatCha;

        byte[] setdate = new byte[16];
        // Block layout: byte 0 is the command type and bytes 1-4 the time, and the remaining
        // eleven bytes stay zero.
        setdate[0] = (byte) mSettype;//命令号

        // Only the first four bytes of int2byte's output are copied, so it must return at least
        // four.
        byte[] time = StringUtils.int2byte(mTime);
        System.arraycopy(time, 0, setdate, 1, 4);

        String remote_mac = mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();

        byte[] code_mac = AESHelper.encrypt(setdate, AppConfig.DEFAULT_CODE_HEAD + remote_mac);

        // The packet count is rounded up, so a 16-byte ciphertext gives one packet and a 17-byte
        // one gives two.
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
            // The header packs the slice length minus one and a multi-packet flag, followed by the
            // command id byte, the fragment id and the packet index.
            cmd[0] = BlueboothUtils.getHeaderByte(0, data.length - 1, max_package > 1);

            //加密的命令号
            cmd[1] = BlueboothUtils.getCmdidByte(20);
            cmd[2] = (byte) BlueboothUtils.getFragmentid();
            cmd[3] = (byte) i;
            System.arraycopy(data, 0, cmd, 4, data.length);
            mBleCatCha.setValue(cmd);
            mBLE.writeCharacteristic(mBleCatCha);
        }
    }

    @Override
    public void result(int result, String dynamicKey, String data) {
        isEnd = true;
        // The raw status is passed on without turning it into a success flag, unlike the code-key
        // action.
        sendSetCodeResult(result);
    }

    /**
     * 返回结果广播
     *
     * @param result 设备返回的状态码
     */
    private void sendSetCodeResult(int result) {
        // The status travels in extra_set_opentime_status as an int.
        Intent intent = new Intent();
        intent.setAction("sigsteward_gateban_set_opentime_action");
        intent.putExtra("extra_set_opentime_status", result);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public boolean isReConnect() {
        // Returns true only after result has run.
        return isEnd ? true : false;
    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {

    }


}
