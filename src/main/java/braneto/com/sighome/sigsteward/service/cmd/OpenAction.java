/*
 * Sends a door-open command over BLE, reports the outcome, and for most locks then reads the open
 * record from the device. If setDynamicKey has been called, the bluekey string is AES-encrypted
 * with that dynamic key. The data is split into 16-byte chunks, each behind a 4-byte header, and
 * written to the characteristic passed to executeAction. When the device answers, result
 * broadcasts success or failure and uploads an open record. On success it also starts a
 * ReadOpenRecordAction, and from then on setDynamicKey, executeAction and result are all forwarded
 * to that action. result depends on the mBLE and mRecordBleCatCha values that executeAction sets,
 * so executeAction must run first.
 */
package braneto.com.sighome.sigsteward.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.Date;
import java.util.UUID;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AppManager;
import braneto.com.sighome.sigsteward.http.model.entity.request.UpOpenRecordRequest;
import braneto.com.sighome.sigsteward.presenter.OpenDoorPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.OpenDoorPresenterImpl;
import braneto.com.sighome.sigsteward.service.AESHelper;
import braneto.com.sighome.sigsteward.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.sigsteward.utils.BlueboothUtils;
import braneto.com.sighome.sigsteward.utils.VibratorUtil;

/**
 * 完整指令的流程 开门
 */
public class OpenAction implements CmdInterface {
    public static int count;
    private ReadOpenRecordAction mAction;   //开门后读取记录
    private String mMac;
    private String mBluekey;
    private String mName;
    private String mDeviceid;
    private String mBlekeyid;
    private String mAeskey;
    /**
     * Holds the device's dynamic key after it is decrypted with mAeskey. While it is null or
     * empty, executeAction sends the bluekey bytes unencrypted.
     */
    private byte[] mdynamicKey;
    BluetoothGattService mBleGatservice;
    BluetoothGattCharacteristic mRecordBleCatCha;
    private BluetoothLeClass mBLE;
    private Context context = AppManager.getAppManager().currentActivity();
    /**
     * Set when result handles this action's own response. It makes isReConnect return false and
     * stops disconnectedAction from reporting a failure.
     */
    private boolean isEnd = false;

    private String deviceVersion, deviceElec;   //设备版本、电量
    private int mStatus;

    public OpenAction(String mac, String bluekey, String Name, String deviceid, String blekeyid,
                      String aeskey) {

        mMac = mac;
        mBluekey = bluekey;
        mName = Name;
        mDeviceid = deviceid;
        mBlekeyid = blekeyid;
        mAeskey = aeskey;

    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {
        if (mAction != null) {
            this.mAction.setDynamicKey(dynamicKey);
        } else {
            mdynamicKey = AESHelper.decrypt(dynamicKey, mAeskey);

        }

    }

    private BluetoothGattCharacteristic mBleCatCha;

    @Override
    public void executeAction(BluetoothLeClass ble, BluetoothGattCharacteristic bleCatCha) {
        if (mAction != null) {
            mAction.executeAction(ble, bleCatCha);
        } else {
            this.mBLE = ble;
            this.mBleCatCha = bleCatCha;
            byte[] datas = mBluekey.getBytes();
            if (mdynamicKey != null && mdynamicKey.length > 0) {
                datas = AESHelper.encrypt(datas, mdynamicKey);
            }
            // The chunk count is the length divided by 16, rounded up: 16 bytes give 1 chunk, 20
            // bytes give 2 and 32 bytes give 2.
            int blue_block_count;
            if (datas.length % 16 == 0)
                blue_block_count = datas.length / 16;
            else
                blue_block_count = datas.length / 16 + 1;
            for (int i = 0; i < blue_block_count; i++) {
                int this_block_start, this_block_end;
                // The last chunk runs to the end of the data. For 20 bytes, chunk 0 covers 0..16
                // and chunk 1 covers 16..20, giving writes of 20 and 8 bytes once the 4-byte
                // header is added.
                if (i == blue_block_count - 1) {
                    this_block_start = i * 16;
                    this_block_end = datas.length;
                } else {
                    this_block_start = i * 16;
                    this_block_end = this_block_start + 16;
                }
                byte[] this_data = Arrays.copyOfRange(datas, this_block_start,
                        this_block_end);
                byte[] write_data = new byte[this_data.length + 4];
                write_data[0] = BlueboothUtils.getHeaderByte(0,
                        this_data.length - 1, blue_block_count > 1);
                // The record characteristic is looked up here so that result can later decide
                // whether to read records. It stays null when the service has no such
                // characteristic.
                mBleGatservice = ble.getmBluetoothGatt().getService(
                        UUID.fromString("00005a2d-0000-1000-8000-00805f9b34fb"));
                //发送开门记录指令
                mRecordBleCatCha = mBleGatservice.getCharacteristic(UUID.fromString("d44bc439-abfd-45a2-b575-925416129905"));
                // mAllDeviceMap must hold an entry for mMac, both here and in result. For 3X locks
                // the command byte is built without the record flag; other locks pass whether the
                // record characteristic exists.
                if (BaseApplication.mAllDeviceMap.get(mMac).is3XLock()) {
                    write_data[1] = BlueboothUtils.getCmdidByte(3);
                } else {
                    write_data[1] = BlueboothUtils.getCmdidByte(3, mRecordBleCatCha != null);
                }
                // The fragment id byte depends on whether the stored authority of this device is
                // "0".
                write_data[2] = BlueboothUtils.getOpenDoorFragmentid(BaseApplication.mAllDeviceMap.get(mMac).getAuthority().equals("0") ? true : false);
                // Byte 3 carries the chunk index, counting from 0.
                write_data[3] = (byte) (i);
                System.arraycopy(this_data, 0, write_data, 4,
                        this_data.length);
                bleCatCha.setValue(write_data);
                ble.writeCharacteristic(bleCatCha);
            }
        }


    }

    /**
     * Reports a failure with status 1 only if no result has arrived. It does nothing once mBluekey
     * is empty or null, which is the case after a successful open.
     */
    public void disconnectedAction() {
        if (TextUtils.isEmpty(mBluekey)) {
            return;
        }
        if (!isEnd) {
            sendOpenResult(1, "开门失败", false);
        }
    }

    //开门结果发送通知内容
    private void sendOpenResult(int STATUS, String errmsg, boolean status) {

        // The upload runs before the broadcast and uses the version and electricity that result
        // stored last; both are null if result never ran.
        uploadOpenRecord(status);
        Intent intent = new Intent();
        intent.setAction("sigsteward_gateban_open_status_action");
        intent.putExtra("extra_gateban_status", status);
        intent.putExtra("mac", mMac);
        intent.putExtra("elec", deviceElec);
        intent.putExtra("errmsg", errmsg);
        intent.putExtra("status", STATUS);
        Log.e("BLUE", "开门结果1111111");
        BaseApplication.getInstance().sendBroadcast(intent);

    }

    //开门结果
    @Override
    public void result(int status, String version, String elec) {
        // These are stored before the branch so the upload and the broadcasts below use the values
        // from this response.
        this.deviceVersion = version;
        this.deviceElec = elec;
        this.mStatus = status;
        Log.e("open", "end");
        // After a successful open has created mAction, every later response belongs to the record
        // read.
        if (mAction != null) {
            mAction.result(status, version, elec);
        } else {
            isEnd = true;
            if (status == 0) {
                if (mBluekey != null) {
                    showSuccessNoftifycation();
                    sendOpenResult(true);
                    // Clearing mBluekey stops a repeated success response, or a later disconnect,
                    // from reporting this open again.
                    mBluekey = null;
                    if (BaseApplication.mAllDeviceMap.get(mMac).is3XLock()) {//手势板不需发送请求获取开门记录
                        return;
                    }
                    if (mAction == null) {
                        mAction = new ReadOpenRecordAction(mMac, mDeviceid);
                        mAction.setIsresponse(false);

                        // With no record characteristic, the record action is ended at once with
                        // status 255. Otherwise the read's response comes back through result,
                        // which now forwards it to mAction.
                        if (mRecordBleCatCha == null) {
                            mAction.result(255, "", "");
                        } else {
                            mBLE.readCharacteristic(mRecordBleCatCha);
                        }
                    }
                }
            } else if (status == 75) {
                // Status 75 shows the reset-lock dialog before reporting failure. Every other
                // nonzero status only reports failure.
                AppManager.getAppManager().showResetLockDailog();
                if (mBluekey != null) {
                    sendOpenResult(false);
                }
            } else {
                if (mBluekey != null) {
                    sendOpenResult(false);
                }
            }
        }

    }

    private void checkpermission() {
        AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    //开门结果发送通知内容
    private void sendOpenResult(boolean status) {

        uploadOpenRecord(status);
        Intent intent = new Intent();
        intent.setAction("sigsteward_gateban_open_status_action");
        intent.putExtra("extra_gateban_status", status);
        intent.putExtra("mac", mMac);
        intent.putExtra("elec", deviceElec);
        intent.putExtra("sn", mDeviceid);
        intent.putExtra("extra_status", mStatus);
        BaseApplication.getInstance().sendBroadcast(intent);

    }

    //上传开门记录
    private void uploadOpenRecord(boolean status) {
        OpenDoorPresenter openDoorPresenter = new OpenDoorPresenterImpl();
        UpOpenRecordRequest request = new UpOpenRecordRequest();
        request.setDeviceid(mDeviceid);
        UpOpenRecordRequest.OpenRecordBean open_record = new UpOpenRecordRequest.OpenRecordBean();
        open_record.setBle_key_id(mBlekeyid);
        // The open time is whole seconds since the epoch, written as a decimal string.
        open_record.setOpen_time(new Date().getTime() / 1000 + "");
        open_record.setSuccess(status ? "1" : "0");
        open_record.setName(BaseApplication.getInstance().getPreferenceConfig().getString("userName", ""));
        open_record.setPhone(BaseApplication.getInstance().getPhone());
        request.setVersion(deviceVersion);
        request.setOpen_record(open_record);
        // The battery value is sent only when it lies in 0..100. For example, "85" is sent as is,
        // while null, "" or "120" are sent as an empty string.
        if (TextUtils.isEmpty(deviceElec) || Integer.valueOf(deviceElec) > 100 || Integer.valueOf(deviceElec) < 0) {
            request.setBattery("");
        } else {
            request.setBattery(deviceElec);
        }
        openDoorPresenter.upOpenRecordAction(request);
    }

    //播放铃声 开门成功
    private void showSuccessNoftifycation() {

        //开门成功设置铃声
        MediaPlayer mp = MediaPlayer.create(BaseApplication.getInstance(), R.raw.sound_open);
        // The player releases itself when playback finishes, so nothing else keeps a reference to
        // it.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mp.start();
        VibratorUtil.vibrate(AppManager.getAppManager().currentActivity(), 500L);

    }

    @Override
    public boolean isReConnect() {
        // Reconnecting is requested until this action's own result has been handled.
        return !isEnd;
    }

}
