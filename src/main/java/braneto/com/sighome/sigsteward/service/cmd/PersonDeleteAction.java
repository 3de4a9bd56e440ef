/*
 * Deletes a user on the lock over BLE. The user id goes into the first 4 bytes of an otherwise
 * zero 16-byte payload. The payload is AES-encrypted with DEFAULT_CODE_HEAD plus the device MAC
 * and written in 16-byte chunks under command id 15. The first result of any status ends the
 * action and broadcasts that status.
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

public class PersonDeleteAction implements CmdInterface {
    private String mUserid;

    /**
     * @param mCodekey  未使用
     * @param mUserid   用户id
     */
    public PersonDeleteAction(String mCodekey, String mUserid) {
        // The code key argument is ignored, and only the user id is kept.
        this.mUserid = mUserid;
    }

    @Override
    public void executeAction(BluetoothLeClass ble, BluetoothGattCharacteristic bleCatCha) {
        byte[] op_data = new byte[16];


        //获得用户id
        int len = 8 - mUserid.length();
        for (int i = 0; i < len; i++) {
            mUserid = "0" + mUserid;
        }
        System.arraycopy(StringUtils.int2byte(Integer.valueOf(mUserid)), 0,
                op_data, 0, 4);

        String mac = ble.getmBluetoothGatt().getDevice()
                .getAddress().replace(":", "").toString();
        // The key is DEFAULT_CODE_HEAD followed by the MAC with colons removed.
        byte[] keys = AESHelper.encrypt(op_data, AppConfig.DEFAULT_CODE_HEAD + mac);

        // The number of chunks is the encrypted length divided by 16, rounded up. Each chunk gets
        // a 4-byte header, and byte 3 holds its index.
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
                    15);
            write_data[2] = (byte) BlueboothUtils.getFragmentid();
            write_data[3] = (byte) i;

            System.arraycopy(this_data, 0, write_data, 4, this_data.length);
            bleCatCha.setValue(write_data);
            ble.writeCharacteristic(bleCatCha);
        }
    }


    private boolean isEnd = false;

    @Override
    public void setDynamicKey(byte[] bytes) {

    }
    @Override
    public void result(int status, String deviceVersion, String deviceElec) {
        // Any status ends the action, so isReConnect returns false from here on.
        isEnd = true;
        sendSetCodeResult(status);
    }

    private void sendSetCodeResult(int status) {
        Intent intent = new Intent();
        intent.setAction("sigstewardgatelock_set_personol_delete_action");
        intent.putExtra("extra_set_codekey_status", status);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public boolean isReConnect() {
        return !isEnd;
    }
}
