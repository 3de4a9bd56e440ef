/*
 * Shows whether the router's wifi is on and lets the user switch it or move to the name and
 * password screen. onCreate creates both presenters and immediately queries the status for this
 * device, then sets the toggle from the reply. Each tap on the toggle sends its checked state as
 * the new wifi state. When the switch request fails, the toggle is flipped back so it shows the
 * state it had before the tap. A tap on the password row opens SetWifiActivity.
 */
package braneto.com.sighome.sigsteward.model.router;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityWifiSettingBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryWifiTimingRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.SwitchWifiRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryWifiTimingResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SwitchWifiResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.presenter.QueryWifiTimingPresenter;
import braneto.com.sighome.sigsteward.presenter.SwitchWifiPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.QueryWifiTimingPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.SwitchWifiPresenterImpl;
import braneto.com.sighome.sigsteward.view.QueryWifiTimingView;
import braneto.com.sighome.sigsteward.view.SwitchWifiView;

/**
 * Description: Router wifi set.
 */
public class WifiSettingActivity extends BaseActivity
        implements View.OnClickListener, QueryWifiTimingView, SwitchWifiView {
    private ActivityWifiSettingBinding binding;
    private QueryWifiTimingPresenter queryWifiTimingPresenter;
    private SwitchWifiPresenter switchWifiPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wifi_setting);
        binding.layToolbar.toolbar.setTitle("");
        binding.layToolbar.tvTitle.setText(getResources().getString(R.string.str_wifi_setting));
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        queryWifiTimingPresenter = new QueryWifiTimingPresenterImpl(this);
        switchWifiPresenter = new SwitchWifiPresenterImpl(this);
        // The activity itself handles both clicks, told apart by view id in onClick.
        binding.toggleWifi.setOnClickListener(this);
        binding.llWifiPass.setOnClickListener(this);

        queryWiFiStatus();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toggle_wifi: // switch wifi status.
                // isChecked is read when the click is handled, so the request carries the state
                // the toggle shows at that moment.
                setWiFiStatus(binding.toggleWifi.isChecked());
                break;
            case R.id.ll_wifi_pass: // set wifi name and pass.
                startActivity(this, SetWifiActivity.class);
                break;
        }
    }

    /**
     * Get WiFi Status
     */
    private void queryWiFiStatus() {
        // This loading prompt is dismissed by queryWifiTiming or showErr.
        SimplePrompt.getIntance().showLoadingMessage(WifiSettingActivity.this, getResources().
                getString(R.string.str_loading1), true);
        QueryWifiTimingRequest request = new QueryWifiTimingRequest();
        // The query names the device by getDeviceId_2.
        request.setDeviceid(BaseApplication.getInstance().getDeviceId_2());
        queryWifiTimingPresenter.queryWifiTimingAction(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (queryWifiTimingPresenter != null) {
            queryWifiTimingPresenter.release();
        }
        if (switchWifiPresenter != null) {
            switchWifiPresenter.release();
        }
    }

    /**
     * set wifi status.
     */
    private void setWiFiStatus(boolean status) {
        SimplePrompt.getIntance().showLoadingMessage(WifiSettingActivity.this, getResources().
                getString(R.string.str_operating), true);
        String enable;
        // The boolean maps to the strings the request uses: true becomes "1" and false becomes
        // "0".
        if (!status) {
            enable = "0";
        } else {
            enable = "1";
        }
        SwitchWifiRequest request = new SwitchWifiRequest();
        request.setEnable(enable);
        switchWifiPresenter.switchWifiAction(request);
    }

    @Override
    public void queryWifiTiming(QueryWifiTimingResult queryWifiTimingResult) {
        SimplePrompt.getIntance().dismiss();
        // On a failed query the toggle keeps whatever state it had; the errcode and the errmsg, or
        // an empty string, go to HttpErrorHandler.
        if (!queryWifiTimingResult.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(queryWifiTimingResult.getErrcode(), !TextUtils.isEmpty(queryWifiTimingResult
                    .getErrmsg()) ? queryWifiTimingResult.getErrmsg() : "", true, this);
        } else {
            // Only a wifi_status of exactly "1" shows as on; any other value shows as off.
            if (queryWifiTimingResult.getWifi_status().equals("1")) {
                binding.toggleWifi.setChecked(true);
            } else {
                binding.toggleWifi.setChecked(false);
            }
        }
    }

    @Override
    public void switchWifi(SwitchWifiResult switchWifiResult) {
        SimplePrompt.getIntance().dismiss();
        // Success needs no action because the toggle already shows the new state; on failure it is
        // toggled back, so a tap from on to off that fails returns it to on.
        if (!switchWifiResult.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(switchWifiResult.getErrcode(), !TextUtils.isEmpty(switchWifiResult.getErrmsg())
                    ? switchWifiResult.getErrmsg() : "", true, this);
            binding.toggleWifi.toggle();
        }
    }

    @Override
    public void showErr(String msg) {
        // Drops the loading prompt and shows the message as a toast; the toggle is left as it is.
        SimplePrompt.getIntance().dismiss();
        showToast(msg);
    }

    @Override
    public void switchErr(String msg) {
        // A failed switch request also reverts the toggle, matching the errcode failure path in
        // switchWifi.
        SimplePrompt.getIntance().dismiss();
        showToast(msg);
        binding.toggleWifi.toggle();
    }
}
