/*
 * Sends a saving-mode setting to the lock. The time given to the constructor is divided by 0.625,
 * packed big-endian into the first two bytes of a 16-byte block, encrypted with DEFAULT_CODE_HEAD
 * plus the MAC, and written as command 9 in framed chunks. The result code is broadcast with
 * sigsteward_saving_mode_status_action, and reconnects are requested until a result arrives.
 */
package braneto.com.sighome.sigsteward.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.common.AppConfig;
import braneto.com.sighome.sigsteward.service.AESHelper;
import braneto.com.sighome.sigsteward.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.sigsteward.utils.BlueboothUtils;

/**
 * 节能模式
 */
public class SavingModeAction implements CmdInterface {

    private long mBoradTime;
    private String mBleMac;
    /**
     * Set by result; isReConnect returns true only until then.
     */
    private boolean isActionEnd=false;

    public SavingModeAction(long time) {
        mBoradTime=time;
    }

    @Override
    public void setDynamicKey(byte[] key) {

    }

    @Override
    public void executeAction(BluetoothLeClass blc, BluetoothGattCharacteristic bleCatCha) {

        mBleMac = blc.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();

        // Fractions are cut off by the cast. For example, 1000 gives 1600 and hex "640", so
        // cmd[0]=0x06 and cmd[1]=0x40; 100 gives 160 and hex "a0", so only cmd[1]=0xa0 is set.
        double time=mBoradTime/0.625;
        String hex=Long.toHexString(Long.valueOf((long)time));

        byte[] cmd = new byte[16];
        if (hex.length()>2){
            cmd[1]=(byte)Integer.parseInt(hex.substring(hex.length()-2,hex.length()), 16);
            // With more than four hex digits, the byte cast keeps only the low 8 bits of the upper
            // part: 0x12345 leaves cmd[0]=0x23.
            cmd[0]=(byte)Integer.parseInt(hex.substring(0,hex.length()-2), 16);
        }else{
            cmd[1]=(byte)Integer.parseInt(hex, 16);
        }
        byte[] mainkey = AESHelper.encrypt(cmd, AppConfig.DEFAULT_CODE_HEAD + mBleMac);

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
            // Same framing as the other commands: length minus one, a multi-frame flag, then
            // command id 9, fragment id and frame index.
            b[0] = BlueboothUtils.getHeaderByte(0, bytes.length - 1, fragentnum > 1);
            b[1] = BlueboothUtils.getCmdidByte(9);
            b[2] = (byte) BlueboothUtils.getFragmentid();
            b[3] = (byte) i;
            System.arraycopy(bytes, 0, b, 4, bytes.length);

            bleCatCha.setValue(b);
            blc.writeCharacteristic(bleCatCha);

            Log.e("BluetoothService", Integer.toHexString(mainkey[0]) + ":" + Integer.toHexString(mainkey[1]) + ":" + Integer.toHexString(mainkey[2]) + ":" + Integer
                    .toHexString(mainkey[3]) + ":" + Integer
                    .toHexString(mainkey[4]));
        }

    }

    @Override
    public void result(int resultCode, String msg, String result) {
        isActionEnd=true;
        Intent intent = new Intent();
        intent.setAction("sigsteward_saving_mode_status_action");
        intent.putExtra("result", resultCode);

        BaseApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public boolean isReConnect() {
        return !isActionEnd;

    }
}
