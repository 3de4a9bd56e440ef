/*
 * Downloads a firmware image over HTTP into a local file, then hands the file path to
 * BluetoothService to send it to the device with the given mac, showing both stages on one
 * progress screen. The download runs on a background thread that shares count, length, kb_size,
 * download_percent and cancelUpdate with the UI thread and reports through MyHandler messages 3
 * (progress), 2 (done) and 4 (failed). Message 2 starts the send, which arms a ten-second timeout
 * in handler; broadcasts from the service then drive the send progress, success or failure. After
 * a send succeeds, or fails with a failure code other than 1, the result is reported through the
 * presenter with start and end times in epoch seconds.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.databinding.ActivityUpdateVersionBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.OTASuccessRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.presenter.OTAResultPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.OTAResultPresenterImpl;
import braneto.com.sighome.sigsteward.service.BluetoothService;
import braneto.com.sighome.sigsteward.utils.SdCardUtil;
import braneto.com.sighome.sigsteward.view.OTAResultView;

/**
 * Also receives the presenter's callbacks for the OTA result report through OTAResultView; both
 * callbacks are left empty at the end of the class.
 */
public class UpdateHardwareVersionActivity extends BaseActivity implements OTAResultView {

    private final String TAG = UpdateHardwareVersionActivity.class.getSimpleName();
    /**
     * File the download thread writes into; it is also the object of message 2, and it is deleted
     * when the download is cancelled.
     */
    private File tempFile = null;
    /**
     * Folder for the downloaded image; mSavePath + mSaveName is the full path given to
     * BluetoothService.
     */
    private String mSavePath = SdCardUtil.getDataHome() + "DOWNLOAD/";
    private String mSaveName = "hardware_version.bin";
    /**
     * Last download percent posted to MyHandler; the loop posts again only once the new percent is
     * at least 1 above it.
     */
    private int download_percent = 0;
    /**
     * Written on the main thread (cancel button, failed dialog, onDestroy) and polled by the
     * download loop after each read, which then stops and deletes the partial file.
     */
    private boolean cancelUpdate = false;
    private int loadPercent = 0;
    private int sendrate = 0;
    private int sendtime = 0;
    /**
     * Bytes written so far and the total from the response's content length; MyHandler case 3
     * shows (length - count) / 1024 as the KB left.
     */
    private long count = 0;
    private long length = 0;
    /**
     * Total size in KB rounded half-up to two places, e.g. 204800 bytes gives 200.00; the send
     * stage also derives its KB left from it.
     */
    private double kb_size = 0.00;
    private double left_up_size = 0.00;
    /**
     * Send percent from the service's progress broadcasts; it stays 0 until the first one arrives,
     * which is what the timeout checks.
     */
    private int updatePercent;
    private String url;
    private MyHandler myHandler;
    private ActivityUpdateVersionBinding mDataBinding;
    private AlertDialog sendErrorDialog;
    private AlertDialog mConfigDialog;
    private AlertDialog downloadFailedDialog;
    private AnimationDrawable downAnimation;
    private AnimationDrawable sendAnimation;
    private String mac;
    private String version;
    private String deviceid;
    /**
     * Upgrade start in epoch seconds, taken in onCreate and sent as start_time.
     */
    private long startTime;

    private OTAResultPresenter mOTAPresenter;

    // Times out the OTA start when no progress has arrived
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Acts only on the delayed message 0 and only while no send progress has been seen:
            // the OTA is stopped through the service and the resend dialog is shown. Any exception
            // from showing the dialog is swallowed.
            if (msg.what == 0 && updatePercent == 0) {
                stopOtaAction();
                try {
                    showSendErrorDialog();
                } catch (Exception e) {

                }

            }
        }
    };

    //广播
    private BroadcastReceiver updateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast cancels the pending timeout and drops the handler, so a later resend
            // through updateFirmwareAction no longer arms a timeout.
            if (handler != null) {
                handler.removeMessages(0);
                handler = null;
            }
            if (intent.getAction().equals("sigsteward_ota_progress_action")) {
                updatePercent = intent.getIntExtra("percent", 0);
                sendrate = intent.getIntExtra("rate", 0);
                sendtime = intent.getIntExtra("time", 0);
                mDataBinding.imageDownload.setImageResource(R.mipmap.image_download_orange);
                mDataBinding.tv1.setTextColor(getResources().getColor(R.color.sky_blue));
                mDataBinding.tvDownload.setTextColor(getResources().getColor(R.color.sky_blue));
                mDataBinding.tvDownloading.setVisibility(View.INVISIBLE);
                mDataBinding.tvSending.setVisibility(View.VISIBLE);
                mDataBinding.tv2.setTextColor(getResources().getColor(R.color.color_blue));
                mDataBinding.tvSend.setTextColor(getResources().getColor(R.color.color_blue));
                // KB still to send, derived from the percent: kb_size 200.00 at 25% gives (1 -
                // 0.25) * 200 = 150.00, rounded half-up to two places.
                left_up_size = (1 - updatePercent * 1.00 / 100) * kb_size;
                BigDecimal b = new BigDecimal(left_up_size);
                left_up_size = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                mDataBinding.tvLeft.setText(getResources().getString(R.string.str_left_kb, left_up_size));
                mDataBinding.progressUpdating.setProgress(updatePercent);
                // At 100% the receiver unregisters itself and clears the field, so onDestroy does
                // not unregister it a second time, which would throw IllegalArgumentException.
                if (updatePercent == 100) {
                    stopSendAnimal();
                    unregisterReceiver(updateBroadcastReceiver);
                    updateBroadcastReceiver = null;
                    AlertDialog tipDialog = new AlertDialog(UpdateHardwareVersionActivity.this).builder();
                    tipDialog.setTitle(getString(R.string.str_kindly_reminder)).setMsg(getString(R.string.str_ota_upgrade_success));

                    // Reports status "3" before the dialog is shown; pressing the dialog button
                    // closes the screen.
                    otaResultRequest(true);

                    tipDialog.setPositiveButton(getString(R.string.str_knowned), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UpdateHardwareVersionActivity.this.finish();
                        }
                    });
                    tipDialog.show();
                }
            } else {
                // Failure broadcasts without extra_failed_code count as code 1 and get the
                // not-supported dialog with no result report; any other code offers a resend and
                // reports a failure.
                if (intent.getIntExtra("extra_failed_code", 1) == 1) {
                    AlertDialog tipDialog = new AlertDialog(UpdateHardwareVersionActivity.this).builder();
                    tipDialog.setTitle(getString(R.string.str_kindly_reminder)).setMsg(getString(R.string.str_ota_nosupport));
                    tipDialog.setPositiveButton(getString(R.string.str_knowned), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UpdateHardwareVersionActivity.this.finish();
                        }
                    });
                    tipDialog.show();
                } else {
                    showSendErrorDialog();
                    otaResultRequest(false);
                }
            }
        }
    };

    /**
     * Builds the upgrade record for the presenter: status "3" on success, "-1" otherwise, with
     * start_time from onCreate and end_time as the current epoch seconds.
     */
    private void otaResultRequest(boolean success) {
        OTASuccessRequest request = new OTASuccessRequest();

        OTASuccessRequest.UpgradeRecordBean recordBean = new OTASuccessRequest.UpgradeRecordBean();
        recordBean.setDeviceid(deviceid);
        recordBean.setVersion(version);
        recordBean.setStatus(success ? "3" : "-1" + "");
        recordBean.setStart_time(startTime+"");
        recordBean.setEnd_time(""+ new Date().getTime()/1000);

        request.setUpgrade_record(recordBean);
        mOTAPresenter.otaResultAction(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_update_version);

        // The starting intent must carry mac, url, version and a serializable DevicesBean under
        // extra_gateban; without the bean, the getDeviceid call throws a NullPointerException.
        mac = getIntent().getStringExtra("mac");
        url = getIntent().getStringExtra("url");
        version = getIntent().getStringExtra("version");

        DevicesListResult.DevicesBean gatewayBean = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        deviceid = gatewayBean.getDeviceid();

        startTime = new Date().getTime()/1000;


        // MyHandler runs on the looper of the thread running onCreate, so messages from the
        // download thread are handled on the UI thread.
        myHandler = new MyHandler(Looper.myLooper(), this);
        // An initial case 3 message shows the sizes and percent before the download has set them,
        // so all of them show zero.
        Message msg = myHandler.obtainMessage(3, 0);
        myHandler.sendMessage(msg);
        SdCardUtil.DeleteAllPackages(mSavePath);
        downFile(url);
        startDownAnimal();
        mDataBinding.btnCancelUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting cancelUpdate makes the download thread stop at its next read; the stop
                // command also goes to the service for a send that has already started.
                UpdateHardwareVersionActivity.this.cancelUpdate = true;
                stopOtaAction();
                UpdateHardwareVersionActivity.this.finish();
            }
        });

        // Registered after the download has started; only the progress and failure actions reach
        // updateBroadcastReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sigsteward_ota_progress_action");
        intentFilter.addAction("sigsteward_ota_update_failed_action");
        registerReceiver(updateBroadcastReceiver, intentFilter);

        mOTAPresenter = new OTAResultPresenterImpl(this);
    }

    /**
     * Receives the download thread's messages: 0 shows obj as a toast, 2 switches to the send
     * stage, 3 refreshes the sizes and bar, and 4 shows the download-failed dialog while ignoring
     * obj.
     */
    class MyHandler extends Handler {

        private final Context context;
        public MyHandler(Looper mainLooper, Context context) {
            super(mainLooper);
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the screen is left, the download thread's later messages are dropped.
            if (msg != null && !isFinishing()) {
                switch (msg.what) {
                    case 0:
                        Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        break;
                    // Download finished: the UI switches to the send stage, and
                    // updateFirmwareAction starts the transfer and its timeout; the message's obj
                    // is not read.
                    case 2:
                        try {
                            download_percent = 0;
                            mDataBinding.imageDownload.setImageResource(R.mipmap.image_download_orange);
                            mDataBinding.tv1.setTextColor(getResources().getColor(R.color.color_blue));
                            mDataBinding.tvDownload.setTextColor(getResources().getColor(R.color.color_blue));
                            mDataBinding.tvDownloading.setVisibility(View.INVISIBLE);
                            mDataBinding.tvSending.setVisibility(View.VISIBLE);
                            mDataBinding.imageSend.setImageResource(R.mipmap.image_send_orange);
                            mDataBinding.tv2.setTextColor(getResources().getColor(R.color.color_blue));
                            mDataBinding.tvSend.setTextColor(getResources().getColor(R.color.color_blue));
                            updateFirmwareAction();
                            stopDownAnimal();
                            startSendAnimal();
                            // On a first download updatePercent is still 0, so the bar is reset
                            // for the send stage; the 100% branch only sets the finished look.
                            if (updatePercent < 100) {
                                mDataBinding.progressUpdating.setProgress(updatePercent);
                            } else {
                                stopSendAnimal();
                                mDataBinding.progressUpdating.setProgress(updatePercent);
                                mDataBinding.imageDownload.setImageResource(R.mipmap.image_download_orange);
                                mDataBinding.tv2.setTextColor(getResources().getColor(R.color.color_blue));
                                mDataBinding.tvSend.setTextColor(getResources().getColor(R.color.color_blue));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 3:
                        mDataBinding.tvSum.setText(getResources().getString(R.string.str_sum_kb, kb_size));
                        // KB left from bytes, e.g. length 204800 and count 51200 give (204800 -
                        // 51200) / 1024 = 150.00.
                        double leftSize = (length - count) * 1.00 / 1024;
                        BigDecimal b = new BigDecimal(leftSize);
                        leftSize = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        mDataBinding.tvLeft.setText(getResources().getString(R.string.str_left_kb, leftSize));
                        mDataBinding.progressUpdating.setProgress(download_percent);
                        break;
                    case 4:
                        showFailedDialog();
                        break;

                }
            }
        }
    }

    /**
     * Restarts the download and its animation, then sets length from the file currently on disk, a
     * field the download thread also sets from the response.
     */
    private void isDownload() {
        File myFile = new File(mSavePath + mSaveName);
        SdCardUtil.DeleteAllPackages(mSavePath);
        downFile(url);
        startDownAnimal();
        length = myFile.length();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends a download that is still running.
        cancelUpdate = true;
        // The field is already null when the 100% branch has unregistered the receiver.
        if (updateBroadcastReceiver != null) {
            unregisterReceiver(updateBroadcastReceiver);
        }

        mOTAPresenter.release();
    }

    private void showFailedDialog() {
        downloadFailedDialog = new AlertDialog(this).builder();
        downloadFailedDialog.setMsg(getResources().getString(R.string.str_hardware_download_failed)).setNegativeButton(getResources().getString(R.string.str_cancel_update), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateHardwareVersionActivity.this.cancelUpdate = true;
                UpdateHardwareVersionActivity.this.finish();
            }
        }).setPositiveButton(getResources().getString(R.string.str_download_again), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFailedDialog.dismiss();
                // count is reset because the loop adds each read to the field; otherwise the
                // percent would start from the failed attempt's bytes.
                count = 0;
                downFile(UpdateHardwareVersionActivity.this.url);
            }
        }).show();
    }

    /**
     * Runs one HTTP GET on a new thread and streams the body to tempFile in 1024-byte reads,
     * posting message 3 as the percent rises, then message 2 unless cancelled; any exception,
     * including a non-200 status, posts message 4.
     */
    private void downFile(final String url) {
        new Thread() {

            @Override
            public void run() {
                try {
                    DefaultHttpClient client = new DefaultHttpClient();
                    HttpGet get = new HttpGet(url);
                    HttpResponse response = client.execute(get);
                    if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                        // A non-200 status becomes an IOException so it takes the same message 4
                        // path as network errors.
                        throw new IOException("HTTP " + response.getStatusLine().getStatusCode());
                    }
                    HttpEntity entity = response.getEntity();
                    length = entity.getContentLength();
                    kb_size = length * 1.00 / 1024;
                    BigDecimal b = new BigDecimal(kb_size);
                    kb_size = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    InputStream is = entity.getContent();
                    if (is != null) {
                        File file = new File(mSavePath);
                        // mkdir creates only the last folder of mSavePath; its parent folders must
                        // already exist.
                        if (!file.exists() && !file.isDirectory()) {
                            file.mkdir();
                        }
                        tempFile = new File(mSavePath, mSaveName);
                        // Any earlier image is deleted so the new body is written into an empty
                        // file.
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                        tempFile.createNewFile();
                        BufferedInputStream bis = new BufferedInputStream(is);
                        FileOutputStream fos = new FileOutputStream(tempFile);
                        BufferedOutputStream bos = new BufferedOutputStream(fos);
                        try {
                            byte[] buffer = new byte[1024];
                            while (true) {
                                int readLen = bis.read(buffer);
                                // cancelUpdate is checked after each read, so a cancel stops the
                                // copy within one buffer.
                                if (readLen == -1 || UpdateHardwareVersionActivity.this.cancelUpdate) {
                                    break;
                                }
                                bos.write(buffer, 0, readLen);
                                count = count + readLen;
                                // Percent of bytes written, truncated: 2048 of 204800 bytes gives
                                // 1, which is 1 above the last posted 0, so a message is sent;
                                // this keeps progress messages to about one per percent.
                                loadPercent = (int) (((double) count / (double) length) * 100);
                                if (loadPercent - download_percent >= 1) {
                                    download_percent = loadPercent;
                                    Message msg = myHandler.obtainMessage(3, loadPercent);
                                    myHandler.sendMessage(msg);
                                }
                            }
                            bos.flush();
                        } finally {
                            // The streams are closed whether the copy ends normally, by cancel or
                            // by an exception.
                            bos.close();
                            bis.close();
                        }
                    }

                    // A cancelled download deletes the partial file instead of starting the send.
                    if (!UpdateHardwareVersionActivity.this.cancelUpdate) {
                        Message msg = myHandler.obtainMessage(2, UpdateHardwareVersionActivity.this.tempFile);
                        myHandler.sendMessage(msg);
                    } else {
                        tempFile.delete();
                    }
                } catch (ClientProtocolException e) {
                    Message msg = myHandler.obtainMessage(4, "下载更新文件失败");
                    myHandler.sendMessage(msg);
                } catch (IOException e) {
                    Message msg = myHandler.obtainMessage(4, "下载更新文件失败");
                    myHandler.sendMessage(msg);
                } catch (Exception e) {
                    Message msg = myHandler.obtainMessage(4, "下载更新文件失败");
                    myHandler.sendMessage(msg);
                }
            }

        }.start();
    }

    /**
     * Command 12 asks BluetoothService to send the file at mSavePath + mSaveName to mac; the
     * ten-second timeout is rearmed only while handler still exists.
     */
    private void updateFirmwareAction() {
        Intent intent = new Intent();
        intent.putExtra("cmdid", 12);
        intent.putExtra("filepath", mSavePath + mSaveName);
        intent.putExtra("filename", mSaveName);
        intent.putExtra("mac", mac);
        intent.setClass(this, BluetoothService.class);
        startService(intent);
        if (handler != null) {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 10000);
        }
    }

    /**
     * Command 13 tells BluetoothService to stop the OTA for mac.
     */
    private void stopOtaAction() {
        Intent intent = new Intent();
        intent.putExtra("cmdid", 13);
        intent.putExtra("mac", mac);
        intent.setClass(this, BluetoothService.class);
        startService(intent);
    }

    /**
     * Stops the send animation, greys the send icon and offers either closing the screen or
     * resending through updateFirmwareAction.
     */
    private void showSendErrorDialog() {
        stopSendAnimal();
        mDataBinding.imageSend.setImageResource(R.mipmap.image_send_grey);
        sendErrorDialog = new AlertDialog(this).builder();
        sendErrorDialog.setMsg(getString(R.string.str_send_error)).setNegativeButton(getString(R.string.str_cancel_update), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendErrorDialog.dismiss();
                UpdateHardwareVersionActivity.this.finish();
            }
        }).setPositiveButton(getString(R.string.str_send_again), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendErrorDialog.dismiss();
                updateFirmwareAction();
                startSendAnimal();
            }
        }).show();
    }

    /**
     * Two 500 ms frames that loop until stopped; the drawable is built once and reused on later
     * starts.
     */
    private void startDownAnimal() {
        if (downAnimation == null) {
            downAnimation = new AnimationDrawable();
            downAnimation.addFrame(getResources().getDrawable(R.mipmap.image_download_orange), 500);
            downAnimation.addFrame(getResources().getDrawable(R.mipmap.image_download_grey), 500);
            downAnimation.setOneShot(false);
        }
        mDataBinding.imageDownload.setImageDrawable(downAnimation);
        downAnimation.start();
    }

    /**
     * downAnimation is null until startDownAnimal has run, so that call must come first.
     */
    private void stopDownAnimal() {
        mDataBinding.imageDownload.clearAnimation();
        downAnimation.stop();
        mDataBinding.imageDownload.setImageResource(R.mipmap.image_send_orange);
    }


    private void startSendAnimal() {
        if (sendAnimation == null) {
            sendAnimation = new AnimationDrawable();
            sendAnimation.addFrame(getResources().getDrawable(R.mipmap.image_send_orange), 500);
            sendAnimation.addFrame(getResources().getDrawable(R.mipmap.image_send_grey), 500);
            sendAnimation.setOneShot(false);
        }
        mDataBinding.imageSend.setImageDrawable(sendAnimation);
        sendAnimation.start();
    }

    /**
     * sendAnimation is null until startSendAnimal has run, so that call must come first.
     */
    private void stopSendAnimal() {
        mDataBinding.imageSend.clearAnimation();
        sendAnimation.stop();
        mDataBinding.imageSend.setImageResource(R.mipmap.image_send_orange);
    }

    /**
     * The server's answer to the result report is not acted on.
     */
    @Override
    public void notifyOTAResult(SimpleResult result) {

    }

    /**
     * Errors from the result report are not shown.
     */
    @Override
    public void showError(String error) {

    }
}
