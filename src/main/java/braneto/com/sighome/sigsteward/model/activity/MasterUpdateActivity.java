/*
 * Downloads a lock firmware package from a URL and pushes it to the device over Bluetooth, showing
 * one donut progress bar for the whole run. Tapping the update button starts downFile on a worker
 * thread, and MyHandler relays its progress and completion to the main thread. The field handler
 * then branches on the file extension: a tar is unpacked and sent as master firmware, then the
 * lock is reset and given an OTA; a zip goes through the DFU service; any other file goes straight
 * to reset and OTA. Steps are chained by delayed handler messages, and results come back through
 * SDK listeners and broadcasts. The cancelUpdate flag is shared by all paths: it is false while
 * work runs, which blocks leaving the screen and keeps the download loop reading.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Date;

import no.nordicsemi.android.dfu.DfuServiceInitiator;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.DfuService;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityUpdateLockBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.OTASuccessRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.presenter.OTAResultPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.OTAResultPresenterImpl;
import braneto.com.sighome.sigsteward.utils.SdCardUtil;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.OTAResultView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.DfuStatusListener;
import braneto.com.sighomesdk.listener.DfuUpdateListener;
import braneto.com.sighomesdk.listener.GetMacListener;
import braneto.com.sighomesdk.listener.MasterUpdateListener;
import braneto.com.sighomesdk.listener.OTAUpdateListener;
import braneto.com.sighomesdk.listener.ReadMasterListener;
import braneto.com.sighomesdk.listener.ResetLockListener;

/**
 * Screen for a single lock upgrade; the device, both versions, the release notes and the download
 * URL all come from the launching intent.
 */
public class MasterUpdateActivity extends BaseActivity implements OTAResultView {

    /**
     * Device passed in the launching intent; every SDK call in this screen targets it, and its MAC
     * is what cancelAction cancels.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;
    /**
     * Version strings and release notes from the intent; newVersion is also the version sent in
     * the upgrade record.
     */
    private String curVersion, newVersion, info;
    private ActivityUpdateLockBinding binding;
    private String deviceId;
    private int i = 0;
    private int TOTAL_TIME = 360000;
    /**
     * Seconds since the epoch when the screen was created, sent as the record's start time.
     */
    private long startTime;
    private OTAResultPresenter mOTAPresenter;
    private boolean isUpdating;
    /**
     * File name and folder handed to the OTA call; set once the download completes, depending on
     * the package type.
     */
    private String otaName, otaPath;
    /**
     * Version read from the unpacked tar's file names; it is compared against the version the lock
     * reports to decide whether master firmware must be sent.
     */
    private String versionName;

    private AlertDialog sendErrorDialog; // 文件发送失败窗口
    private File tempFile = null;
    private AlertDialog downloadFailedDialog;

    /**
     * Download folder; update clears its contents before each new download.
     */
    private String mSavePath = SdCardUtil.getDataHome() + "DOWNLOAD/";
    /**
     * Replaced in onCreate by the file name taken from the URL; its extension (tar, zip or other)
     * selects the whole upgrade path.
     */
    private String mSaveName = "SLX4_master.tar";
    private String url;
    private MyHandler myHandler;
    /**
     * Last download percent passed to MyHandler; a new progress message is sent only when the
     * percent has grown by at least 1.
     */
    private int download_percent = 0;
    /**
     * True when no upgrade work is running; false blocks the back button and toolbar navigation,
     * and is the condition that keeps the download loop reading.
     */
    private boolean cancelUpdate = true;
    private int loadPercent = 0; // 文件下载进度
    /**
     * Last OTA percent reported by the SDK listener or the progress broadcast; message 0 only acts
     * while it is still 0.
     */
    private int updatePercent;
    private int sendrate = 0;

    private int sendtime = 0;
    /**
     * Bytes written so far and the total reported by the server; count is reset only by the
     * download-again button.
     */
    private long count = 0, length = 0;
    /**
     * File size in KB rounded to two decimals, half up; for 2048 bytes this gives 2.0.
     */
    private double kb_size = 0, left_up_size = 0;

    /**
     * Set when the OTA step starts, so a resend from the error dialog for a tar package skips the
     * master transfer and goes straight to reset and OTA.
     */
    private boolean isMasterSuccess = false;

    /**
     * Main-thread step machine: each message number is one stage, and stages move on by posting
     * further messages, often with a one-second delay.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 0 only gives up if no OTA progress has been reported yet; every
                // broadcast received removes any pending message 0.
                case 0:
                    if (updatePercent == 0) {
                        cancelAction();
                        cancelUpdate = true;
                        try {
                            showSendErrorDialog();
                        } catch (Exception e) {
                            // 忽略
                        }
                    }
                    break;
                // Message 1 sends the master firmware; it is posted once a version check decides
                // the lock needs it.
                case 1:
                    sendMasterUpdate();
                    break;
                // Unpacking stage: moves the bar from 10 toward 20 by 0.16 each second, which
                // takes about 63 seconds, until it reaches 20 or the first OTA progress removes
                // the message.
                case 2:
                    if (binding.donutProgress.getProgress() < 20f) {
                        binding.donutProgress.setProgress(binding.donutProgress.getProgress() + 0.16f);
                        handler.sendEmptyMessageDelayed(2, 1000);
                    }
                    break;
                // Download finished: stops any running SDK action on the lock, then picks the path
                // from mSaveName's extension.
                case 3:
                    cancelAction();
                    if (mSaveName.endsWith("tar")) {
                        try {
                            // Unpacking may set isNeedCheckVersion and versionName, so the branch
                            // below must run after it.
                            doUnTarGz(tempFile, mSavePath + "SLX4_master/");
                            // When the package carries a version, the lock's master version is
                            // read first; otherwise the master firmware is sent unconditionally.
                            if (isNeedCheckVersion) {
                                otaName = "ble.bin";
                                otaPath = mSavePath + "SLX4_master/";

                                readMasterVerison();
                            } else {
                                otaName = "ble.bin";
                                otaPath = mSavePath + "SLX4_master/";
                                sendMasterUpdate();
                            }
                        } catch (Exception e) {
                            cancelUpdate = true;
                            showFailedDialog();
                        }
                    } else if (mSaveName.endsWith("zip")) {
                        SIGLockApi.getInstance().dfuStatusAction(mCurrentDevice, new DfuStatusListener() {
                            @Override
                            public void result(SIGLockResp siglockResp) {
                                handler.sendEmptyMessageDelayed(7, 1000);
                            }
                        });
                    } else {
                        otaName = mSaveName;
                        otaPath = mSavePath;
                        updateFirmwareAction();
                    }

                    break;
                case 5:
                    // Message 5 starts the OTA; updateFirmwareAction posts it one second after the
                    // lock reset reports back.
                    startOtaAction();
                    break;
                // Master transfer timeout, posted by sendMasterUpdate 300000 ms (five minutes)
                // earlier and removed as soon as the transfer reports a result.
                case 4:
                    removeMessages(0);
                    cancelAction();
                    cancelUpdate = true;
                    try {
                        showSendErrorDialog("文件传输超时，请重试");
                    } catch (Exception e) {
                        // 忽略
                    }
                    break;
                // Message 6 resets the lock before the OTA; it is posted after a successful master
                // transfer or when the version check finds the master already current.
                case 6:
                    updateFirmwareAction();
                    break;
                // Message 7 looks for the lock in DFU mode and hands its MAC to the DFU service.
                case 7:
                    getDfuMac();
                    break;
            }

        }
    };

    /**
     * Sends otaName from otaPath to the lock. Progress maps 0-100 onto the bar's 70-100 range, so
     * 50 percent shows 85; at 100 the screen shows success and a success record is posted.
     */
    private void startOtaAction() {
        // Marks the master transfer as done, so a resend from the error dialog restarts at reset
        // and OTA.
        isMasterSuccess = true;
        SIGLockApi.getInstance().otaUpdateAction(mCurrentDevice, otaPath, otaName, new OTAUpdateListener() {
            @Override
            public void otaUpdateProgress(int percent) {
                updatePercent = percent;
                if (updatePercent > 0) {

                    MasterUpdateActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.tvHint.setText("正在升级中...");
                            // The first real OTA progress stops the unpacking creep of message 2.
                            handler.removeMessages(2);
                        }
                    });
                    binding.donutProgress.setProgress(percent / 100f * 30f + 70f);
                }
                Log.e("mP", "updatePercent===" + updatePercent);
                // At 100 the success layout replaces the progress view and cancelUpdate is
                // released, so the screen can be left.
                if (updatePercent == 100) {
                    if (mCurrentDevice.isNeedChangeVersion()) {
                        updateSuccess();
                        otaResultRequest(true);
                        cancelUpdate = true;
                    } else {
                        updateSuccess();
                        otaResultRequest(true);
                        cancelUpdate = true;
                    }
                }
            }

            @Override
            public void result(SIGLockResp siglockResp) {

                // Error code 1 means the lock does not support OTA and only changes the layout;
                // any other nonzero code shows the resend dialog and posts a failure record.
                if (siglockResp.errCode != 0) {
                    if (siglockResp.errCode == 1) {
                        updateFailed(MasterUpdateActivity.this.getString((R.string.str_ota_nosupport)));
                    } else {
                        showSendErrorDialog(siglockResp.errStr);
                        otaResultRequest(false);
                    }
                }
            }
        });
    }

    /**
     * Scans for a device named "DfuTarg" and starts the DFU service on its MAC; an empty MAC shows
     * the resend dialog instead.
     */
    private void getDfuMac() {
        SIGLockApi.getInstance().getDeviceMacAction("DfuTarg", new GetMacListener() {
            @Override
            public void result(SIGLockResp siglockResp, String s) {
                if (TextUtils.isEmpty(s)) {
                    showSendErrorDialog("未找到升级状态的门锁");
                } else {
                    startUpgrade(s);
                }
            }
        });
    }

    /**
     * Runs half a second later on the handler; the package at mSavePath plus mSaveName is given to
     * the DFU library as a zip, and progress comes back through dfuProgressListener.
     */
    private void startUpgrade(String mac) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("Blue", "开始升级===" + mac);
                final DfuServiceInitiator starter = new DfuServiceInitiator(mac.toUpperCase())
                        .setKeepBond(true);
                starter.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
                starter.setZip(mSavePath + mSaveName);

                // Below API 26 the service runs without a foreground notification; from 26 on, a
                // notification channel is created before starting.
                if (android.os.Build.VERSION.SDK_INT < 26) {
                    starter.setForeground(false);
                    starter.setDisableNotification(true);
                } else {
                    DfuServiceInitiator.createDfuNotificationChannel(MasterUpdateActivity.this);
                }
                starter.start(MasterUpdateActivity.this, DfuService.class);
            }
        }, 500);
    }

    /**
     * DFU progress is delivered only while this screen is in the foreground; onPause removes the
     * listener again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SIGLockApi.getInstance().registerProgressListener(this, dfuProgressListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SIGLockApi.getInstance().unregisterProgressListener(this, dfuProgressListener);
    }

    /**
     * Shows msg in both the error layout and a dialog. The resend button resumes at the step that
     * failed: for tar, reset and OTA if the OTA had started, else the master transfer; for zip,
     * the DFU device scan; otherwise reset and OTA.
     */
    private void showSendErrorDialog(String msg) {
        updateFailed(msg);
        sendErrorDialog = new AlertDialog(this).builder()
                .setMsg(msg)
                .setNegativeButton(getString(R.string.str_cancel_update),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cancelUpdate = true;
                                sendErrorDialog.dismiss();
                                finish();
                            }
                        })
                .setPositiveButton(getString(R.string.str_send_again),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                updating();
                                cancelUpdate = false;
                                sendErrorDialog.dismiss();
                                if (mSaveName.endsWith("tar")) {
                                    if (isMasterSuccess) {
                                        updateFirmwareAction();
                                    } else {
                                        sendMasterUpdate();
                                    }
                                } else if (mSaveName.endsWith("zip")) {
                                    getDfuMac();
                                } else {
                                    updateFirmwareAction();
                                }

                            }
                        });
        sendErrorDialog.show();
    }

    /**
     * Cancels the SDK's current action on the lock by MAC; does nothing if no device was passed
     * in.
     */
    private void cancelAction() {
        if (mCurrentDevice == null) {
            return;
        }
        SIGLockApi.getInstance().cancelAction(mCurrentDevice.getMac());
    }

    /**
     * Runs on the looper given in onCreate, the main thread, so the download thread can update the
     * UI through it.
     */
    class MyHandler extends Handler {
        private final Context context;

        public MyHandler(Looper mainLooper, Context mainActivity) {
            super(mainLooper);
            this.context = mainActivity;
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    // Shows the message's text as a toast; msg.obj must be set.
                    case 0:
                        Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        break;
                    // 下载更新文件失败
                    case 4:
                        cancelUpdate = true;
                        showFailedDialog();
                        break;
                    // Download complete: resets the reported percent, sets the bar to 10 and hands
                    // over to the main handler's message 3.
                    case 2:
                        try {
                            download_percent = 0;
                            binding.donutProgress.setProgress(10);
                            handler.sendEmptyMessage(3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Download progress: the percent in msg.obj fills the first tenth of the bar,
                    // so 45 shows 4.5.
                    case 3:
                        binding.donutProgress.setProgress(10 * ((int) msg.obj) / 100f);
                        break;
                }

            }
        }
    }

    /**
     * Callbacks from the DFU service for zip packages. Progress maps onto 10-100 of the bar,
     * completion shows success and errors show the resend dialog, and completion and errors each
     * post an upgrade record.
     */
    private final DfuUpdateListener dfuProgressListener = new DfuUpdateListener() {

        @Override
        public void onDeviceConnecting(String deviceAddress) {
            Log.e("blue", "连接");
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            Log.e("blue", "连接成功");
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            Log.e("blue", "开始升级");
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            Log.e("blue", "onDfuProcessStarted");
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            Log.e("blue", "进入dfu模式");
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent,
                                      float speed, float avgSpeed, int currentPart, int partsTotal) {
            Log.e("blue", "升级中" + "percent" + percent + "speed===" + speed + "avgSpeed===" + avgSpeed);
            if (percent > 0) {
                // Example: 50 percent gives 10 + 0.5 × 90 = 55.
                binding.donutProgress.setProgress(10f + percent / 100f * 90f);
            }
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            Log.e("blue", "升级完成");

            // Releasing cancelUpdate lets the user leave the screen after success.
            cancelUpdate = true;
            updateSuccess();
            otaResultRequest(true);
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            Log.e("blue", "取消升级");
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType,
                            String message) {
            Log.e("blue", "升级失败" + message);
            cancelUpdate = true;
            showSendErrorDialog();
            otaResultRequest(false);
        }
    };

    /**
     * Posts the upgrade record with status "3" for success or "-1" for failure, and start and end
     * times in seconds since the epoch; it is sent through the presenter, whose reply lands in
     * notifyOTAResult.
     */
    private void otaResultRequest(boolean isSuccess) {
        final OTASuccessRequest req = new OTASuccessRequest();
        OTASuccessRequest.UpgradeRecordBean upgradeRecordBean = new OTASuccessRequest.UpgradeRecordBean();
        upgradeRecordBean.setDeviceid(deviceId);
        upgradeRecordBean.setVersion(newVersion);
        upgradeRecordBean.setStatus(isSuccess ? 3 + "" : -1 + "");
        upgradeRecordBean.setStart_time(startTime + "");
        upgradeRecordBean.setEnd_time(new Date().getTime() / 1000 + "");
        req.setUpgrade_record(upgradeRecordBean);
        mOTAPresenter.otaResultAction(req);
    }

    /**
     * Asks the lock for its master version. An empty answer, or one that differs from versionName
     * ignoring case, sends the master firmware after a second; a match skips it and goes to reset
     * and OTA.
     */
    private void readMasterVerison() {
        SIGLockApi.getInstance().readMasterAction(mCurrentDevice, new ReadMasterListener() {
            @Override
            public void result(SIGLockResp siglockResp, String s) {
                if (TextUtils.isEmpty(s)) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    if (s.equalsIgnoreCase(versionName)) {
                        handler.sendEmptyMessageDelayed(6, 1000);
                    } else {
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
            }
        });
    }

    /**
     * Reads the device and version details from the intent and wires the views; nothing is sent to
     * the lock until the update button is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_lock);
        Intent intent = getIntent();
        // The device extra must be present, since its device id is read on the next line.
        mCurrentDevice = (DevicesListResult.DevicesBean) intent.getSerializableExtra("extra_gateban");
        deviceId = mCurrentDevice.getDeviceid();
        curVersion = getIntent().getStringExtra("curversion");
        newVersion = getIntent().getStringExtra("newversion");
        info = getIntent().getStringExtra("info");
        isUpdating = getIntent().getBooleanExtra("isUpdating", false);
        url = getIntent().getStringExtra("url");
        // The saved file name comes from the URL, so its extension decides the upgrade path later.
        mSaveName = StringUtils.getUrlFileName(url);
        startTime = new Date().getTime() / 1000;

        binding.layToolbar.toolbar.setTitle("");
        binding.layToolbar.tvTitle.setText("版本升级");
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.setTitle("门锁版本升级");
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        // Replaces the navigation listener set above, so the toolbar back arrow is refused while
        // cancelUpdate is false.
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cancelUpdate) {
                    showToast("正在升级，请耐心等待...");
                } else {
                    finish();
                }
            }
        });
        if (TextUtils.isEmpty(curVersion)) {
            binding.tvCurVersion.setText("当前版本：未知");
        } else {
            binding.tvCurVersion.setText("当前版本：" + curVersion);
        }
        binding.tvNewVersion.setText("最新版本：" + newVersion);
        binding.tvInfo.setText("版本信息：" + info);
        binding.tvAlreadyNew.setText("当前版本：" + newVersion);
        binding.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                update();
            }
        });

        // Master transfer status, master version, OTA progress and OTA failure can also arrive as
        // broadcasts; the receiver is unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sigsteward_ota_progress_action");
        intentFilter.addAction("sigsteward_ota_update_failed_action");
        intentFilter.addAction("sigstewardmaster_update_status_action");//更新MASTER_Status
        intentFilter.addAction("sigapartment_gateban_master_version");//获取MASTER 版本号
        registerReceiver(updateBroadcastReceiver, intentFilter);
        // Created here on the main thread's looper, so messages from the download thread are
        // handled on the UI thread.
        myHandler = new MyHandler(Looper.myLooper(), this);

        mOTAPresenter = new OTAResultPresenterImpl(this);
        binding.tvState.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Leaving is refused with a toast while an upgrade step runs.
        if (!cancelUpdate) {
            showToast("正在升级，请耐心等待...");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 升级失败
     */
    private void updateFailed(String msg) {
        // Switches to the error layout with msg and a retry label; tapping the message opens the
        // FAQ screen.
        isUpdating = true;
        binding.layBeginUpdate.setVisibility(View.GONE);
        binding.layUpdateErr.setVisibility(View.VISIBLE);
        binding.tvErrResult.setText(msg);
        binding.layUpdating.setVisibility(View.GONE);
        binding.btnUpdate.setText("再次升级");
        binding.tvErrResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MasterUpdateActivity.this, FaqActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 升级中
     */
    private void updating() {
        // Shows the in-progress layout and marks work as running, which the download loop needs
        // before it starts reading.
        cancelUpdate = false;
        binding.layBeginUpdate.setVisibility(View.GONE);
        binding.layUpdateErr.setVisibility(View.GONE);
        binding.layUpdating.setVisibility(View.VISIBLE);
        startRotate();
        binding.btnUpdate.setVisibility(View.GONE);
    }

    /**
     * 升级成功
     */
    private void updateSuccess() {
        // Shows the result layout and hides every control, so no further upgrade can be started
        // from this screen.
        isUpdating = true;
        binding.layBeginUpdate.setVisibility(View.GONE);
        binding.layUpdateErr.setVisibility(View.GONE);
        binding.layUpdating.setVisibility(View.GONE);
        binding.btnUpdate.setVisibility(View.GONE);
        binding.layUpdateResult.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a fresh run: shows the progress layout, resets the bar to 0, empties the download
     * folder and begins the download. updating runs first so that cancelUpdate is already false
     * when the download loop checks it.
     */
    private void update() {
        updating();
        android.os.Message msg = myHandler.obtainMessage(3, Integer.valueOf(0));
        myHandler.sendMessage(msg);
        SdCardUtil.DeleteAllPackages(mSavePath);
        downFile(url);
        binding.tvHint.setText(R.string.str_updating);
    }

    private void startRotate() {
        // 加载动画
        Animation animation = AnimationUtils.loadAnimation(MasterUpdateActivity.this,
                R.anim.rotate);
        // 添加匀速转动动画
        LinearInterpolator lir = new LinearInterpolator();
        animation.setInterpolator(lir);
    }

    /**
     * Shown when the download fails; the download-again button resets count so the percent starts
     * from 0, then downloads again without clearing the folder.
     */
    private void showFailedDialog() {
        updateFailed(getResources().getString(R.string.str_hardware_download_failed));
        downloadFailedDialog = new AlertDialog(this).builder()
                .setMsg(getResources().getString(R.string.str_hardware_download_failed))
                .setNegativeButton(getResources().getString(R.string.str_cancel_update),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cancelUpdate = true;
                                finish();
                            }
                        })
                .setPositiveButton(getResources().getString(R.string.str_download_again),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cancelUpdate = false;
                                updating();
                                downloadFailedDialog.dismiss();
                                count = 0;
                                downFile(url);
                            }
                        });
        downloadFailedDialog.show();
    }

    /**
     * Works like the version that takes a message, but shows the generic send-error text; used
     * after master transfer, DFU or broadcast failures.
     */
    private void showSendErrorDialog() {
        updateFailed(getString(R.string.str_send_error));
        sendErrorDialog = new AlertDialog(this).builder()
                .setMsg(getString(R.string.str_send_error))
                .setNegativeButton(getString(R.string.str_cancel_update),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cancelUpdate = true;
                                sendErrorDialog.dismiss();
                                finish();
                            }
                        })
                .setPositiveButton(getString(R.string.str_send_again),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                updating();
                                cancelUpdate = false;
                                sendErrorDialog.dismiss();
                                if (mSaveName.endsWith("tar")) {
                                    if (isMasterSuccess) {
                                        updateFirmwareAction();
                                    } else {
                                        sendMasterUpdate();
                                    }
                                } else if (mSaveName.endsWith("zip")) {
                                    getDfuMac();
                                } else {
                                    updateFirmwareAction();
                                }

                            }
                        });
        sendErrorDialog.show();
    }

    /**
     * Downloads url on a new thread into mSavePath/mSaveName. It reports progress to MyHandler as
     * message 3, completion as message 2, and any failure, including a non-200 status, as message
     * 4.
     */
    private void downFile(final String url) {
        new Thread() {
            public void run() {
                try {
                    HttpClient client = new DefaultHttpClient();
                    HttpGet get = new HttpGet(url);
                    HttpResponse response = client.execute(get);
                    // A non-200 reply is turned into an IOException so it takes the same failure
                    // path as a network error.
                    if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                        throw new IOException("HTTP " + response.getStatusLine().getStatusCode());
                    }
                    HttpEntity entity = response.getEntity();
                    length = entity.getContentLength();
                    kb_size = (double) length * 1.0 / 1024; // 将文件大小从byte为单位换算为kb
                    BigDecimal bg = new BigDecimal(kb_size);
                    kb_size = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    InputStream is = entity.getContent();
                    FileOutputStream fileOutputStream = null;
                    // 判断下载输入流是否为空
                    if (is != null) {
                        File file = new File(mSavePath);
                        // 判断下载目前是否存在
                        if (!file.exists() && !file.isDirectory()) {
                            file.mkdir();
                        }
                        tempFile = new File(mSavePath, mSaveName);
                        // Any earlier file of the same name is replaced.
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                        tempFile.createNewFile();
                        BufferedInputStream bis = new BufferedInputStream(is);
                        try {
                            fileOutputStream = new FileOutputStream(tempFile);
                            BufferedOutputStream bos = new BufferedOutputStream(
                                    fileOutputStream);
                            // 保存文件到指定路径
                            byte[] buf = new byte[1024];
                            int ch = -1;
                            // Reading stops early when cancelUpdate becomes true, for example from
                            // a dialog's cancel button; the partial file is then deleted below.
                            while ((ch = bis.read(buf)) != -1 && !cancelUpdate) {
                                bos.write(buf, 0, ch);
                                count += ch;
                                // Example: 512 of 2048 bytes gives 25; a message goes out only
                                // when this is at least 1 above the last reported value.
                                loadPercent = (int) (((double) count / length) * 100);
                                if ((loadPercent - download_percent) >= 1) {
                                    download_percent = loadPercent;
                                    android.os.Message msg = myHandler.obtainMessage(3,
                                            Integer.valueOf(loadPercent));
                                    myHandler.sendMessage(msg);
                                }

                            }
                            bos.flush();
                        } finally {
                            try {
                                if (fileOutputStream != null) {
                                    fileOutputStream.close();
                                }
                            } finally {
                                bis.close();
                            }
                        }

                    }
                    // Only a download that was not cancelled goes on to unpacking or sending.
                    if (!cancelUpdate) {
                        android.os.Message msg1 = myHandler
                                .obtainMessage(2, tempFile);
                        myHandler.sendMessage(msg1);
                    } else {
                        tempFile.delete();
                    }
                } catch (ClientProtocolException e) {
                    android.os.Message msg = myHandler.obtainMessage(4,
                            "下载更新文件失败");
                    myHandler.sendMessage(msg);
                } catch (IOException e) {
                    android.os.Message msg = myHandler.obtainMessage(4,
                            "下载更新文件失败");
                    myHandler.sendMessage(msg);
                } catch (Exception e) {
                    android.os.Message msg = myHandler.obtainMessage(4,
                            "下载更新文件失败");
                    myHandler.sendMessage(msg);
                }
            }
        }.start();
    }

    /**
     * Resets the lock through the SDK, then starts the OTA a second later through message 5.
     * Pending 5s are removed first, so repeated reset results start only one OTA.
     */
    private void updateFirmwareAction() {
        SIGLockApi.getInstance().resetLockAction(mCurrentDevice, new ResetLockListener() {
            @Override
            public void result(SIGLockResp siglockResp) {
                handler.removeMessages(5);
                handler.sendEmptyMessageDelayed(5, 1000);
            }
        });
    }

    /**
     * Sends master.bin from the unpacked folder and maps its progress onto 20-70 of the bar, so 50
     * percent shows 45, with a five-minute timeout as message 4. Success moves on to reset and
     * OTA; failure shows the resend dialog and posts a failure record.
     */
    private void sendMasterUpdate() {
        MasterUpdateActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.tvHint.setText("正在升级中...");
            }
        });
        handler.removeMessages(4);
        handler.sendEmptyMessageDelayed(4, 300000);
        SIGLockApi.getInstance().startMasterUpdateAction(mCurrentDevice, mSavePath + "SLX4_master/", "master.bin", new MasterUpdateListener() {
            @Override
            public void masterUpdateProgress(int percent) {
                binding.donutProgress.setProgress(percent / 100f * 50f + 20f);
            }

            @Override
            public void result(SIGLockResp siglockResp) {
                handler.removeMessages(4);
                if (siglockResp.errCode == 0) {
                    binding.donutProgress.setProgress(70f);
                    handler.sendEmptyMessageDelayed(6, 1000);
                } else {
                    cancelUpdate = true;
                    showSendErrorDialog();
                    otaResultRequest(false);
                }
            }
        });

    }

    /**
     * Handles the same upgrade events when they come as broadcasts; each broadcast first removes
     * any pending message 0.
     */
    private BroadcastReceiver updateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (handler != null) {
                handler.removeMessages(0);
            }
            if (intent.getAction().equals("sigsteward_reset_lock_action")) {
                handler.removeMessages(5);
                handler.sendEmptyMessageDelayed(5, 1000);
            } else if (intent.getAction().equals("sigapartment_gateban_master_version")) {
                String versionName = intent.getStringExtra("version");
                if (TextUtils.isEmpty(versionName)) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    // The first character of the lock's version is dropped, then the major and
                    // minor parts are compared with versionName. Example: "V2.3" against "2.5" has
                    // equal majors and 5 > 3, so the master firmware is sent; an equal or newer
                    // lock version goes straight to reset and OTA. Both strings need at least two
                    // numeric dot-separated parts.
                    String[] vs = versionName.substring(1).split("\\.");
                    String[] vs1 = MasterUpdateActivity.this.versionName.split("\\.");
                    if (Integer.valueOf(vs1[0]) > Integer.valueOf(vs[0])) {
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else if (Integer.valueOf(vs1[0]).equals(Integer.valueOf(vs[0])) && Integer.valueOf(vs1[1]) > Integer.valueOf(vs[1])) {
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        updateFirmwareAction();
                    }
                }
            } else if (intent.getAction().equals("sigstewardmaster_update_status_action")) {
                // A positive percent is master transfer progress on 20-70 of the bar; otherwise
                // the intent carries the final result, with 0 meaning success.
                final int percent = intent.getIntExtra("extra_ota_progress", -1);
                if (percent > 0) {
                    binding.donutProgress.setProgress(20f + percent / 100f * 50f);
                } else {
                    handler.removeMessages(4);
                    int result = intent.getIntExtra("result", -1);

                    if (result == 0) {
                        binding.donutProgress.setProgress(70f);
                        handler.sendEmptyMessageDelayed(6, 1000);
                    } else {
                        cancelUpdate = true;
                        showSendErrorDialog();
                        otaResultRequest(false);
                    }
                }
            } else if (intent.getAction().equals("sigsteward_ota_progress_action")) {
                // OTA progress broadcast, mapped like startOtaAction onto 70-100; rate and time
                // are only stored.
                updatePercent = intent.getIntExtra("percent", 0);
                sendrate = intent.getIntExtra("rate", 0);
                sendtime = intent.getIntExtra("time", 0);
                if (updatePercent > 0) {

                    MasterUpdateActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.tvHint.setText("正在升级中...");
                            handler.removeMessages(2);
                        }
                    });
                    if (mCurrentDevice.isNeedChangeVersion()) {
                        binding.donutProgress.setProgress(70f + updatePercent / 100f * 30f);
                    } else {
                        binding.donutProgress.setProgress(70f + updatePercent / 100f * 30f);
                    }
                }
                Log.e("mP", "updatePercent===" + updatePercent);
                if (updatePercent == 100) {
                    if (mCurrentDevice.isNeedChangeVersion()) {
                        updateSuccess();
                        otaResultRequest(true);
                        cancelUpdate = true;
                    } else {
                        updateSuccess();
                        otaResultRequest(true);
                        cancelUpdate = true;
                    }
                }
            } else if (intent.getIntExtra("extra_failed_code", 1) == 1) {
                updateFailed(MasterUpdateActivity.this.getString((R.string.str_ota_nosupport)));
            } else {
                showSendErrorDialog();
                otaResultRequest(false);
            }
        }
    };

    /**
     * 将 tar 文件解压到 outputDir 目录下.
     */
    public void doUnTarGz(File tarGzFile, String outputDir) throws IOException {
        // Shows the unpacking hint and starts the message 2 creep. It then unpacks the plain tar
        // into outputDir and scans the top level for a name containing "_", taking the part after
        // the first "_" as versionName; "x_1.2" yields "1.2".
        MasterUpdateActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.tvHint.setText("解压中...");
                handler.sendEmptyMessage(2);
            }
        });
        TarArchiveInputStream tarIn = null;
        FileInputStream fis;
        byte[] buffer = new byte[1024];
        fis = new FileInputStream(tarGzFile);
        tarIn = new TarArchiveInputStream(new BufferedInputStream(fis));
        try {
            // Entries whose canonical path falls outside outputDir, such as names beginning with
            // "../", are skipped.
            String outputPath = new File(outputDir).getCanonicalPath() + File.separator;
            TarArchiveEntry tarEntry = null;
            while ((tarEntry = tarIn.getNextTarEntry()) != null) {
                File tempFile1 = new File(outputDir + "/" + tarEntry.getName());
                // 跳过指向解压目录之外的条目
                if (!tempFile1.getCanonicalPath().startsWith(outputPath)) {
                    continue;
                }
                if (tarEntry.isDirectory()) {
                    tempFile1.mkdirs();
                } else {
                    File parent = tempFile1.getParentFile();
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                    // Each file entry is copied until the archive stream reports the end of that
                    // entry.
                    FileOutputStream fos = new FileOutputStream(tempFile1);
                    BufferedOutputStream dest = new BufferedOutputStream(fos);
                    try {
                        int count;
                        while ((count = tarIn.read(buffer)) != -1) {
                            dest.write(buffer, 0, count);
                        }
                        dest.flush();
                    } finally {
                        dest.close();
                    }
                }
            }
        } finally {
            tarIn.close();
        }
        File tarFolder = new File(outputDir);
        for (File file : tarFolder.listFiles()) {
            if (file.getName().contains("_")) {
                String[] split = file.getName().split("_");
                versionName = split[1];
                if (!TextUtils.isEmpty(versionName)) {
                    isNeedCheckVersion = true;
                    break;
                }
            }
        }
    }

    /**
     * Set by doUnTarGz when a versioned file is found; read by message 3 right after unpacking.
     */
    private boolean isNeedCheckVersion = false;

    /**
     * Unregisters the broadcasts, drops pending step messages 0 to 6 and then releases the
     * presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (updateBroadcastReceiver != null)
            unregisterReceiver(updateBroadcastReceiver);
        handler.removeMessages(0);
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        handler.removeMessages(5);
        handler.removeMessages(6);
        mOTAPresenter.release();
    }

    /**
     * Presenter callbacks for the posted upgrade record; both are empty, so the reply and any
     * error are ignored.
     */
    @Override
    public void showError(String error) {

    }

    @Override
    public void notifyOTAResult(SimpleResult otaResult) {

    }
}
