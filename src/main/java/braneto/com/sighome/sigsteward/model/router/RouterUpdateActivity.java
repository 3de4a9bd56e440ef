/*
 * Android screen that follows a router firmware update. A CycleTimerTask ticks every 3000 ms and
 * asks for the update status; until the download is marked finished, it also asks for download
 * sizes and rate. Presenter callbacks update the shared progress fields and views, and a Handler
 * moves the bar toward each new percentage one step at a time. The status code picks the failed,
 * downloading, installing or success view, and every terminal outcome cancels the timer. The retry
 * path notifies the router again and restarts polling from zero; onDestroy cancels the timer and
 * releases the four presenters.
 */
package braneto.com.sighome.sigsteward.model.router;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.CycleTimerTask;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityRouterUpdateBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.CancelUpdateRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeviceNeedRomoteUpdateRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.NotifyDeviceUpdateRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.RouterDownloadInfoRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.CancelUpdateResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DeviceNeedRomoteUpdateResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.NotifyDeviceUpdateResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.RouterDownloadInfoResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.entity.RouterUpdateEntity;
import braneto.com.sighome.sigsteward.presenter.CancelUpdatePresenter;
import braneto.com.sighome.sigsteward.presenter.NotifyUpdateDevicePresenter;
import braneto.com.sighome.sigsteward.presenter.QueryNeedUpdateDevicePresenter;
import braneto.com.sighome.sigsteward.presenter.RouterDownloadInfoPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.CancelUpdatePresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.NotifyUpdateDevicePresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.QueryNeedUpdateDevicePresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.RouterDownloadInfoPresenterImpl;
import braneto.com.sighome.sigsteward.utils.AnimationUtil;
import braneto.com.sighome.sigsteward.utils.DigitUtil;
import braneto.com.sighome.sigsteward.utils.FlowUtils;
import braneto.com.sighome.sigsteward.view.CancelUpdateView;
import braneto.com.sighome.sigsteward.view.NotifyUpdateDeviceView;
import braneto.com.sighome.sigsteward.view.QueryNeedUpdateDeviceView;
import braneto.com.sighome.sigsteward.view.RouterDownloadInfoView;

/**
 * 路由器固件更新
 */
public class RouterUpdateActivity extends BaseActivity implements
        RouterDownloadInfoView,
        CancelUpdateView,
        QueryNeedUpdateDeviceView,
        NotifyUpdateDeviceView {
    /**
     * Poll period in ms; the handler also spreads each progress animation over this same span so
     * the bar arrives about when the next poll lands.
     */
    private static final int DOWNLOAD_INIERVAL = 3000;//路由器下载流量信息轮询
    private ActivityRouterUpdateBinding binding;
    private RouterUpdateEntity mRouterUpdate;
    private RouterDownloadInfoPresenter downloadInfoPresenter;
    private CancelUpdatePresenter cancelUpdatePresenter;
    private QueryNeedUpdateDevicePresenter needUpdateDevicePresenter;
    private NotifyUpdateDevicePresenter notifyPresenter;
    /**
     * Latest target percentage (0 to 100) worked out from the router's loaded and total sizes.
     */
    private int progress_total = 0;
    /**
     * Percentage currently drawn on the bar, raised by one per handler step until it reaches
     * progress_total.
     */
    private int progress_current = 0;
    /**
     * Gap between target and shown value when the target was last set; it divides the poll period
     * into equal step delays.
     */
    private int progress_det = 0;
    /**
     * Once true, ticks stop requesting download info; it is set at 100 percent, in the installing
     * state and after a failed cancel, and cleared by the retry button.
     */
    private boolean isDownloaded = false;
    /**
     * Created lazily and reused, so a retry restarts the same timer rather than adding a second
     * one.
     */
    private CycleTimerTask task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_router_update);
        // The entity must arrive in the "update" extra, since its name is read on the next lines
        // without a null check.
        mRouterUpdate = (RouterUpdateEntity) getIntent().getSerializableExtra("update");
        binding.layToolbar.toolbar.setTitle("");
        binding.layToolbar.tvTitle.setText(mRouterUpdate.getName());
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        DeviceActivity.isLock = false;
        cancelUpdatePresenter = new CancelUpdatePresenterImpl(this);
        downloadInfoPresenter = new RouterDownloadInfoPresenterImpl(this);
        needUpdateDevicePresenter = new QueryNeedUpdateDevicePresenterImpl(this);
        notifyPresenter = new NotifyUpdateDevicePresenterImpl(this);
        // Max of 100 matches the percentage scale used for progress_total.
        binding.downloadProgress.setMax(100);
        binding.tvUpdateHint.setText(Html.fromHtml(getResources().getString(R.string.str_router_download_not_power_off)));
        // Polling starts as soon as the screen opens, so the first status arrives without user
        // action.
        setUpdateProgressTask();
        binding.btnReUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides itself and clears isDownloaded so ticks request download info again
                // once the router accepts the new update request.
                binding.btnReUpdate.setVisibility(View.GONE);
                isDownloaded = false;
                noticeUpdateRouter();
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消下载
                cancelDownload();
            }
        });
    }

    /**
     * Stores the new target and gap, then starts stepping after 500 ms. Example: shown 20, new
     * target 50 gives a gap of 30, so each step waits 3000/30 = 100 ms and the bar reaches 50
     * after about 3 s.
     */
    private void updateProgress(int progress) {
        progress_total = progress;
        progress_det = progress_total - progress_current;
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    private void setUpdateProgressTask() {
        //设置固件更新进度轮询
        if (task == null) {
            task = new CycleTimerTask() {
                @Override
                public void onTick() {
                    // Status is checked on every tick, while download info is only requested until
                    // the download is known to be complete.
                    requestUpdateProgress();
                    if (!isDownloaded)
                        requestDownLoadInfo();

                }
            };
            task.setMills(DOWNLOAD_INIERVAL);
        }
        task.start();
    }

    public void requestDownLoadInfo() {
        //请求路由器下载信息
        RouterDownloadInfoRequest downloadInfoRequest = new RouterDownloadInfoRequest();
        downloadInfoPresenter.queryRouterDownloadInfoAction(downloadInfoRequest);
    }

    private void requestUpdateProgress() {
        //请求路由器下载进度
        DeviceNeedRomoteUpdateRequest request = new DeviceNeedRomoteUpdateRequest();
        request.setDeviceid(BaseApplication.getInstance().getDeviceId_2());
        // The auth id is the part of the request's session id before the first '+', or the whole
        // id if it has no '+'.
        request.setAuthid(request.getSessionid().split("\\+")[0]);
        needUpdateDevicePresenter.queryNeedUpdateDeviceAction(request);
    }

    private void cancelDownload() {
        //发送取消下载信息
        SimplePrompt.getIntance().showLoadingMessage(this, getResources().getString(R.string.str_canceling), true);
        CancelUpdateRequest cancelUpdateRequest = new CancelUpdateRequest();
        cancelUpdatePresenter.cancelUpdateAction(cancelUpdateRequest);
    }

    private void noticeUpdateRouter() {
        //通知路由器刷新固件
        SimplePrompt.getIntance().showLoadingMessage(this, getResources().getString(R.string.str_request_router_update), true);
        NotifyDeviceUpdateRequest notifyDeviceUpdateRequest = new NotifyDeviceUpdateRequest();
        // The auth id is derived from the session id the same way as in requestUpdateProgress.
        notifyDeviceUpdateRequest.setAuthid(notifyDeviceUpdateRequest.getSessionid().split("\\+")[0]);
        List<NotifyDeviceUpdateRequest.DevicesBean> deviceList = new ArrayList<>();
        // Only the current device, from getDeviceId_2, is put in the list to be updated.
        deviceList.add(new NotifyDeviceUpdateRequest.DevicesBean(BaseApplication.getInstance().getDeviceId_2()));
        notifyDeviceUpdateRequest.setDevices(deviceList);
        notifyPresenter.notifyUpdateDeviceAction(notifyDeviceUpdateRequest);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //更新progress内当前进度
                    binding.downloadProgress.setProgress(progress_current);
                    if (progress_det == 0) return;
                    // If the target drops below the shown value, the chain simply stops and the
                    // bar keeps its higher value.
                    if (progress_current < progress_total) {
                        progress_current++;
                        mHandler.sendEmptyMessageDelayed(0, DOWNLOAD_INIERVAL / progress_det);
                    }
                    break;
                // Sent 500 ms after the bar is filled, so 100 percent is visible briefly before
                // the progress area is hidden.
                case 1:
                    binding.layoutProgress.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Stops the spinning indicator and shows the retry button with the given reason; it leaves the
     * timer alone, so callers cancel it themselves.
     */
    private void updateFailedView(int tipRes) {
        binding.ivUpdateRouter.setImageResource(R.mipmap.image_router_update_failed);
        binding.ivUpdateProgress.clearAnimation();
        binding.ivUpdateProgress.setVisibility(View.INVISIBLE);
        binding.tvUpdateContent.setVisibility(View.INVISIBLE);
        binding.btnReUpdate.setVisibility(View.VISIBLE);
        binding.tvUpdateHint.setText(tipRes);
    }

    /**
     * Unlike the failure view, this also hides the download alarm icon and the retry button.
     */
    private void updateSuccessView() {
        binding.ivUpdateRouter.setImageResource(R.mipmap.image_router_update_success);
        binding.ivDownloadAlarm.setVisibility(View.INVISIBLE);
        binding.ivUpdateProgress.clearAnimation();
        binding.ivUpdateProgress.setVisibility(View.INVISIBLE);
        binding.tvUpdateContent.setVisibility(View.INVISIBLE);
        binding.btnReUpdate.setVisibility(View.INVISIBLE);
        binding.tvUpdateHint.setText(R.string.str_router_update_success);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before the presenters are released, so no tick can start a
        // request through a released presenter.
        if (task != null)
            task.cancel();
        if (downloadInfoPresenter != null)
            downloadInfoPresenter.release();
        if (cancelUpdatePresenter != null)
            cancelUpdatePresenter.release();
        if (needUpdateDevicePresenter != null)
            needUpdateDevicePresenter.release();
        if (notifyPresenter != null)
            notifyPresenter.release();
    }

    private void sendUpdateSuccess() {
        //发送更新成功广播
        Intent intent = new Intent("action_router_update_success");
        sendBroadcast(intent);
    }

    private void updateDownloadView() {
        //更新下载视图
        binding.tvSpeed.setText(DigitUtil.formatDouble("#.##", mRouterUpdate.getSpeed().getValue()) + mRouterUpdate.getSpeed().getUnit() + "/S");
        binding.tvStatus.setText(DigitUtil.formatDouble("#.##", mRouterUpdate.getDownedSize().getValue()) + mRouterUpdate.getDownedSize().getUnit() + "/"
                + DigitUtil.formatDouble("#.##", mRouterUpdate.getVerSize().getValue()) + mRouterUpdate.getVerSize().getUnit());
        // progress_total already holds the new target at this point; the call only recomputes the
        // gap and starts the animation.
        updateProgress(progress_total);
    }

    /**
     * Despite its name, this shows the installing view, the same one as status "4", and stops
     * download-info polling; it runs after a cancel request fails.
     */
    public void responseFailed() {
        isDownloaded = true;
        binding.layoutProgress.setVisibility(View.GONE);
        binding.tvUpdateContent.setVisibility(View.VISIBLE);
        binding.tvUpdateContent.setText(getResources().getString(R.string.str_router_update_installing));
        binding.tvUpdateHint.setText(Html.fromHtml(getResources().getString(R.string.str_router_update_not_power_off)));
        binding.ivUpdateRouter.setImageResource(R.mipmap.icon_router_update);
    }

    @Override
    public void queryRouterDownloadInfo(RouterDownloadInfoResult result) {
        // Any error code other than "0" goes to HttpErrorHandler and leaves progress and views
        // unchanged.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), !TextUtils.isEmpty(result.getErrmsg()) ? result.getErrmsg() : "", true, this);
        } else {
            binding.layoutProgress.setVisibility(View.VISIBLE);
            if (!result.getInfo().getVersize().equals("0"))
                progress_total = (int) (Long.valueOf(result.getInfo().getVerloaded_size()) * 100 / Long.valueOf(result.getInfo().getVersize()));
            mRouterUpdate.setVerSize(FlowUtils.getFlowEntity(Long.valueOf(result.getInfo().getVersize())));
            mRouterUpdate.setDownedSize(FlowUtils.getFlowEntity(Long.valueOf(result.getInfo().getVerloaded_size())));
            mRouterUpdate.setSpeed(FlowUtils.getFlowEntity(Long.valueOf(result.getInfo().getRate())));
            // Below 100 the bar animates toward the new target; at 100 or more the download is
            // treated as finished.
            if (progress_total < 100) {
                updateDownloadView();
            } else {
                isDownloaded = true;
                if (binding.layoutProgress.getVisibility() == View.VISIBLE) {
                    // Pending animation steps are dropped so they cannot redraw a lower value over
                    // the full bar set just below.
                    mHandler.removeMessages(0);
                    binding.tvSpeed.setText(DigitUtil.formatDouble("#.##", mRouterUpdate.getSpeed().getValue()) + mRouterUpdate.getSpeed().getUnit() + "/S");
                    binding.tvStatus.setText(DigitUtil.formatDouble("#.##", mRouterUpdate.getDownedSize().getValue()) + mRouterUpdate.getDownedSize().getUnit() + "/"
                            + DigitUtil.formatDouble("#.##", mRouterUpdate.getVerSize().getValue()) + mRouterUpdate.getVerSize().getUnit());
                    binding.downloadProgress.setProgress(100);
                    mHandler.sendEmptyMessageDelayed(1, 500);
                }

            }
        }
    }

    @Override
    public void cancelUpdate(CancelUpdateResult result) {
        // The cancel loading prompt is closed whatever the outcome.
        SimplePrompt.getIntance().dismiss();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), !TextUtils.isEmpty(result.getErrmsg()) ? result.getErrmsg() : "", true, this);
            // A rejected cancel leaves the update running, so the screen switches to the
            // installing view.
            responseFailed();
        } else {
            SimplePrompt.getIntance().showSuccessMessage(this, getResources().getString(R.string.str_cancel_success));
            // back() runs only after the user dismisses the success message.
            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    back();
                }
            });
        }
    }

    @Override
    public void cancelFailed(String s) {
        SimplePrompt.getIntance().dismiss();
        responseFailed();
    }

    @Override
    public void queryNeedUpdateDevice(DeviceNeedRomoteUpdateResult result) {
        // A server error ends the update display: the failure view is shown and polling stops.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), !TextUtils.isEmpty(result.getErrmsg()) ? result.getErrmsg() : "", true, this);
            if (task != null) {
                updateFailedView(R.string.str_update_error_unknow);
                task.cancel();
            }
            return;
        }
        //解析list数组内容
        if (result.getDevices().size() == 0) {
            task.cancel();//返回为空时默认成功
            updateSuccessView();
            sendUpdateSuccess();
            return;
        }
        // Only the first device's status is read, matching the single device sent in
        // noticeUpdateRouter.
        String stateStr = result.getDevices().get(0).getStatus();
        switch (stateStr) {
            case "-1"://未知错误
                updateFailedView(R.string.str_update_error_unknow);
                binding.tvUpdateContent.setVisibility(View.GONE);
                task.cancel();
                break;
            case "-2"://升级包下载失败
                binding.layoutProgress.setVisibility(View.GONE);
                updateFailedView(R.string.str_update_error_download_error);
                binding.tvUpdateContent.setVisibility(View.GONE);
                task.cancel();
                break;
            case "-3"://固件校验失败
                updateFailedView(R.string.str_update_error_verify_failed);
                task.cancel();
                break;
            // Polling continues here and the indicator keeps rotating; the download-info requests
            // keep the numbers current.
            case "2"://固件下载中
                binding.tvUpdateContent.setVisibility(View.VISIBLE);
                binding.tvUpdateContent.setText(getResources().getString(R.string.str_firm_ware_downloading));
                binding.tvUpdateHint.setText(Html.fromHtml(getResources().getString(R.string.str_router_download_not_power_off)));
                binding.ivUpdateRouter.setImageResource(R.mipmap.icon_down_tag);
                binding.ivUpdateProgress.setVisibility(View.VISIBLE);
                AnimationUtil.rotate(binding.ivUpdateProgress);
                break;
            case "3"://更新完成
                updateSuccessView();
                task.cancel();
                sendUpdateSuccess();
                break;
            // Polling continues so a later "3" or error can be seen, but download-info requests
            // stop.
            case "4"://正在升级
                isDownloaded = true;
                binding.layoutProgress.setVisibility(View.GONE);
                binding.tvUpdateContent.setVisibility(View.VISIBLE);
                binding.tvUpdateContent.setText(getResources().getString(R.string.str_router_update_installing));
                binding.tvUpdateHint.setText(Html.fromHtml(getResources().getString(R.string.str_router_update_not_power_off)));
                binding.ivUpdateRouter.setImageResource(R.mipmap.icon_router_update);
                break;
            // Any code not listed above is shown as an unknown failure and ends polling.
            default://其它错误
                updateFailedView(R.string.str_update_error_unknow);
                task.cancel();
                break;
        }

    }

    /**
     * A failed status request is treated as a failed update and stops polling, as with a server
     * error code.
     */
    public void queryErr(String s) {
        if (task != null) {
            updateFailedView(R.string.str_update_error_unknow);
            task.cancel();
        }
    }

    @Override
    public void showErr(String s) {
        // Only closes the loading prompt; no message is shown.
        SimplePrompt.getIntance().dismiss();
    }

    @Override
    public void notifyUpdateDevice(NotifyDeviceUpdateResult result) {
        // Closes the "requesting update" prompt opened by noticeUpdateRouter.
        SimplePrompt.getIntance().dismiss();
        //解析状态码
        if (!result.getErrcode().equals("0")) {
            // On rejection the timer is not restarted and the retry button stays hidden, because
            // the retry click already hid it.
            HttpErrorHandler.handlerError(result.getErrcode(), !TextUtils.isEmpty(result.getErrmsg()) ? result.getErrmsg() : "", true, this);
        } else {
            //不做提示，继续轮询
            setUpdateProgressTask();

            binding.downloadProgress.setProgress(0);
            progress_total = 0;
            progress_current = 0;
            progress_det = 0;
            mRouterUpdate.setVerSize(FlowUtils.getFlowEntity(0L));
            mRouterUpdate.setDownedSize(FlowUtils.getFlowEntity(0L));
            mRouterUpdate.setSpeed(FlowUtils.getFlowEntity(0L));
        }
    }

    @Override
    public void showErrMsg(String s) {
        // Closes any open prompt and shows the error text as a toast.
        SimplePrompt.getIntance().dismiss();
        showToast(s);
    }
}
