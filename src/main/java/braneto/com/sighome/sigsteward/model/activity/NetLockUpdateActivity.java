/*
 * Polls one device's remote update status every five seconds and shows the outcome, with a
 * ten-minute limit. onCreate posts the first poll at once and schedules the timeout. Each
 * timeHandler tick restarts the spinner, sends a query through the presenter and re-posts itself
 * five seconds later. The presenter calls back queryNeedUpdateDevice, which stores the result,
 * updates the icon and text, sets the application's new-version flag, and on a final state removes
 * the pending tick to end the loop. If the timeout fires first, totalHandler stops polling and
 * shows failure unless the last stored result was already a success.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.animation.ObjectAnimator;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityNetLockUpdateBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeviceNeedRomoteUpdateRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DeviceNeedRomoteUpdateResult;
import braneto.com.sighome.sigsteward.presenter.QueryNeedUpdateDevicePresenter;
import braneto.com.sighome.sigsteward.presenter.impl.QueryNeedUpdateDevicePresenterImpl;
import braneto.com.sighome.sigsteward.view.QueryNeedUpdateDeviceView;

public class NetLockUpdateActivity extends BaseActivity implements QueryNeedUpdateDeviceView {
    private ActivityNetLockUpdateBinding binding;
    private QueryNeedUpdateDevicePresenter mPresent;
    private ObjectAnimator animator;
    private String deviceid;
    private boolean isUpdating;
    /**
     * This is the latest response with errcode "0", read by the timeout check. It stays null until
     * such a response arrives.
     */
    private DeviceNeedRomoteUpdateResult updateResult;
    /**
     * 10 * 60 * 1000 = 600000 ms.
     */
    private int TOTAL_TIME = 10*60*1000;//总时长只允许升级十分钟
    /**
     * The chain continues until something calls removeMessages(0). The final-state branches, the
     * timeout and onDestroy all do.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            requestUpdateInfo();
            timeHandler.sendEmptyMessageDelayed(0, 5 * 1000);
        }
    };

    private Handler totalHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Polling is stopped before the result is judged, so no later response can change the
            // screen.
            timeHandler.removeMessages(0);
            //超时仍未升级完成则判定为失败
            if (updateResult == null || updateResult.getDevices().size() != 0) {
                // Failure is shown only when no successful response arrived, or when the last one
                // still listed devices. An empty list means success was already displayed.
                binding.imageLoading.clearAnimation();
                binding.imageLoading.setImageDrawable(getResources().getDrawable(R.mipmap.icon_parameter_failed));
                binding.tvUpdateState.setText("升级失败");
                BaseApplication.getInstance().setNewVersion(false);
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_net_lock_update);
        binding.layToolbar.toolbar.setTitle("");
        binding.layToolbar.tvTitle.setText("设备升级");
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        deviceid = getIntent().getStringExtra("deviceid");
        mPresent = new QueryNeedUpdateDevicePresenterImpl(this);
        // The first poll runs right away rather than after five seconds.
        timeHandler.sendEmptyMessage(0);
        totalHandler.sendEmptyMessageDelayed(0,TOTAL_TIME);//只允许升级十分钟
    }

    /**
     * The rotation is reloaded and restarted on every poll. The linear interpolator keeps its
     * speed even, and the final states stop it with clearAnimation.
     */
    private void startRotate() {
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(linearInterpolator);
        binding.imageLoading.startAnimation(rotateAnimation);
    }

    /**
     * 5s周期获取升级状态
     */
    public void requestUpdateInfo() {
        startRotate();
        DeviceNeedRomoteUpdateRequest request = new DeviceNeedRomoteUpdateRequest();
        request.setDeviceid(deviceid);
        mPresent.queryNeedUpdateDeviceAction(request);
    }

    @Override
    public void queryNeedUpdateDevice(DeviceNeedRomoteUpdateResult result) {
        // Of the non-"0" codes, only "200" ends polling with a failure display. Any other code is
        // ignored, so polling continues and updateResult keeps its previous value.
        if (!result.getErrcode().equals("0")) {
            if (result.getErrcode().equals("200")) {
                timeHandler.removeMessages(0);
                binding.imageLoading.clearAnimation();
                binding.imageLoading.setImageDrawable(getResources().getDrawable(R.mipmap.icon_parameter_failed));
                binding.tvUpdateState.setText("升级失败");
                BaseApplication.getInstance().setNewVersion(false);
            }
            return;
        }
        // Only successful responses are stored, so the timeout check sees the newest valid state.
        updateResult = result;
        //去更新最新版本信息
        if (updateResult.getDevices().size() != 0) {
            // Entries for other devices are skipped. If none matches deviceid, nothing changes and
            // polling goes on.
            for(int x=0;x<updateResult.getDevices().size();x++){
                if(deviceid.equals(updateResult.getDevices().get(x).getDeviceid())){
                    // The status is parsed as an integer. A negative value means failure, "3"
                    // means success and also cancels the timeout, and any other value (for example
                    // "1") keeps the in-progress text while polling continues.
                    if (Integer.valueOf(updateResult.getDevices().get(x).getStatus())<0) {
                        isUpdating = false;
                        binding.tvState.setVisibility(View.GONE);
                        binding.imageLoading.clearAnimation();
                        binding.imageLoading.setImageDrawable(getResources().getDrawable(R.mipmap.icon_parameter_failed));
                        binding.tvUpdateState.setText("升级失败");
                        BaseApplication.getInstance().setNewVersion(false);
                        timeHandler.removeMessages(0);
                    }else if (updateResult.getDevices().get(x).getStatus().equals("3")) {
                        isUpdating = false;
                        binding.tvState.setVisibility(View.GONE);
                        binding.imageLoading.clearAnimation();
                        binding.imageLoading.setImageDrawable(getResources().getDrawable(R.mipmap.icon_parameter_success));
                        binding.tvUpdateState.setText("升级成功");
                        BaseApplication.getInstance().setNewVersion(true);
                        timeHandler.removeMessages(0);
                        totalHandler.removeMessages(0);
                    } else {
                        isUpdating = true;
                        binding.tvUpdateState.setText("正在升级，请稍后...");
                        BaseApplication.getInstance().setNewVersion(false);
                    }
                }
            }

        } else {
            // An empty device list is treated as success. The timeout stays scheduled, but its
            // check finds the list empty and changes nothing.
            binding.tvState.setVisibility(View.GONE);
            binding.imageLoading.clearAnimation();
            binding.imageLoading.setImageDrawable(getResources().getDrawable(R.mipmap.icon_parameter_success));
            binding.tvUpdateState.setText("升级成功");
            BaseApplication.getInstance().setNewVersion(true);
            timeHandler.removeMessages(0);
        }
    }

    @Override
    public void showErr(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing both pending messages keeps the handlers from polling or touching views after
        // the activity is destroyed.
        timeHandler.removeMessages(0);
        totalHandler.removeMessages(0);
    }
}
