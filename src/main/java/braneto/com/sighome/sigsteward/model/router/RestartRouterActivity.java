/*
 * Lets the user reboot the router and then watches for it to come back. Tapping the image or hint
 * opens a confirmation dialog; confirming shows a loading message and sends a RestartRouterRequest
 * through the presenter, which replies via restartRouter or showErr. On errcode "0" the view
 * switches to a countdown run by RebootTask on a background thread, whose per-second ticks reach
 * the UI through mhandler, and a Wi-Fi state receiver is registered. The success view appears when
 * the countdown ends or when the phone joins a network whose SSID equals the router's device name,
 * whichever comes first.
 */
package braneto.com.sighome.sigsteward.model.router;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityRestartRouterBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.RestartRouterRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.RestartRouterResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.entity.RouterEntity;
import braneto.com.sighome.sigsteward.presenter.RestartRouterPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.RestartRouterPresenterImpl;
import braneto.com.sighome.sigsteward.tools.SystemBarTintManager;
import braneto.com.sighome.sigsteward.view.RestartRouterView;

public class RestartRouterActivity extends BaseActivity  implements View.OnClickListener,RestartRouterView{

    /**
     * Sleep per countdown step in milliseconds, so robootTime counts seconds.
     */
    private static final int ONCE_TIME = 1000;
    /**
     * Seconds left in the countdown, starting at 60; only RebootTask decrements it and nothing
     * resets it.
     */
    private int robootTime = 60;
    private AlertDialog rebootDialog;
    private RestartRouterPresenter restartRouterPresenter;
    private RouterEntity mRouter;
    private ActivityRestartRouterBinding binding;
    private boolean isRestart=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       binding= DataBindingUtil.setContentView(this,R.layout.activity_restart_router);
        // Its device name is later compared with the connected SSID in wifiReceiver.
        mRouter= (RouterEntity) getIntent().getSerializableExtra("router");
        binding.layToolbar.toolbar.setTitle("");
        binding.layToolbar.tvTitle.setText(getResources().getString(R.string.str_restart_router));
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RestartRouterActivity.this.finish();
            }
        });
        restartRouterPresenter=new RestartRouterPresenterImpl(this);
        binding.ivRestart.setOnClickListener(this);
        binding.tvRestartHint.setOnClickListener(this);
        // From KitKat on, the status bar is made translucent and tinted light blue through
        // SystemBarTintManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.color_default_light_blue);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_restart:
            case R.id.tv_restart_hint:
                showRestartDailog();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the receiver is registered together with the reboot task
        if (rebootTask != null) {
            unregisterReceiver(wifiReceiver);
        }
        if(restartRouterPresenter!=null){
            restartRouterPresenter.release();
        }
    }


    private void showRestartDailog() {
        // Built on the first tap and reused on later ones.
        if (rebootDialog == null) {
            rebootDialog = new AlertDialog(this).builder().setTitle(getResources().getString(R.string.str_restart_title))
                    .setCancelable(true).setMsg(getResources().getString(R.string.str_restart_info)).setPositiveButton(getResources().getString(R.string.str_restart_now), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rebootDialog.dismiss();
                            isRestart=true;
                            rebootRouter();
                        }
                    }).setNegativeButton(getResources().getString(R.string.str_donot_restart), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rebootDialog.dismiss();
                        }
                    });

        }
        rebootDialog.show();
    }

    /**
     * Created on the main thread with the activity, so handleMessage runs there and may touch
     * views; the message carries nothing and the text is rebuilt from robootTime.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            binding.tvRestartTime.setText(getResources().getString(R.string.str_restart_time, ""+robootTime));
        }
    };


    private void rebootRouter(){
        showLoadingMessage(getResources().getString(R.string.str_is_rebooting_router),true);
        RestartRouterRequest restartRouterRequest=new RestartRouterRequest();
        // The request carries only the device id held by the application, not anything from
        // mRouter.
        restartRouterRequest.setDeviceid(BaseApplication.getInstance().getDeviceId_2());
        restartRouterPresenter.restartRouterAction(restartRouterRequest);
    }

    private void updateRestartingView() {
        // Clearing the image's listener stops it from opening the confirmation dialog again while
        // the router restarts.
        binding.ivRestart.setOnClickListener(null);
        binding.tvRestartTime.setVisibility(View.VISIBLE);
        binding.tvRestartTime.setText(getResources().getString(R.string.str_restart_time, ""+robootTime));
        binding.tvRestartHint.setText(R.string.str_restarting);
        binding.ivRestart.setBackgroundResource(R.mipmap.background_restart_router_wait);
        binding.ivRestart.setImageResource(R.mipmap.image_router_restarting);
    }

    private void updateSuccessView() {
        binding.tvRestartTime.setVisibility(View.GONE);
        binding.tvRestartHint.setText(R.string.str_reboot_router_success);
        binding.ivRestart.setBackgroundResource(R.mipmap.background_restart_router_wait);
        binding.ivRestart.setImageResource(R.mipmap.image_router_restarting);
    }

    @Override
    public void restartRouter(RestartRouterResult result) {
        dismissLoadingDialog();
        // A non-zero errcode goes to HttpErrorHandler, with an empty string in place of a missing
        // message, and neither the countdown nor the receiver is started.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(),(TextUtils.isEmpty(result.getErrmsg()))?"":result.getErrmsg(),true,this);
            return;
        }
        updateRestartingView();
        // rebootTask is assigned before the receiver is registered because onReceive cancels it
        // and onDestroy uses it as the sign that the receiver exists.
        rebootTask = new RebootTask();
        rebootTask.execute(null, null, null);
        initBordcastReceiver();
    }

    @Override
    public void showErr(String errMsg) {
        dismissLoadingDialog();
        showToast(errMsg);
    }

    private RebootTask rebootTask;

    private class RebootTask extends AsyncTask<Object, Object, Object> {
        @Override
        protected Object doInBackground(Object... params) {
            try {
                // Example: from 60, after the first 1000 ms sleep robootTime becomes 59 and the
                // handler shows 59; after 60 steps it reaches 0 and the loop ends.
                while (robootTime > 0) {
                    Thread.sleep(ONCE_TIME);
                    robootTime--;
                    mhandler.sendEmptyMessage(0);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            updateSuccessView();
        }
    }

    private void initBordcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(wifiReceiver, intentFilter);
    }

    private BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The sticky state handed over at registration is from before the reboot, so it is
            // skipped.
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action) && !isInitialStickyBroadcast()) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (networkInfo != null) {
                    WifiManager wm = (WifiManager) BaseApplication.getInstance().getApplicationContext()
                            .getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiINfo = wm.getConnectionInfo();
                    // getSSID may wrap the name in double quotes, which are dropped before the
                    // comparison.
                    String currentSSID = (wifiINfo != null ? wifiINfo.getSSID() : "").replace("\"", "");
                    // Example: an SSID reported as "\"X\"" becomes X and matches a device name of
                    // X, which shows success and stops the countdown.
                    if (currentSSID.equals(mRouter.getDeviceName())) {
                        updateSuccessView();
                        rebootTask.cancel(true);
                    }
                }
            }
        }
    };
}
