/*
 * Drives a firmware upgrade of a BLE device as a state machine. executeAction writes the upgrade
 * request, and each status code passed to result() either advances mStatus through the request,
 * file-info, block, check and end stages or triggers a retry. The file is padded with 0xFF to
 * whole 1024-byte blocks and announced with its size and byte sum. Each block is then sent as one
 * header frame plus 64 sixteen-byte frames. failedMap holds retry counts, and progress and the
 * outcome are broadcast as intents. Every write uses the BluetoothLeClass and characteristic
 * captured by executeAction, so it must run first.
 */
package braneto.com.sighome.sigsteward.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quintic.libota.otaManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.sigsteward.utils.BlueboothUtils;
import braneto.com.sighome.sigsteward.utils.FileUtils;
import braneto.com.sighome.sigsteward.utils.StringUtils;

/**
 * Every command is a 20-byte frame: a header byte, a command id (18 for control, 19 for block
 * data), a fragment id, a sub-index byte, then 16 payload bytes.
 */
public class MasterOTAAction implements CmdInterface {
    public static final int CANCEL_DATA = 3;
    public static final int ERROR_CODE = 2;
    public static final int UPDATE_DATA = 1;
    /**
     * Stage values for mStatus, in the order result() steps through them on each 0x00 code;
     * MASTER_OTA_FIRMDATA repeats once per block before moving on.
     */
    private final int MASTER_OTA_REQUEST = 0;
    private final int MASTER_OTA_FIRMINFO = 1;
    private final int MASTER_OTA_FIRMDATA = 2;
    private final int MASTER_OTA_FRAME = 3;
    private final int MASTER_OTA_FRAMEDATA = 4;
    private final String TAG = "OTAUpdateAction";

    private  boolean mConnected = false;

    private  BluetoothLeClass mBLE;
    private  BluetoothGattCharacteristic mBleCatCha;
    private otaManager updateManager = new otaManager();
    private boolean mStopUpdate = false;
    private int mStatus = 0;
    private int mCurrentPostion = 0;
    private int mTotalPostion ;
    private int mCurrentPresent = 0;
    /**
     * Retry counts keyed by block index, with key -1 counting restarts caused by code 0x90; a
     * concurrent map, read and written both from result() and from delayHandler.
     */
    private Map<Integer,Integer> failedMap = new ConcurrentHashMap<>() ;
    /**
     * Characteristic for write-without-response frames; setNoRresponse must be called before the
     * first block is sent, since sendNoResFirmInfo writes through it.
     */
    private BluetoothGattCharacteristic mNoResponseBleCatCha;

    public MasterOTAAction(String mac,String filename,String filepath)
    {
        this.mac = mac;
        this.filename = filename;
        this.filepath = filepath;
    }

    public void setNoRresponse(BluetoothGattCharacteristic NoResponseBleCatCha){
        this.mNoResponseBleCatCha = NoResponseBleCatCha;

    }
    /**
     * Timeout path: sendNoResFirmInfo posts message 0 one second after a block's last frame, and
     * result() removes it, so this runs only when no status came back in time. The first timeout
     * for a block stores 1 and resends; later ones add one per resend until the count reaches 3,
     * when the upgrade stops with result 0x8f.
     */
    private Handler  delayHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(failedMap.containsKey(mCurrentPostion)){
                int failednum = (int)failedMap.get(mCurrentPostion);

                if(failednum>=3) {
                    mStopUpdate = true;
                    Log.e("test","失败次数过多"+mCurrentPostion+"failednum=="+failednum);
                    sendResult(0x8f);
                }
                else {
                    failedMap.put(mCurrentPostion, failednum + 1);
                    Log.e("test","失败次数"+mCurrentPostion+"-----"+failednum+"1");
                    sendNoResFirmInfo();
                }
            }
            else {
                failedMap.put(mCurrentPostion,1);
                sendNoResFirmInfo();
            }
        }
    };
    @Override
    public void executeAction(BluetoothLeClass blc, BluetoothGattCharacteristic blegat) {
        mBLE = blc;
        mBleCatCha = blegat;
        // Payload byte 0 = 1 marks the upgrade request; sendfirmInfo uses 2, sendCheckFim 4 and
        // sendEndCmd 5, all under command id 18.
        byte[] data = new byte[16];
        data[0] = 1;
      byte[] first = new byte[20];
        first[0] = BlueboothUtils.getHeaderByte(0,0x0f,false);
        first[1] = BlueboothUtils.getUnCodeCmdidByte(18);
        first[2] = (byte)BlueboothUtils.getFragmentid();
        first[3] = 0x00;
        System.arraycopy(data,0,first,4,data.length);
        Log.e("OTA","发送主控升级请求");

        // Written with response, so the device's status comes back through result() and moves the
        // state machine to the file-info stage.
        blegat.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        blegat.setValue(first);
        mBLE.writeCharacteristic(blegat);

    }

    @Override
    public boolean isReConnect() {
        return !isEnd;
    }

    public void sendFailed(int errorcode){
        Intent intent = new Intent();
        intent.setAction("sigsteward_ota_update_failed_action");
        intent.putExtra("extra_failed_code",errorcode);
        BaseApplication.getInstance().sendBroadcast(intent);
    }
    /**
     * Set by result() and cleared at the start of each block send; the frame loop in
     * sendNoResFirmInfo checks it before every frame and quits once any status arrives. It is
     * volatile so that the loop sees a write made from another thread.
     */
    private volatile boolean isStopSend = false;
    @Override
    public void result(int code,String uuid,String value) {
        Log.e("OTA","收到状态"+code);
        isStopSend = true;
        // Any status cancels the pending one-second block timeout, so delayHandler does not resend
        // a block the device already answered.
        delayHandler.removeMessages(0);
        if(code==0x00){
            switch (mStatus){
                case MASTER_OTA_REQUEST:
                    sendfirmInfo();
                    mStatus++;
                    break;
                case MASTER_OTA_FIRMINFO:
                    sendNoResFirmInfo();
                    mStatus++;
                    break;
                case MASTER_OTA_FIRMDATA:
                    // Progress counts the block just acknowledged: with 3 blocks, acknowledging
                    // block 0 gives (0+1)*100/3 = 33, and block 2 gives 100.
                    mCurrentPresent = (mCurrentPostion+1)*100/mTotalPostion;
                    sendProgressInfo();

                    mCurrentPostion++;
                    // While blocks remain, pause 20 ms and send the next one; after the last
                    // block, move on to the check command.
                    if(mCurrentPostion<mTotalPostion){
                        try {
                            Thread.sleep(20);
                        } catch (Exception e) {
                        }
                    sendNoResFirmInfo();
                    }
                    else {
                        sendCheckFim();
                        mStatus++;
                    }
                    break;
                case MASTER_OTA_FRAME:
                    sendEndCmd();
                    mStatus++;
                    break;
                case MASTER_OTA_FRAMEDATA:
                    sendResult(0);
                    break;
            }
        }
        else if(code==0x8f||code==0x21){
            // Outside the block stage these codes end the upgrade. Inside it the current block is
            // resent after 20 ms while its stored count is below 4; at 4 the result 0x8f is
            // broadcast.
            if(mStatus!=MASTER_OTA_FIRMDATA){
                mStopUpdate = true;
                sendResult(code);
            }
            else if(failedMap.containsKey(mCurrentPostion)){
                int failednum = (int)failedMap.get(mCurrentPostion);
                if(failednum>=4) {
                    mStopUpdate = true;
                    sendResult(0x8f);
                }
                else {
                    failedMap.put(mCurrentPostion, ++failednum);
                    try {
                        Thread.sleep(20);
                    } catch (Exception e) {
                    }
                    sendNoResFirmInfo();
                }
            }
            else {
                failedMap.put(mCurrentPostion,1);
                try {
                    Thread.sleep(20);
                } catch (Exception e) {
                }
                sendNoResFirmInfo();
            }
        }
        else if(code==0x90)
        {
            // Code 0x90 restarts the whole upgrade from the request. Under key -1 the first two
            // 0x90 codes store 1 and 2 and restart; the third finds 2 and stops with result 0x90.
            Log.e("OTA","144");
            if(failedMap.containsKey(-1)){
                int failednum = (int)failedMap.get(-1);
                if(failednum==2) {
                    mStopUpdate = true;
                    sendResult(0x90);
                    return;
                }
                else {
                    failedMap.put(-1, ++failednum);
                }
            }
            else {
                failedMap.put(-1,1);
            }
            try {
                Thread.sleep(20);
            } catch (Exception e) {
            }
            // Positions are cleared for the restart, and mStatus returns to 0 so the next 0x00 is
            // taken as the reply to the new request.
            mCurrentPostion = 0;
            mTotalPostion = 0;
            executeAction(mBLE, mBleCatCha);
            mStatus = 0;


        }
        else {
            // Any other code ends the upgrade by broadcasting that code as the result.
            String errortext = "Gatt write fail,errCode:"+String.valueOf(code);
            sendResult(code);
            mStopUpdate = true;
        }
    }

    /**
     * Progress uses the same action as the final result but the extra_ota_progress extra, so
     * receivers tell the two apart by which extra is present.
     */
    public void sendProgressInfo(){
        Intent intent = new Intent();
        intent.setAction("sigstewardmaster_update_status_action");
        intent.putExtra("extra_ota_progress",mCurrentPresent);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * Result 0 means the device answered the end command; other values are the failing status
     * code, or ERROR_CODE when the file could not be loaded. Setting isEnd makes isReConnect stop
     * asking for reconnects.
     */
    public  void sendResult(int result){
        isEnd = true;
        Intent intent = new Intent();
        intent.setAction("sigstewardmaster_update_status_action");
        intent.putExtra("result",result);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    private void sendEndCmd() {
        byte[] data = new byte[16];
        data[0] = 5;
      byte[] first = new byte[20];
        first[0] = BlueboothUtils.getHeaderByte(0,0x0f,false);
        first[1] = BlueboothUtils.getUnCodeCmdidByte(18);
        first[2] = (byte)BlueboothUtils.getFragmentid();
        first[3] = 0x00;
        System.arraycopy(data,0,first,4,data.length);
        Log.e("OTA","发送跳转信息");

        mBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        mBleCatCha.setValue(first);
        mBLE.writeCharacteristic(mBleCatCha);
    }

    private void sendCheckFim() {
        // The wait before the check command grows with the last block's retries: 100 ms with none
        // recorded, 200 ms after two.
        int failednum = 0;
        if(failedMap.containsKey(mCurrentPostion)){
             failednum = (int)failedMap.get(mCurrentPostion);
        }
        try {
            Thread.sleep(50*failednum+100);
        } catch (Exception e) {
        }
        byte[] data = new byte[16];
        data[0] = 4;
      byte[] first = new byte[20];
        first[0] = BlueboothUtils.getHeaderByte(0,0x0f,false);
        first[1] = BlueboothUtils.getUnCodeCmdidByte(18);
        first[2] = (byte)BlueboothUtils.getFragmentid();
        first[3] = 0x00;
        System.arraycopy(data,0,first,4,data.length);
        Log.e("OTA","发送校验信息");

        // clear the gatt busy flag so the next write is not rejected
        try {
            // If the field lookup or set throws, the exception is swallowed and the write below
            // still goes ahead.
            mBLE.getmBluetoothGatt().getClass().getDeclaredFields();
            Field field = mBLE.getmBluetoothGatt().getClass().getDeclaredField("mDeviceBusy");
            field.setAccessible(true);
            field.set(mBLE.getmBluetoothGatt(),false);
        }catch (Exception e){

        }

        mBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        mBleCatCha.setValue(first);
        mBLE.writeCharacteristic(mBleCatCha);
    }
    byte[] tempdata;
    /**
     * Builds the same block header as sendNoResFirmInfo but writes it with response and sends no
     * data frames.
     */
    private void sendFirmInfo(){
        tempdata = new byte[1024];
        System.arraycopy(masterData,mCurrentPostion*1024,tempdata,0,1024);
        byte[] datapackage = new byte[16];

        // Block header payload: byte 0 is the block index cast to a byte, and bytes 5–8 hold the
        // unsigned sum of the block's 1024 bytes, in the reverse order of int2byte's output.
        datapackage[0] = (byte)mCurrentPostion;
        int sum = 0;
        for(int i = 0 ;i<tempdata.length;i++){
            sum = sum+ (tempdata[i]&255);
        }
        byte[] sumbyte = StringUtils.int2byte(sum);

        datapackage[5] = sumbyte[3];
        datapackage[6] = sumbyte[2];
        datapackage[7] = sumbyte[1];
        datapackage[8] = sumbyte[0];
        byte[] firminfo = new byte[20];
        firminfo[0] = BlueboothUtils.getHeaderByte(0,0x0f,false);
        firminfo[1] = BlueboothUtils.getUnCodeCmdidByte(19);
        firminfo[2] = (byte)BlueboothUtils.getFragmentid();

        firminfo[3] = (byte)(0x80);
        System.arraycopy(datapackage,0,firminfo,4,datapackage.length);
        Log.e("OTA","分片文件信息"+StringUtils.bytesToHexString(firminfo));
        mBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        mBleCatCha.setValue(firminfo);
        mBLE.writeCharacteristic(mBleCatCha);
    }
    /**
     * Sends one 1024-byte block: a header frame with sub-index 0x80, then frames 1 to 64 with 16
     * consecutive bytes each. The header and frames 1–63 go without response. Frame 64 goes with
     * response, so the block's status arrives through result(), and it also arms delayHandler's
     * one-second timeout. The method is synchronized, so resends from result() and delayHandler
     * cannot interleave their frames.
     */
    private synchronized void sendNoResFirmInfo(){
        isStopSend = false;
        tempdata = new byte[1024];
        // Copies block mCurrentPostion; masterData is a whole multiple of 1024 long, so block 2,
        // for example, reads bytes 2048 to 3071.
        System.arraycopy(masterData,mCurrentPostion*1024,tempdata,0,1024);
        byte[] datapackage = new byte[16];

        datapackage[0] = (byte)mCurrentPostion;
        int sum = 0;
        for(int i = 0 ;i<tempdata.length;i++){
            sum = sum+ (tempdata[i]&255);
        }
        byte[] sumbyte = StringUtils.int2byte(sum);

        datapackage[5] = sumbyte[3];
        datapackage[6] = sumbyte[2];
        datapackage[7] = sumbyte[1];
        datapackage[8] = sumbyte[0];
        byte[] firminfo = new byte[20];
        firminfo[0] = BlueboothUtils.getHeaderByte(0,0x0f,false);
        firminfo[1] = BlueboothUtils.getUnCodeCmdidByte(19);
        firminfo[2] = (byte)BlueboothUtils.getFragmentid();

        firminfo[3] = (byte)(0x80);
        System.arraycopy(datapackage,0,firminfo,4,datapackage.length);
        Log.e("OTA","分片文件信息"+StringUtils.bytesToHexString(firminfo));
        try {
            mBLE.getmBluetoothGatt().getClass().getDeclaredFields();
            Field field = mBLE.getmBluetoothGatt().getClass().getDeclaredField("mDeviceBusy");
            field.setAccessible(true);
            field.set(mBLE.getmBluetoothGatt(),false);
        }catch (Exception e){

        }

        mNoResponseBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        mNoResponseBleCatCha.setValue(firminfo);
        mBLE.writeCharacteristic(mNoResponseBleCatCha);
        int failednum = 0;
        // 64 frames of 16 bytes each carry one 1024 byte block
        for(int i = 1;i<65;i++)
        {
            if(isStopSend)
            {
                return;
            }

            try {
                if(failedMap.containsKey(mCurrentPostion)){
                    failednum = (int)failedMap.get(mCurrentPostion);
                }
                // Frames are spaced 10 ms apart, plus 10 ms per recorded failure of this block: 30
                // ms after two retries.
                Thread.sleep(10+failednum*10);
            } catch (Exception e) {
            }
            byte[] data = new byte[16];
            // Frame i carries bytes (i-1)*16 to i*16-1, so frame 64 ends at byte 1023.
            System.arraycopy(tempdata,(i-1)*16,data,0,16);
            byte[] first = new byte[20];
            first[0] = BlueboothUtils.getHeaderByte(0,0x0f,true);
            first[1] = BlueboothUtils.getUnCodeCmdidByte(19);
            first[2] = (byte)BlueboothUtils.getFragmentid();
            first[3] = (byte)i;
            System.arraycopy(data,0,first,4,data.length);
            try {
                mBLE.getmBluetoothGatt().getClass().getDeclaredFields();
                Field field = mBLE.getmBluetoothGatt().getClass().getDeclaredField("mDeviceBusy");
                field.setAccessible(true);
                field.set(mBLE.getmBluetoothGatt(),false);
            }catch (Exception e){

            }


            if(i==64){
                mBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);

                mBleCatCha.setValue(first);
                mBLE.writeCharacteristic(mBleCatCha);
                delayHandler.sendEmptyMessageDelayed(0,1000);
            }
            else {
                mNoResponseBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);

                mNoResponseBleCatCha.setValue(first);
                mBLE.writeCharacteristic(mNoResponseBleCatCha);
            }
        }
    }

    /**
     * Firmware image padded to whole 1024-byte blocks; filled by sendfirmInfo and read block by
     * block afterwards.
     */
    private byte[] masterData;

    String filename;
    String filepath;
    /**
     * Loads the file at filepath and filename, pads it, and sends the file-info command (payload
     * byte 0 = 2) with the padded length and the unsigned byte sum of all padded bytes. It also
     * sets mTotalPostion, the block count.
     */
    private void sendfirmInfo(){

        try {
            byte[] mbyte = FileUtils.toByteArray(filepath+File.separator+filename);
            //主控升级每次传输1024个字节
            if(mbyte.length%1024!=0)
            {
                int size = (int)Math.floor(mbyte.length/1024);
                int remainder = 1024;
                int total_size = 1024*size+remainder;
                masterData = new byte[total_size];
            }
            else {
                int size = mbyte.length*1024/1024;
                masterData = new byte[size];
            }
            System.arraycopy(mbyte,0,masterData,0,mbyte.length);
            int sum = 0;
            // Padding is written inside the sum loop, so the sum includes the filler, 255 for each
            // 0xFF byte.
            for(int i = 0 ;i<masterData.length;i++){
                if(i>=mbyte.length)
                {
                    masterData[i] = (byte) 0xFF;
                }
                sum = sum+ (masterData[i]&255);
            }

            byte[] datapackage = new byte[16];

            datapackage[0] = 2;
            mTotalPostion = masterData.length/1024;
            byte[] filesize = StringUtils.int2byte(masterData.length);
            // Length and sum are both stored in the reverse order of int2byte's output, at payload
            // bytes 1–4 and 5–8.
            datapackage[1] = filesize[3];
            datapackage[2] = filesize[2];
            datapackage[3] = filesize[1];
            datapackage[4] = filesize[0];

            byte[] sumbyte = StringUtils.int2byte(sum);

            datapackage[5] = sumbyte[3];
            datapackage[6] = sumbyte[2];
            datapackage[7] = sumbyte[1];
            datapackage[8] = sumbyte[0];
            byte[] firminfo = new byte[20];
            firminfo[0] = BlueboothUtils.getHeaderByte(0,0x0f,false);
            firminfo[1] = BlueboothUtils.getUnCodeCmdidByte(18);
            firminfo[2] = (byte)BlueboothUtils.getFragmentid();
            firminfo[3] = 0x00;

            System.arraycopy(datapackage,0,firminfo,4,datapackage.length);
            Log.e("OTA","发送固件");
            mBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            mBleCatCha.setValue(firminfo);
            mBLE.writeCharacteristic(mBleCatCha);
        }catch (Exception e){
            mStopUpdate = true;
            sendResult(ERROR_CODE);
        }
    }

    private boolean isEnd = false;

    public String mac;

    @Override
    public void setDynamicKey(byte[] dynamicKey) {

    }

}
