/*
 * Sends a key command chosen by the static mCmdid, which callers set to CMD_CONFIG, CMD_DELETE_ONE
 * or CMD_CLEAR_ALL. executeAction encrypts a 16-byte block of the user id and the bytes of mMac
 * and writes it in 16-byte packets. For CMD_CONFIG, a device id loads AES and BLE keys from
 * BaseApplication.mBLueKeysMap. Each successful reply then sends the next pending key, AES before
 * BLE, and once none remains the status is broadcast. Failures and other commands broadcast at
 * once. checkBlack queries a server blacklist for CMD_CONFIG and reports through BlackListener.
 */
package braneto.com.sighome.sigsteward.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.common.AppConfig;
import braneto.com.sighome.sigsteward.http.model.entity.request.CheckPortkeyBlackRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.presenter.impl.CheckPortkeyBlackPresentImpl;
import braneto.com.sighome.sigsteward.service.AESHelper;
import braneto.com.sighome.sigsteward.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.sigsteward.utils.BlueboothUtils;
import braneto.com.sighome.sigsteward.view.CheckPortkeyBlackView;

/**
 * SetPeripheralKey设置外围设备公私钥
 */
public class SetPeripheralKeyAction implements CmdInterface {
    private BluetoothGattCharacteristic mBleCatCha;
    private BluetoothLeClass mBLE;
    private String mMac;
    private String mDeviceid;
    private String mRemoteMac;
    /**
     * Holds the second argument of result and is broadcast as an empty string while it is null.
     */
    private String mVersion = "";
    //待写入的aes密钥，写入后置空
    private String mAes;
    //待写入的ble密钥，写入后置空
    private String mBlekey;
    private boolean isEnd = false;

    /**
     * Public and static: it must be set before executeAction. It picks the command id byte and
     * decides whether result chains key writes.
     */
    public static int mCmdid;
    /**
     * 0x01：配置key，成功后依次写入 aes 和 ble；
     */
    public static final int CMD_CONFIG = 1;

    /**
     * 0x04：删除一个key；
     */
    public static final int CMD_DELETE_ONE = 4;

    /**
     * 0x05：清空 aes 和 ble；
     */
    public static final int CMD_CLEAR_ALL = 5;

    /**
     * mac is colon-separated hex octets. At most 14 fit after the two user-id bytes, and a
     * six-octet MAC fills bytes 2-7.
     */
    public SetPeripheralKeyAction(String mac, String deviceid) {
        mMac = mac;
        mDeviceid = deviceid;
    }

    @Override
    public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mBleCatCha) {
        this.mBLE = mBLE;
        this.mBleCatCha = mBleCatCha;

        byte[] setdate = new byte[16];
        // With a device id, the map must hold an entry for it, because the lookup result is
        // dereferenced directly. Without one, both keys stay null on a new instance and the config
        // chain goes straight to broadcasting.
        if (!TextUtils.isEmpty(mDeviceid)) {
            mAes = BaseApplication.mBLueKeysMap.get(mDeviceid).getKeys().getAes_key();
            mBlekey = BaseApplication.mBLueKeysMap.get(mDeviceid).getKeys().getBle_key();
        }

        // The user id string is parsed as decimal and written as unpadded lowercase hex, so 300
        // becomes 12c.
        String userid16_to = Integer.toHexString(Integer.valueOf(BaseApplication.getInstance().getUserId_2()));

        // For three or four hex digits, the last two form the low byte and the rest the high byte,
        // so 12c gives 0x01 and 0x2c. Shorter strings are split by shifting, so 2a gives 0x00 and
        // 0x2a. Five or more digits keep only the low 16 bits through the byte casts.
        if (userid16_to.length() > 2 && userid16_to.length() < 5) {
            int high = Integer.valueOf(userid16_to.substring(0, userid16_to.length() - 2), 16);
            int low = Integer.valueOf(userid16_to.substring(userid16_to.length() - 2, userid16_to.length()), 16);
            setdate[0] = (byte) high;
            setdate[1] = (byte) low;
        } else {
            int low = Integer.valueOf(userid16_to, 16);
            setdate[0] = (byte) (low >> 8);
            setdate[1] = (byte) low;
        }

        if (!TextUtils.isEmpty(mMac)) {
            // Each colon-separated part is parsed as hex and stored from byte 2 onward, in order.
            // An empty mMac leaves those bytes zero.
            String[] keys = mMac.split(":");
            for (int i = 0; i < keys.length; i++) {
                setdate[i + 2] = Integer.valueOf(keys[i], 16).byteValue();
            }
        }

        // The peer address is kept in mRemoteMac because writeAes and writeBlekey reuse it as the
        // key suffix.
        mRemoteMac = mBLE.getmBluetoothDeviceAddress().replace(":", "").toString();

        byte[] code_mac = AESHelper.encrypt(setdate, AppConfig.DEFAULT_CODE_HEAD + mRemoteMac);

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
            //加密的命令号
            cmd[1] = BlueboothUtils.getCmdidByte(mCmdid);
            cmd[2] = (byte) BlueboothUtils.getFragmentid();
            cmd[3] = (byte) i;
            System.arraycopy(data, 0, cmd, 4, data.length);
            mBleCatCha.setValue(cmd);
            mBLE.writeCharacteristic(mBleCatCha);
        }
    }


    @Override
    public void result(int result, String version, String data) {
        isEnd = true;
        // The second argument is stored as the device version and is later sent out in the
        // broadcast.
        mVersion = version;
        if (result == 0) {
            // Only a successful CMD_CONFIG reply continues the chain. Each later success re-enters
            // here and sends the next non-empty key, so with both keys the order is config, AES,
            // BLE, then broadcast.
            if (mCmdid != CMD_CONFIG) {
                boardcastStatus(result);
            } else {
                if (!TextUtils.isEmpty(mAes)) {
                    writeAes();
                } else if (!TextUtils.isEmpty(mBlekey)) {
                    writeBlekey();
                } else {
                    boardcastStatus(result);
                }
            }
        } else {
            boardcastStatus(result);
        }
    }


    /**
     * Encrypts the AES key string itself and sends it under command id 2. Clearing mAes afterwards
     * keeps result from sending it again and helps isNeedReadVersion become true.
     */
    private void writeAes() {
        Log.e("BluetoothService", "\u5199\u5165AES");
        byte[] code_mac = AESHelper.encrypt(mAes, AppConfig.DEFAULT_CODE_HEAD + mRemoteMac);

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
            //加密的命令号
            cmd[1] = BlueboothUtils.getCmdidByte(2);
            cmd[2] = (byte) BlueboothUtils.getFragmentid();
            cmd[3] = (byte) i;
            System.arraycopy(data, 0, cmd, 4, data.length);
            mBleCatCha.setValue(cmd);
            mBLE.writeCharacteristic(mBleCatCha);
        }
        mAes = null;
    }

    /**
     * This is the same framing as writeAes, for the BLE key under command id 3. mBlekey is cleared
     * afterwards so the next reply moves on to the broadcast.
     */
    private void writeBlekey() {
        Log.e("BluetoothService", "\u5199\u5165BLE");
        byte[] code_mac = AESHelper.encrypt(mBlekey, AppConfig.DEFAULT_CODE_HEAD + mRemoteMac);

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
            //加密的命令号
            cmd[1] = BlueboothUtils.getCmdidByte(3);
            cmd[2] = (byte) BlueboothUtils.getFragmentid();
            cmd[3] = (byte) i;
            System.arraycopy(data, 0, cmd, 4, data.length);
            mBleCatCha.setValue(cmd);
            mBLE.writeCharacteristic(mBleCatCha);
        }
        mBlekey = null;
    }

    /**
     * The broadcast carries the status, the peer address when a connection is known, and the
     * version.
     */
    private void boardcastStatus(int result) {
        Intent intent = new Intent();
        intent.setAction("sigsteward_peripheralkey_set_action");
        intent.putExtra("result", result);
        // mBLE is set only by executeAction, so a broadcast made before it, such as checkBlack's
        // 999, carries no mac.
        if (mBLE != null) {
            intent.putExtra("mac",
                    mBLE.getmBluetoothGatt().getDevice().getAddress());
        }
        intent.putExtra("version", mVersion == null ? "" : mVersion);

        BaseApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * Returns true once no key write is pending, whether the chain has finished or the keys were
     * never loaded.
     */
    public boolean isNeedReadVersion() {
        return mBlekey == null && mAes == null;
    }

    public void checkBlack(String key_mac, BlackListener listener) {
        // Only CMD_CONFIG goes to the server. Any other command reports not blacklisted at once,
        // on the caller's thread.
        if (mCmdid == CMD_CONFIG) {
            CheckPortkeyBlackRequest request = new CheckPortkeyBlackRequest();
            request.setKey_mac(key_mac);
            request.setUserid(BaseApplication.getInstance().getUserId_2());
            new CheckPortkeyBlackPresentImpl(new CheckPortkeyBlackView() {
                @Override
                public void notifyCheckPortkeyBlack(SimpleResult result) {
                    // An errcode of "0" means not blacklisted. Any other value reports blacklisted
                    // and broadcasts status 999.
                    if (result.getErrcode().equals("0")) {
                        listener.isBlack(false);
                        Log.e("test", "正常");
                    } else {
                        listener.isBlack(true);
                        boardcastStatus(999);   //拦截黑名单后
                        Log.e("test", "异常");
                    }
                }

                @Override
                public void showErrorMsg(String msg) {
                    // A request error is reported as not blacklisted, so the caller carries on.
                    listener.isBlack(false);
                }
            }).checkPortkeyBlackAction(request);
        } else {
            listener.isBlack(false);
            Log.e("test", "正常");
        }
    }

    /**
     * The callback receives the outcome of checkBlack.
     */
    public interface BlackListener {
        void isBlack(boolean isBlack);
    }

    @Override
    public boolean isReConnect() {
        // Returns true until the first reply arrives, even though key writes may still be pending
        // in the config chain.
        return isEnd ? false : true;
    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {

    }
}
