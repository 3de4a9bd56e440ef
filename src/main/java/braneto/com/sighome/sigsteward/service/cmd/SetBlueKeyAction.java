/*
 * Sends a Bluetooth key to the lock as command 31 without encryption: the string's bytes in the
 * platform default charset are split into frames of at most 16 bytes behind the shared 4-byte
 * header. The first result marks the action done and broadcasts its code as
 * sigsteward_gateban_set_aeskey_action, and reconnects are requested until then.
 */
package braneto.com.sighome.sigsteward.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;

import java.util.Arrays;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.sigsteward.utils.BlueboothUtils;

/**
 * 设置蓝牙密码
 */
public class SetBlueKeyAction implements CmdInterface {
    private boolean isEnd = false;
    private String mBluekey;

    public SetBlueKeyAction(String bluekey) {
        mBluekey = bluekey;
    }

    @Override
    public void setDynamicKey(byte[] key) {

    }

    @Override
    public void executeAction(BluetoothLeClass blc, BluetoothGattCharacteristic bleCatCha) {
        // There is no AES step here. A 6-character ASCII key gives one frame of 10 bytes, and an
        // empty key gives zero frames, so nothing is written.
        byte[] mainkey = mBluekey.getBytes();

        int fragentnum = 0;

        if (mainkey.length % 16 == 0) {
            fragentnum = mainkey.length / 16;
        } else {
            fragentnum = mainkey.length / 16 + 1;
        }

        for (int i = 0; i < fragentnum; i++) {
            byte[] bytes;
            if (i == fragentnum - 1) {
                bytes = Arrays.copyOfRange(mainkey, i * 16, mainkey.length);
            } else {
                bytes = Arrays.copyOfRange(mainkey, i * 16, i * 16 + 16);
            }

            byte[] b = new byte[bytes.length + 4];
            // The multi-frame flag is set only for keys longer than 16 bytes; b[3] holds the frame
            // index.
            b[0] = BlueboothUtils.getHeaderByte(0, bytes.length - 1, fragentnum > 1);
            b[1] = BlueboothUtils.getCmdidByte(31);
            b[2] = (byte) BlueboothUtils.getFragmentid();
            b[3] = (byte) i;
            System.arraycopy(bytes, 0, b, 4, bytes.length);
            bleCatCha.setValue(b);
            blc.writeCharacteristic(bleCatCha);
        }

    }

    @Override
    public void result(int resultCode, String msg, String result) {
        // Any result code ends the action, so isReConnect returns false from here on.
        isEnd = true;
        boardcastStatus(resultCode);
    }

    private void boardcastStatus(int resultCode) {
        Intent intent = new Intent();
        intent.setAction("sigsteward_gateban_set_aeskey_action");
        intent.putExtra("result", resultCode);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public boolean isReConnect() {
        return !isEnd;
    }
}
