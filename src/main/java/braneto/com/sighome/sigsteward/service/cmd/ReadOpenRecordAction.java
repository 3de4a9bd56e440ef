/*
 * Pulls stored open records from a lock over BLE and uploads them to the server, and caches them
 * in the failed-message table when the exchange fails. executeAction writes a one-byte request. A
 * result code of 0 triggers the next characteristic read. setDynamicKey acts on the first byte of
 * each array it is given: an end status merges the collected records with rows cached under the
 * same MAC and uploads them, and other values add the pending record to the batch. Outcomes are
 * broadcast through sendResult, which only sends while isresponse is true.
 */
package braneto.com.sighome.sigsteward.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.greendao.FAILEDMESSAGES;
import braneto.com.sighome.sigsteward.http.model.entity.request.SynRecordRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.presenter.impl.SynRecordPresenterImpl;
import braneto.com.sighome.sigsteward.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.sigsteward.utils.JsonUtil;
import braneto.com.sighome.sigsteward.utils.OperateDataBase;
import braneto.com.sighome.sigsteward.view.SynRecordView;

public class ReadOpenRecordAction implements CmdInterface {
    /**
     * Set when the end status arrives or when an error result is handled; it stops further reads
     * and switches the request byte from 0x30 to 0x31.
     */
    private boolean isEnd = false;
    private SynRecordRequest.OpenRecordsBean tempRecordEntity;
    /**
     * Records gathered in this session; they are appended to whichever request is finally uploaded
     * or cached.
     */
    private List<SynRecordRequest.OpenRecordsBean> recordEntities = new ArrayList<>();
    private long starttime = 0;
    private String mMac;
    private long messageid = -1;
    /**
     * Request that is uploaded or cached; it is built on the first cached row for this MAC when
     * one exists, otherwise it is created fresh.
     */
    private SynRecordRequest mSynRequest;
    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;
    public static boolean isBusy;
    private String deviceid;
    /**
     * When false, sendResult drops every broadcast, but uploading and caching still happen.
     */
    private boolean isresponse = true;
    /**
     * -1 until the first executeAction has broadcast -1, so that broadcast goes out at most once.
     */
    int initresult = -1;


    /**
     * Set by the first result call; isReConnect returns true only before that.
     */
    private boolean isActionEnd = false;

    public ReadOpenRecordAction(String mac, String deviceid) {
        mMac = mac;
        this.deviceid = deviceid;
        starttime = System.currentTimeMillis();
    }

    public void setIsresponse(boolean response) {
        isresponse = response;

    }

    public boolean isEnd() {
        return isEnd;
    }

    @Override
    public void setDynamicKey(byte[] key) {
        // Only the first byte decides the branch: 0x30 or 0x00 ends reading, 0x07 or 0x06
        // disconnects, and anything else stores the pending record.
        byte status = key[0];
        if (status == 0x30 || status == 0x00) {
            // all records read: merge with cached failed uploads and sync them
            isEnd = true;
            Log.e("test", "读取完毕");
            // Cached requests are found by this lock's MAC in the cmd column; the first row
            // becomes the base that the others are merged into.
            List<FAILEDMESSAGES> message = OperateDataBase.getIntance().queryFailedMessageByCmd(mMac);
            if (message != null && message.size() > 0) {
                mSynRequest = (SynRecordRequest) JsonUtil.JSONToObj(message.get(0).getMessage(), SynRecordRequest.class);
                if (mSynRequest.getOpen_records() == null) {
                    mSynRequest.setOpen_records(new ArrayList<SynRecordRequest.OpenRecordsBean>());
                }
                // Later rows are folded into the base and deleted one at a time, so a row is
                // removed only after its records are added; rows without records stay in the
                // table, and an exception stops the loop and is only printed.
                try {
                    if (message.size() > 1) {
                        for (int i = 1; i < message.size(); i++) {
                            SynRecordRequest request = (SynRecordRequest) JsonUtil.JSONToObj(message.get(i).getMessage(),
                                    SynRecordRequest.class);
                            if (request.getOpen_records() != null) {
                                mSynRequest.getOpen_records().addAll(request.getOpen_records());
                                OperateDataBase.getIntance().deleteFailedMessage(message.get(i).getId());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A fresh request carries only the device id and the collected records; the session id
            // is set only on the branch that builds on a cached request.
            if (mSynRequest == null) {
                mSynRequest = new SynRecordRequest();
                mSynRequest.setDeviceid(deviceid);
                mSynRequest.setOpen_records(recordEntities);
            } else {
                if (mSynRequest.getOpen_records() == null) {
                    mSynRequest.setOpen_records(recordEntities);
                } else {
                    mSynRequest.getOpen_records().addAll(recordEntities);
                }
                mSynRequest.setDeviceid(deviceid);
                mSynRequest.setSessionid(BaseApplication.getInstance().getSessionId());
                // The base row is deleted once its contents are merged, so from here on the
                // records live only in mSynRequest.
                if (message != null && message.size() > 0) {
                    OperateDataBase.getIntance().deleteFailedMessage(message.get(0).getId());
                }
            }

            // The view callbacks turn an error message or an errcode other than "0" into -999 and
            // success into 0; with no records at all, 0x30 is broadcast and nothing is uploaded.
            if (mSynRequest.getOpen_records().size() > 0) {
                new SynRecordPresenterImpl(new SynRecordView() {
                    @Override
                    public void showErrorMsg(String errorMsg) {
                        sendResult(-999);
                    }

                    @Override
                    public void notifySynRecord(SimpleResult result) {
                        if (!result.getErrcode().equals("0")) {
                            sendResult(-999);
                        } else {
                            sendResult(0);
                        }
                    }
                }).synRecordAction(mSynRequest);
            } else {
                sendResult(0x30);
            }
        } else if (status == 0x07 || status == 0x06) {
            // Uses the link stored by executeAction; no broadcast is sent on this path.
            mBLE.disconnect();
        } else {
            // Any other status adds tempRecordEntity to the batch, but only when it is non-null.
            if (tempRecordEntity != null) {
                recordEntities.add(tempRecordEntity);
            }
        }
    }

    /**
     * Stores the link and characteristic that result and setDynamicKey use later, then writes 0x30
     * while reading or 0x31 once the end status has been seen.
     */
    @Override
    public void executeAction(BluetoothLeClass blc, BluetoothGattCharacteristic gattCharacteristic) {

        mBLE = blc;
        mBleCatCha = gattCharacteristic;

        byte[] bytes = new byte[1];
        if (isEnd()) {
            bytes[0] = (byte) 0x31;
            initresult = 0;
        } else {
            bytes[0] = (byte) 0x30;
        }
        mBleCatCha.setValue(bytes);
        mBLE.writeCharacteristic(mBleCatCha);

        // Only the first call made before the end broadcasts -1; after the end, initresult is
        // already 0, so nothing is sent.
        if (initresult==-1){
            sendResult(-1);
            initresult=0;
        }

    }

    /**
     * Code 0 requests the next characteristic read until the end is reached; any other code is
     * handled once, marking the action ended and writing the merged request back as a failed
     * message.
     */
    @Override
    public void result(int resultCode, String errorMsg, String errordetail) {
        isActionEnd = true;
        if (resultCode == 0) {
            if (!isEnd) {
                mBLE.readCharacteristic(mBleCatCha);
                Log.e("test", "继续读取数据");
            }
        } else {
            if (!isEnd) {
                isEnd = true;
                // Only the first cached row is read here; its id is put on the new entity below so
                // the merged request is stored with that id.
                List<FAILEDMESSAGES> message = OperateDataBase.getIntance().queryFailedMessageByCmd(mMac);
                if (message != null && message.size() > 0) {
                    String jsonstr = message.get(0).getMessage();
                    mSynRequest = (SynRecordRequest) JsonUtil.JSONToObj(jsonstr, SynRecordRequest.class);
                }

                if (mSynRequest == null) {
                    mSynRequest = new SynRecordRequest();
                    mSynRequest.setDeviceid(deviceid);
                    mSynRequest.setOpen_records(recordEntities);
                } else {
                    if (mSynRequest.getOpen_records() == null) {
                        mSynRequest.setOpen_records(recordEntities);
                    } else {
                        mSynRequest.getOpen_records().addAll(recordEntities);
                    }
                    mSynRequest.setDeviceid(deviceid);
                    mSynRequest.setSessionid(BaseApplication.getInstance().getSessionId());
                }

                FAILEDMESSAGES entity = new FAILEDMESSAGES();
                if (message != null && message.size() > 0) {
                    entity.setId(message.get(0).getId());
                }
                entity.setCmdid(mMac);
                try {
                    // If serialisation throws, the entity is still passed to addFailedMessage,
                    // just without a message.
                    entity.setMessage(JsonUtil.objectToJson(mSynRequest));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                OperateDataBase.getIntance().addFailedMessage(entity);
                sendResult(resultCode);
            }
        }
    }

    /**
     * Every outcome uses the same action with the code in the result extra: -1 on start, 0 or -999
     * after an upload, 0x30 with nothing to upload, or the failing result code.
     */
    private void sendResult(int resultCode) {
        if (isresponse) {
            Intent intent = new Intent();
            intent.setAction("sigstewardsyn_record_status_action");
            intent.putExtra("result", resultCode);
            BaseApplication.getInstance().sendBroadcast(intent);
        }
    }

    @Override
    public boolean isReConnect() {
        return !isActionEnd;
    }
}
