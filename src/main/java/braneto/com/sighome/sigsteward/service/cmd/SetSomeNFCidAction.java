/*
 * Writes a batch of IC card numbers to a connected lock over BLE as a chain of encrypted 16-byte
 * commands, sending one command per device reply. executeAction sends a clear-cards command. Each
 * later successful call to result drops the card just confirmed and sends the next one, so mNfcIds
 * is consumed from the front. Locks for which is2XLock or isNew3XLock holds take a timed path,
 * where a card can be followed by a separate validity-time command; other locks get blocks tagged
 * with mSettype and a closing end command. Every block is AES-encrypted with a key made of
 * AppConfig.DEFAULT_CODE_HEAD and the lock's MAC address without colons, then split into fragments
 * that each carry a four-byte header.
 */
package braneto.com.sighome.sigsteward.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.common.AppConfig;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryIcListResult;
import braneto.com.sighome.sigsteward.service.AESHelper;
import braneto.com.sighome.sigsteward.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.sigsteward.utils.BlueboothUtils;
import braneto.com.sighome.sigsteward.utils.StringUtils;

/**
 * 用于设置nfc
 */
public class SetSomeNFCidAction implements CmdInterface {

    /**
     * Opcodes written into byte 0 of the plaintext block: OP_DELETE_CARD opens the timed flow, and
     * OP_SOME_END closes the untimed one. OP_SOME_START has the same value as the literal 0x05
     * used in sendNoTimeClearCard.
     */
    public static final int OP_DELETE_CARD = 0x04;
    public static final int OP_SOME_START = 0x05;
    public static final int OP_SOME_ADD = 0x06;
    public static final int OP_SOME_DELETE = 0x07;
    public static final int OP_SOME_END = 0x08;
    /**
     * Static, so one value is shared by every instance; sendNfcInfo puts it in byte 0 of each
     * untimed card block.
     */
    public static int mSettype;

    /**
     * Cards still to be written, with index 0 always the one in flight. It is set to null once the
     * batch finishes, so that a later reply is reported as the final result.
     */
    private List<QueryIcListResult.IcListBean> mNfcIds;

    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;

    /**
     * Set once a card block has gone out, so result knows the reply it is handling confirms a card
     * rather than the initial clear command.
     */
    private boolean isSendNfc=false;

    private String mDeviceid;

    private boolean isEnd=false;

    public DevicesListResult.DevicesBean mCurrentdevice;

    /**
     * A null card list becomes an empty one. The first reply then leads straight to the final
     * broadcast on timed locks, or to the end command on other locks.
     */
    public SetSomeNFCidAction(DevicesListResult.DevicesBean currentdevice, List<QueryIcListResult.IcListBean> nfcIds, String deviceid) {
        mNfcIds = nfcIds;
        if(mNfcIds == null){
            mNfcIds = new ArrayList<>();
        }
        mDeviceid = deviceid;
        mCurrentdevice=currentdevice;
    }


    @Override
    public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mBleCatCha) {


        this.mBLE = mBLE;
        this.mBleCatCha = mBleCatCha;
        // When mCurrentdevice is null, the untimed path is used.
        if(mCurrentdevice != null && (mCurrentdevice.is2XLock() || mCurrentdevice.isNew3XLock() )){
            sendTimeClearCard();
        }else{
            sendNoTimeClearCard();
        }
    }

    private void sendTimeClearCard() {

        int ByteLength = 16;

        byte[] data = new byte[16];
        data[0] = (byte) OP_DELETE_CARD;


        // The AES key is DEFAULT_CODE_HEAD followed by the lock's MAC address with all colons
        // removed.
        String key = mBLE.getmBluetoothGatt().getDevice().getAddress();
        key = key.replace(":", "").toString();

        byte[] cmd = AESHelper.encrypt(data, AppConfig.DEFAULT_CODE_HEAD + key);

        // Fragment count is cmd.length / 16 by integer division, plus one when a remainder is
        // left; a 16-byte cmd gives 1 and a 20-byte cmd gives 2.
        int Times = 1;
        if (cmd.length % ByteLength == 0) {
            Times = (int) Math.ceil(cmd.length / ByteLength);
        } else {
            Times = (int) Math.ceil(cmd.length / ByteLength) + 1;
        }

        for (int i = 0; i < Times; i++) {
            byte[] encryCmd = null;
            // The last fragment takes whatever remains and can be shorter than 16 bytes; every
            // earlier fragment is exactly 16.
            if (i == (Times - 1)) {

                encryCmd = Arrays.copyOfRange(cmd, i * ByteLength, cmd.length);
            } else {

                encryCmd = Arrays.copyOfRange(cmd, i * ByteLength, (i * ByteLength) + ByteLength);
            }

            // Packet is 4 header bytes plus payload: byte 0 comes from getHeaderByte with payload
            // length minus one and a multi-fragment flag, byte 1 is the command id 0x0a, byte 2 is
            // the fragment id and byte 3 is the fragment index.
            byte[] value = new byte[encryCmd.length + 4];
            value[0] = BlueboothUtils.getHeaderByte(0, encryCmd.length - 1, Times > 1);
            // Timed locks pass true as the second getCmdidByte argument for this command, while
            // the untimed path uses the one-argument form.
            value[1] = BlueboothUtils.getCmdidByte(0x0a,true);
            value[2] = (byte) BlueboothUtils.getFragmentid();
            value[3] = (byte) i;

            System.arraycopy(encryCmd, 0, value, 4, encryCmd.length);

            mBleCatCha.setValue(value);
            mBLE.writeCharacteristic(mBleCatCha);
            Log.e("blue", "发送清楚数据命令");
        }


    }
    /**
     * Untimed counterpart of sendTimeClearCard: the framing is the same, but plaintext byte 0 is
     * 0x05 and the one-argument command-id form is used.
     */
    private void sendNoTimeClearCard() {

        int ByteLength = 16;

        byte[] data = new byte[16];
        data[0] = (byte) 0x05;

        String key = mBLE.getmBluetoothGatt().getDevice().getAddress();
        key = key.replace(":", "").toString();

        byte[] cmd = AESHelper.encrypt(data, AppConfig.DEFAULT_CODE_HEAD + key);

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

            byte[] value = new byte[encryCmd.length + 4];
            value[0] = BlueboothUtils.getHeaderByte(0, encryCmd.length - 1, Times > 1);
            value[1] = BlueboothUtils.getCmdidByte(0x0a);
            value[2] = (byte) BlueboothUtils.getFragmentid();
            value[3] = (byte) i;

            System.arraycopy(encryCmd, 0, value, 4, encryCmd.length);

            mBleCatCha.setValue(value);
            mBLE.writeCharacteristic(mBleCatCha);
        }


    }
    /**
     * Closes the untimed flow once every card has been confirmed. Its reply arrives while mNfcIds
     * is null and becomes the final broadcast.
     */
    private void sendEndMsg(){
        int ByteLength = 16;

        byte[] data = new byte[16];
        data[0] = (byte) OP_SOME_END;

        String key = mBLE.getmBluetoothGatt().getDevice().getAddress();
        key = key.replace(":", "").toString();
        byte[] cmd = AESHelper.encrypt(data, AppConfig.DEFAULT_CODE_HEAD + key);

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

            byte[] value = new byte[encryCmd.length + 4];
            value[0] = BlueboothUtils.getHeaderByte(0, encryCmd.length - 1, Times > 1);
            value[1] = BlueboothUtils.getCmdidByte(0x0a);
            value[2] = (byte) BlueboothUtils.getFragmentid();
            value[3] = (byte) i;

            System.arraycopy(encryCmd, 0, value, 4, encryCmd.length);

            mBleCatCha.setValue(value);
            mBLE.writeCharacteristic(mBleCatCha);
        }
    }
    /**
     * Sends the validity window of the head card as op 0x09, with start in bytes 1–4, end in bytes
     * 5–8 and byte 9 zero.
     */
    private void sendTimeInfo(){
        Log.e("blue","发送时间");

        int ByteLength = 16;

        byte[] data = new byte[16];
        data[0] = (byte) 0x09;

        byte[] starttime;
        byte[] endtime;
        // A start or end of "0" means no limit, giving a start of four zero bytes and an end of
        // four 0xFF bytes. Otherwise both strings are parsed as longs, so a non-numeric value
        // throws NumberFormatException.
        if(mNfcIds.get(0).getStartTime().equals("0") || mNfcIds.get(0).getEndTime().equals("0")) {
            starttime = new byte[4];
            endtime = new byte[]{(byte) 0xFF,(byte) 0xFF,(byte) 0xFF,(byte) 0xFF};
        } else {
            starttime = StringUtils.int2byte(Long.valueOf(mNfcIds.get(0).getStartTime()));
            endtime = StringUtils.int2byte(Long.valueOf(mNfcIds.get(0).getEndTime()));
            Log.e("blue", "发送时间数据+" + mNfcIds.get(0).getCardNum()+"---"+Long.valueOf(mNfcIds.get(0).getStartTime())+"---"+Long.valueOf(mNfcIds.get(0).getEndTime()));
        }

        System.arraycopy(starttime,0,data,0+1,starttime.length);
        System.arraycopy(endtime,0,data,4+1,endtime.length);
        data[9]=(byte) 0x00;


        String key = mBLE.getmBluetoothGatt().getDevice().getAddress();
        key = key.replace(":", "").toString();

        byte[] cmd = AESHelper.encrypt(data, AppConfig.DEFAULT_CODE_HEAD + key);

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

            byte[] value = new byte[encryCmd.length + 4];
            value[0] = BlueboothUtils.getHeaderByte(0, encryCmd.length - 1, Times > 1);
            // The second argument is true unless this card is the only one left.
            value[1] = BlueboothUtils.getCmdidByte(0x0a,mNfcIds.size()!=1);
            value[2] = (byte) BlueboothUtils.getFragmentid();
            value[3] = (byte) i;

            System.arraycopy(encryCmd, 0, value, 4, encryCmd.length);

            mBleCatCha.setValue(value);
            mBLE.writeCharacteristic(mBleCatCha);
            // Clearing the flag makes the next successful reply move on to the next card instead
            // of sending the time again.
            mNfcIds.get(0).isNeedWriteTime=false;


            Log.e("blue", "发送时间数据");
        }
    }

    /**
     * Sends the head card to a timed lock as op 0x01, with the decoded card length in byte 1 and
     * the card bytes from offset 2. The hex card number must therefore decode to at most 14 bytes,
     * or arraycopy throws.
     */
    private void sendTimeNfcInfo(){
        isSendNfc=true;
        int ByteLength = 16;

        byte[] data = new byte[16];
        data[0] =     (byte) 0x01;


        byte[] nfcids = StringUtils.hexStringToBytes(mNfcIds.get(0).getCardNum());
        data[1]=(byte) nfcids.length;
        System.arraycopy(nfcids,0,data,2,nfcids.length);


        String key = mBLE.getmBluetoothGatt().getDevice().getAddress();
        key = key.replace(":", "").toString();

        byte[] cmd = AESHelper.encrypt(data, AppConfig.DEFAULT_CODE_HEAD + key);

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

            byte[] value = new byte[encryCmd.length + 4];
            value[0] = BlueboothUtils.getHeaderByte(0, encryCmd.length - 1, Times > 1);
            value[1] = BlueboothUtils.getCmdidByte(0x0a,true);
            value[2] = (byte) BlueboothUtils.getFragmentid();
            value[3] = (byte) i;

            System.arraycopy(encryCmd, 0, value, 4, encryCmd.length);

            mBleCatCha.setValue(value);
            mBLE.writeCharacteristic(mBleCatCha);
            Log.e("blue", "发送卡数据"+mNfcIds.get(0).getCardNum());
        }
    }
    /**
     * Untimed version of sendTimeNfcInfo: byte 0 is the static mSettype instead of 0x01, and the
     * one-argument command-id form is used.
     */
    private void sendNfcInfo(){
        isSendNfc=true;
        int ByteLength = 16;

        byte[] data = new byte[16];
        data[0] = (byte) mSettype;


        byte[] nfcids = StringUtils.hexStringToBytes(mNfcIds.get(0).getCardNum());
        data[1]=(byte) nfcids.length;
        System.arraycopy(nfcids,0,data,2,nfcids.length);


        String key = mBLE.getmBluetoothGatt().getDevice().getAddress();
        key = key.replace(":", "").toString();

        byte[] cmd = AESHelper.encrypt(data, AppConfig.DEFAULT_CODE_HEAD + key);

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

            byte[] value = new byte[encryCmd.length + 4];
            value[0] = BlueboothUtils.getHeaderByte(0, encryCmd.length - 1, Times > 1);
            value[1] = BlueboothUtils.getCmdidByte(0x0a);
            value[2] = (byte) BlueboothUtils.getFragmentid();
            value[3] = (byte) i;

            System.arraycopy(encryCmd, 0, value, 4, encryCmd.length);

            mBleCatCha.setValue(value);
            mBLE.writeCharacteristic(mBleCatCha);
        }
    }

    /**
     * Drives the state machine: a successful reply either sends the next step or broadcasts the
     * final status, and any non-zero status is broadcast with nothing more sent. Two cards on a
     * timed lock, neither needing time: clear reply sends A; A's reply broadcasts 2, removes A and
     * sends B; B's reply broadcasts 1, removes B and finds the list empty, so status 0 is
     * broadcast and the list nulled.
     */
    @Override
    public void result(int status, String errormsg, String extra) {
        isEnd=true;

        if(status == 0){
            if(mCurrentdevice != null && (mCurrentdevice.is2XLock()|| mCurrentdevice.isNew3XLock())){
                if(isSendNfc && mNfcIds.size() >0) {
                    // A card that needs a time window costs one extra round trip: the time command
                    // goes out now, and the card is only counted and removed on the following
                    // reply.
                    if(mNfcIds.get(0).isNeedWriteTime){
                        sendTimeInfo();
                        return;
                    }
                    // The count sent is the list size before removal, so it runs down to 1 for the
                    // last card.
                    boardCastNfc(mNfcIds.size());
                    mNfcIds.remove(0);
                }

                // Handles a reply that arrives after an earlier finish has nulled the list.
                if(mNfcIds == null){
                    sendSetCodeResult(status);
                }else if(mNfcIds.size() ==0){
                    sendSetCodeResult(status);
                    isSendNfc=false;
                    mNfcIds =null;
                }else{
                    sendTimeNfcInfo();
                }

            }else {
                // Untimed locks never send a time command, so each reply counts and removes the
                // head card.
                if(isSendNfc && mNfcIds.size() >0) {
                    boardCastNfc(mNfcIds.size());
                    mNfcIds.remove(0);
                }

                if(mNfcIds == null){
                    sendSetCodeResult(status);
                }else if(mNfcIds.size() ==0){
                    isSendNfc=false;
                    sendEndMsg();
                    mNfcIds =null;
                }else{
                    sendNfcInfo();
                }
            }


        }else{
                sendSetCodeResult(status);
        }
    }

    /**
     * Per-card progress broadcast, whose result extra is the remaining count before removal.
     */
    private void boardCastNfc(int result){
        Intent intent = new Intent();
        intent.setAction("sigsteward_gateban_one_success_action");
        intent.putExtra("result",  result);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * Final broadcast carrying the raw device status, which is 0 on success.
     */
    private void sendSetCodeResult(int status){
        Intent intent = new Intent();
        intent.setAction("sigsteward_gateban_set_nfc_action");
        intent.putExtra("result", status);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * True until the first reply reaches result, and false from then on for the rest of the batch.
     */
    @Override
    public boolean isReConnect() {
        return !isEnd;
    }

    @Override
    public void setDynamicKey(byte[] mdynamicKey) {

    }
}
