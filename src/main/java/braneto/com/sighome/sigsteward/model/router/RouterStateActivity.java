/*
 * Shows a bound router's status screen with its name, MAC, IP, firmware version and a live uptime
 * counter, and offers restart, update check, unbind, and network and Wi-Fi settings. The activity
 * is the view for three presenters created in onCreate (router info, update check, unbind), and
 * each one reports back through a callback method below. On each onResume while the router is
 * online, the activity requests router info. queryRouterInfo then writes the result into mRouter,
 * redraws the labels, seeds the uptime counter and starts a one-second handler tick; onPause stops
 * that tick. A successful unbind clears the locally stored MAC and device id, broadcasts an
 * action, and returns after a delay.
 */
package braneto.com.sighome.sigsteward.model.router;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.common.AppManager;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.common.WaveHelper;
import braneto.com.sighome.sigsteward.common.WaveView;
import braneto.com.sighome.sigsteward.databinding.ActivityRouterStateBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeviceNeedRomoteUpdateRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryRouterInfoRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.UnBindRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DeviceNeedRomoteUpdateResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRouterInfoResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.UnBindResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.entity.RouterEntity;
import braneto.com.sighome.sigsteward.model.entity.RouterUpdateEntity;
import braneto.com.sighome.sigsteward.presenter.QueryNeedUpdateDevicePresenter;
import braneto.com.sighome.sigsteward.presenter.QueryRouterInfoPresenter;
import braneto.com.sighome.sigsteward.presenter.UnBindPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.QueryNeedUpdateDevicePresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.QueryRouterInfoPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.UnBindPresenterImpl;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.QueryNeedUpdateDeviceView;
import braneto.com.sighome.sigsteward.view.QueryRouterInfoView;
import braneto.com.sighome.sigsteward.view.UnBindView;

public class RouterStateActivity extends BaseActivity implements View.OnClickListener, QueryNeedUpdateDeviceView, UnBindView, QueryRouterInfoView {
    /**
     * Set once by DataBindingUtil in onCreate; every view in the layout is reached through it.
     */
    private ActivityRouterStateBinding binding;
    private String TAG = "RouterStateActivity";
    /**
     * The entity passed in the launching intent's "router" extra. queryRouterInfo overwrites its
     * version, IP and run time in place, and it is forwarded as-is to RestartRouterActivity.
     */
    private RouterEntity mRouter;
    /**
     * Built lazily on the first unbind click and reused on later clicks.
     */
    private AlertDialog releaseDialog;
    private QueryNeedUpdateDevicePresenter needUpdateDevicePresenter;
    private RouterUpdateEntity updateEntity;
    private UnBindPresenter unBindPresenter;
    private QueryRouterInfoPresenter routerInfoPresenter;
    /**
     * Created in init. It is started in onResume only when the router is online, and cancelled in
     * onPause or when the router is offline.
     */
    private WaveHelper mWaveHelper;
    /**
     * Uptime counter passed to StringUtils.toTime. It is seeded from the server's uptime and grows
     * by one on each 1000 ms tick.
     */
    private float time;
    private static final String PUSH_STATUS_ON = "1";
    private static final String PUSH_STATUS_OFF = "0";

    /**
     * Ticks the displayed uptime once per 1000 ms by re-posting message 0 to itself. The chain
     * runs until onPause or onDestroy removes message 0.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0 is handled; any other what value is ignored.
            if (msg.what == 0) {
                time++;
                // The entity is updated as well as the label, so a later updateRouterInfo call
                // shows the latest ticked value rather than the server value.
                mRouter.setRunTime(StringUtils.toTime(time));
                binding.workingTime.setText("正常运行时长：" + mRouter.getRunTime());
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };


    /**
     * Any message sent here calls back(). UnBindSuccess uses it to leave the screen after a delay.
     */
    private Handler backHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            back();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending tick so the self-reposting chain cannot fire after the activity is
        // gone.
        handler.removeMessages(0);
        if (needUpdateDevicePresenter != null)
            needUpdateDevicePresenter.release();
        if (unBindPresenter != null)
            unBindPresenter.release();
        if (routerInfoPresenter != null)
            routerInfoPresenter.release();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_router_state);
        // onCreate and onResume read this entity directly, so the "router" extra has to be
        // supplied by the caller.
        mRouter = (RouterEntity) getIntent().getSerializableExtra("router");
        binding.layToolbar.toolbar.setTitle("");
        binding.layToolbar.tvTitle.setText(mRouter.getDeviceName());
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each presenter receives this activity as its view, so its results arrive in the callback
        // methods below.
        needUpdateDevicePresenter = new QueryNeedUpdateDevicePresenterImpl(this);
        unBindPresenter = new UnBindPresenterImpl(this);
        routerInfoPresenter = new QueryRouterInfoPresenterImpl(this);
        // Must run before onResume, because init creates mWaveHelper and onResume uses it.
        init();

        if (mRouter != null) {
            binding.routerName.setText(mRouter.getDeviceName());
            binding.MAC.setText("MAC:" + mRouter.getDeviceMac());
        }
        // Resets DeviceActivity's static isLock flag whenever this screen is created.
        DeviceActivity.isLock = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Online state is checked again on every resume. When the router is offline, no info
        // request is made, and the version and IP labels are blanked in place of stale values.
        if (mRouter.isOnline()) {
            requestRouterInfo();
            binding.ivRouter.setImageResource(R.mipmap.top_icon);
            mWaveHelper.start();
        } else {
            binding.workingTime.setText(R.string.str_offline);
            binding.tvRouterVersion.setText("");
            binding.IP.setText("");
            binding.ivRouter.setImageResource(R.mipmap.icon_offline);
            mWaveHelper.cancel();
        }
    }

    @SuppressLint("SetTextI18n")
    protected void init() {

        binding.routerName.setOnClickListener(this);
        binding.releaseBound.setOnClickListener(this);
        binding.restartRouter.setOnClickListener(this);
        binding.updateRouter.setOnClickListener(this);
        binding.tvNetSet.setOnClickListener(this);
        binding.tvWifiSet.setOnClickListener(this);
        mWaveHelper = new WaveHelper(binding.wave);
        try {
            // Any exception from the wave styling calls is printed and ignored, leaving the view's
            // default look.
            binding.wave.setBorder(0, Color.parseColor("#44FFFFFF"));
            binding.wave.setShapeType(WaveView.ShapeType.SQUARE);
            binding.wave.setWaveColor(WaveView.DEFAULT_BEHIND_WAVE_COLOR, WaveView.DEFAULT_FRONT_WAVE_COLOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Only the restart case fills this bundle.
        Bundle bundle = new Bundle();
        switch (v.getId()) {

            case R.id.release_bound://释放绑定关系
                showReleaseDailog();

                break;
            case R.id.restart_router://重启路由器
                // Restart and update both need the router online. When it is offline they show a
                // warning prompt and start nothing.
                if (mRouter.isOnline()) {
                    bundle.putSerializable("router", mRouter);
                    startActivity(this, RestartRouterActivity.class, bundle);
                } else {
                    SimplePrompt.getIntance().showWarnMessage(this, getResources().getString(R.string.str_offline_status));
                }
                break;
            case R.id.update_router://更新路由器
                if (mRouter.isOnline()) {
                    // The loading dialog stays up until queryNeedUpdateDevice or queryErr
                    // dismisses it.
                    showLoadingMessage(getResources().getString(R.string.str_check_app_version), true);
                    checkRouterVersion();
                } else {
                    SimplePrompt.getIntance().showWarnMessage(this, getResources().getString(R.string.str_offline_status));
                }

                break;
            // Network settings opens whether or not the router is online.
            case R.id.tv_net_set:
                intent = new Intent();
                intent.setClass(this, AccessNetSettingActivity.class);
                startActivity(intent);

                break;
            case R.id.tv_wifi_set:
                // Unlike restart and update, an offline router here gets an info prompt rather
                // than a warning.
                if (mRouter != null && mRouter.isOnline()) {
                    intent = new Intent();
                    intent.setClass(this, WifiSettingActivity.class);
                    startActivity(intent);
                } else {
                    SimplePrompt.getIntance().showInfoMessage(this, getString(R.string.str_offline_status));
                }


                break;
        }
    }


    /**
     * 检测路由器是否需要更新
     */
    private void checkRouterVersion() {
        // The device id comes from the application, not from mRouter. The same holds for the
        // unbind and router-info requests.
        DeviceNeedRomoteUpdateRequest request = new DeviceNeedRomoteUpdateRequest();
        request.setDeviceid(BaseApplication.getInstance().getDeviceId_2());
        needUpdateDevicePresenter.queryNeedUpdateDeviceAction(request);
    }

    private void showReleaseDailog() {
        // The positive button dismisses the dialog before sending the unbind request; the negative
        // button only dismisses it.
        if (releaseDialog == null) {
            releaseDialog = new AlertDialog(this).builder()
                    .setCancelable(true)
                    .setMsg(getResources().getString(R.string.str_release_router))
                    .setPositiveButton(getResources().getString(R.string.str_sure_no_space), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            releaseDialog.dismiss();
                            requestReleaseRouter();
                        }
                    }).setNegativeButton(getResources().getString(R.string.str_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            releaseDialog.dismiss();
                        }
                    });
        }
        releaseDialog.show();

    }

    /**
     * 解除绑定请求
     */
    private void requestReleaseRouter() {
        // The loading message is cleared by UnBindSuccess or UnBindFailed.
        showLoadingMessage(getResources().getString(R.string.str_router_releaseing), true);
        UnBindRequest request = new UnBindRequest();
        request.setDeviceid(BaseApplication.getInstance().getDeviceId_2());
        request.setPlacecode("00");
        request.setClearusrinfo("0");
        unBindPresenter.unBindAction(request);
    }

    /**
     * 请求路由信息
     */
    private void requestRouterInfo() {
        QueryRouterInfoRequest request = new QueryRouterInfoRequest();
        request.setDeviceid(BaseApplication.getInstance().getDeviceId_2());
        routerInfoPresenter.queryRouterInfoAction(request);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The wave and the tick are both stopped here. They start again on the next onResume, the
        // tick only after a fresh info response.
        mWaveHelper.cancel();
        handler.removeMessages(0);
    }

    @SuppressLint("SetTextI18n")
    private void updateRouterInfo() {

        // Reads fields that queryRouterInfo has just copied into mRouter.
        binding.workingTime.setText("正常运行时长：" + mRouter.getRunTime());
        // A null or empty address blanks the label instead of showing a bare "IP:".
        if (TextUtils.isEmpty(mRouter.getIpAddr())) {
            binding.IP.setText("");
        } else {
            binding.IP.setText("IP:" + mRouter.getIpAddr());
        }

        binding.tvRouterVersion.setText("当前版本：" + mRouter.getDeviceVersion());
    }

    @Override
    public void queryNeedUpdateDevice(DeviceNeedRomoteUpdateResult result) {
        dismissLoadingDialog();
        // Any errcode other than "0" goes to HttpErrorHandler, with an empty message when errmsg
        // is missing.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), TextUtils.isEmpty(result.getErrmsg()) ? "" : result.getErrmsg(), true, this);
            return;
        }

        // An empty device list means no update exists, so the "already newest" prompt is shown.
        if (result.getDevices().size() == 0) {
            SimplePrompt.getIntance().showSuccessMessage(this, getResources().getString(R.string.str_already_newest));
            return;
        }

        // Only the first returned device is examined.
        DeviceNeedRomoteUpdateResult.DevicesBean bean = result.getDevices().get(0);
        // An online value of "0" on that device stops the flow with an offline error.
        if (bean.getOnline().equals("0")) {
            SimplePrompt.getIntance().showErrorMessage(this, getResources().getString(R.string.str_router_offline));
            return;
        }

        String status = bean.getStatus();

        RouterUpdateEntity entity = new RouterUpdateEntity();
        entity.setStatus(bean.getStatus());
        entity.setInfo(bean.getInfo());
        entity.setName(bean.getName());
        entity.setNewVersion(bean.getNewversion());
        entity.setOnline(bean.getOnline());
        entity.setDeviceId(bean.getDeviceid());
        // The old version comes from mRouter, so it matches the latest router-info response if one
        // has arrived.
        entity.setOldVersion(mRouter.getDeviceVersion());
        Bundle bundle = new Bundle();
        bundle.putSerializable("update", entity);
        // Status "2" or "4" opens RouterUpdateActivity, and any other status, for example "1",
        // opens UpdateActivity; both receive the same "update" bundle.
        if (status.equals("2") || status.equals("4")) {
            startActivity(this, RouterUpdateActivity.class, bundle);
        } else {
            startActivity(this, UpdateActivity.class, bundle);
        }

    }

    /**
     * Error path for the update check: clears the loading dialog and shows the message as a toast.
     */
    public void queryErr(String msg) {

        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void queryRouterInfo(QueryRouterInfoResult result) {

        // No loading dialog is dismissed here because requestRouterInfo never shows one.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), TextUtils.isEmpty(result.getErrmsg()) ? "" : result.getErrmsg(), true, this);
            return;
        }

        mRouter.setDeviceVersion(result.getInfo().getVersion());
        mRouter.setIpAddr(result.getInfo().getIpv4());
        mRouter.setRunTime(StringUtils.toTime(Float.valueOf(result.getInfo().getUptime())));
        updateRouterInfo();
        // The counter starts from the same uptime that was just displayed. For example, uptime
        // "3600" sets time to 3600, and the first tick one second later shows toTime(3601).
        time = Float.valueOf(result.getInfo().getUptime());
        // onResume can call requestRouterInfo without an onPause in between, so any queued tick is
        // dropped first and only one chain runs.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void showErr(String msg) {
        // Dismisses the loading dialog and shows the error message as a toast.
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void UnBindFailed(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void UnBindSuccess(UnBindResult result) {
        // The loading dialog is cleared first, whether the server reports success or an error
        // code.
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), TextUtils.isEmpty(result.getErrmsg()) ? "" : result.getErrmsg(), true, this);
            return;
        }

        //清除本地的mac和deviceId
        getBaseApplication().setMac("");
        getBaseApplication().setDeviceId("");

        SimplePrompt.getIntance().showSuccessMessage(this, getResources().getString(R.string.str_unbound_success));
        // Closes any open DeviceActivity through AppManager's activity tracking.
        AppManager.getAppManager().finishActivity(DeviceActivity.class);

        Intent intent = new Intent();
        // Broadcasts the "release.router.action" intent.
        intent.setAction("release.router.action");
        sendBroadcast(intent);
        // Waits 2000 ms before calling back() through backHandler, so the success prompt is
        // visible before the screen closes.
        backHandler.sendEmptyMessageDelayed(0, 2000);

    }
}
