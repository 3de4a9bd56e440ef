/*
 * Writes an AES key to the lock and, when one is given, a Bluetooth key after it. executeAction
 * sends the encrypted AES key as command 1. A successful result then sends the encrypted Bluetooth
 * key as command 2, and the next successful result broadcasts and disconnects. Each outcome is
 * broadcast as sigsteward_gateban_bind_status_action with status extra 4, and disconnectedAction
 * reports 0x80 when the link drops before a success path has finished.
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

// aes设置
public class SetAesAction implements CmdInterface {
    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;
    private String mMac;
    /**
     * Set only on the success paths; a failed result leaves it false, so isReConnect keeps
     * returning true.
     */
    private boolean isEnd = false;
    /**
     * Shared by all instances and passed to getCmdidByte with the command id, so it shapes the
     * command byte of both the command 1 and the command 2 writes.
     */
    public static boolean isBind = false;
    private String mAeskey;
    private String mBluekey;

    public SetAesAction(String key,String blkey) {
        mAeskey = key;
        mBluekey=blkey;

    }

    @Override
    public void setDynamicKey(byte[] key) {

    }

    @Override
    public void executeAction(BluetoothLeClass blc, BluetoothGattCharacteristic bleCatCha) {
        mBLE = blc;
        mBleCatCha = bleCatCha;

        String lockMac = blc.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();
        // Key text is DEFAULT_CODE_HEAD plus the MAC without colons; the result is split into
        // ceiling(length/16) frames.
        byte[] mainkey = AESHelper.encrypt(mAeskey, AppConfig.DEFAULT_CODE_HEAD + lockMac);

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
            b[0] = BlueboothUtils.getHeaderByte(0, bytes.length - 1, fragentnum > 1);
            b[1] = BlueboothUtils.getCmdidByte(1,isBind);
            b[2] = (byte) BlueboothUtils.getFragmentid();
            b[3] = (byte) i;
            System.arraycopy(bytes, 0, b, 4, bytes.length);
            bleCatCha.setValue(b);
            blc.writeCharacteristic(bleCatCha);
        }
    }

    /**
     * On success with no Bluetooth key left, ends, broadcasts and disconnects; with a key, sends
     * it and waits for the next result. Any failure broadcasts its code and disconnects without
     * setting isEnd.
     */
    @Override
    public void result(int resultCode, String msg, String result) {
        if (resultCode==0){
            if (TextUtils.isEmpty(mBluekey)){
                isEnd=true;
                boardcastStatus(resultCode);
                mBLE.disconnect();
            }else {
                writeBluekey();
            }
        }else {
            boardcastStatus(resultCode);
            mBLE.disconnect();
        }
    }

    private void writeBluekey() {

        // Uses the link and characteristic stored by executeAction, so this must follow it.
        String lockMac = mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();
        byte[] mainkey = AESHelper.encrypt(mBluekey, AppConfig.DEFAULT_CODE_HEAD + lockMac);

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
            b[0] = BlueboothUtils.getHeaderByte(0, bytes.length - 1, fragentnum > 1);
            b[1] = BlueboothUtils.getCmdidByte(2,isBind);
            b[2] = (byte) BlueboothUtils.getFragmentid();
            b[3] = (byte) i;
            System.arraycopy(bytes, 0, b, 4, bytes.length);
            mBleCatCha.setValue(b);
            mBLE.writeCharacteristic(mBleCatCha);
        }
        // Clearing mBluekey makes the next successful result take the broadcast-and-disconnect
        // branch instead of sending the key again.
        isEnd=true;
        mBluekey=null;
    }

    private void boardcastStatus(int resultCode) {
        Intent intent = new Intent();
        intent.setAction("sigsteward_gateban_bind_status_action");
        intent.putExtra("extra_gateban_status", 4);
        intent.putExtra("result", resultCode);
        // The mac extra is added only after executeAction has stored the link.
        if (mBLE!=null){
            intent.putExtra("mac", mBLE.getmBluetoothGatt().getDevice().getAddress());
        }
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * Returns at once when both keys are empty; otherwise sends 0x80 if no success path set isEnd,
     * for example when the link drops before command 1 is answered or after a failed result.
     */
    public void disconnectedAction(){

        if (TextUtils.isEmpty(mBluekey)&&TextUtils.isEmpty(mAeskey)){
            return;
        }
        if (!isEnd){
            boardcastStatus(0x80);

        }
    }

    @Override
    public boolean isReConnect() {
        return !isEnd;
    }
}
