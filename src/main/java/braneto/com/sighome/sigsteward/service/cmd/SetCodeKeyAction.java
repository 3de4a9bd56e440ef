/*
 * Builds a 16-byte block from a command type, a four-byte index and a six-byte code, encrypts it
 * with AppConfig.DEFAULT_CODE_HEAD followed by the connected device's MAC with its colons removed,
 * and writes the ciphertext to the given characteristic. The ciphertext goes out in packets of at
 * most 16 bytes, each behind a four-byte header. The device's reply arrives through result, which
 * marks the action finished, stores the status code and broadcasts it. isReConnect returns true
 * until result has been called.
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

/**
 * 密码服务类
 */
public class SetCodeKeyAction implements CmdInterface {

    private BluetoothGattCharacteristic mBleCatCha;
    private String mCodekey;
    private String mDeviceid;
    private int mSettype;
    private byte[] mIndex;
    private BluetoothLeClass mBLE;

    private int mStatus;
    private byte[] mdynamicKey;
    private boolean isEnd = false;

    /**
     * index must hold at least four bytes, because executeAction copies exactly four of them.
     */
    public SetCodeKeyAction(String codekey, byte[] index, String deviceid, int settype) {
        mCodekey = codekey;
        mDeviceid = deviceid;
        mSettype = settype;
        mIndex = index;
    }

    /**
     * 加密并分包写入密码配置命令
     */
    @Override
    public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mBleCatCha) {
        // Block layout: byte 0 is the command type, bytes 1-4 the index, bytes 5-10 the code, and
        // bytes 11-15 stay zero.
        byte[] setdate = new byte[16];
        setdate[0] = (byte) mSettype;//命令号
        System.arraycopy(mIndex, 0, setdate, 1, 4);
        // An empty or null code is sent as six zero bytes. A non-empty code must encode to at
        // least six bytes in the default charset, and only its first six are copied.
        if (TextUtils.isEmpty(mCodekey)) {
            byte[] codekey = new byte[6];
            System.arraycopy(codekey, 0, setdate, 5, 6);
        } else {
            System.arraycopy(mCodekey.getBytes(), 0, setdate, 5, 6);
        }
        // The key suffix is the peer address without colons, so a 17-character address such as
        // 00:11:22:33:44:55 becomes 12 hex characters.
        String remote_mac = mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();

        byte[] code_mac = AESHelper.encrypt(setdate, AppConfig.DEFAULT_CODE_HEAD + remote_mac);

        // This is a ceiling division: 16 ciphertext bytes give one packet, and 20 bytes would give
        // two, of 16 and 4 bytes.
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
            // The header holds the slice length minus one with a flag that is set when more than
            // one packet is sent, then the command id byte, the fragment id and the packet index
            // i.
            cmd[0] = BlueboothUtils.getHeaderByte(0, data.length - 1, max_package > 1);
            //加密的命令号
            cmd[1] = BlueboothUtils.getCmdidByte(4);
            cmd[2] = (byte) BlueboothUtils.getFragmentid();
            cmd[3] = (byte) i;
            System.arraycopy(data, 0, cmd, 4, data.length);
            // The same characteristic object is reused, and its value is overwritten before each
            // write.
            mBleCatCha.setValue(cmd);
            mBLE.writeCharacteristic(mBleCatCha);
        }

    }


    @Override
    public void result(int result, String dynamicKey, String data) {
        // mStatus is stored before broadcasting so that the raw code travels in extra_status next
        // to the success flag, which is true only for 0.
        isEnd = true;
        mStatus = result;
        sendSetCodeResult(result == 0);
    }

    @Override
    public boolean isReConnect() {
        // Returns true while no reply has arrived and false afterwards.
        return !isEnd ? true : false;
    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {

    }

    /**
     * 返回结果广播
     *
     * @param result true 成功；false 失败
     */
    private void sendSetCodeResult(boolean result) {
        Intent intent = new Intent();
        intent.setAction("sigsteward_gateban_set_codekey_action");
        intent.putExtra("extra_set_codekey_status", result);
        intent.putExtra("extra_status", mStatus);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

}
