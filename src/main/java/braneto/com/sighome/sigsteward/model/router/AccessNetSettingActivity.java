/*
 * Shows which WAN connection type the router uses and opens the screens for changing it. On create
 * it shows a loading prompt and requests the type through GetWanPresenter when the phone's Wi-Fi
 * MAC matches the stored router MAC. Otherwise, or when that request ends in showErrMsg, it
 * requests the type through GetNetSettingPresenter using the device id. Either answer is stored in
 * currentType and drawn by updateNetGroupView. The static NET_TYPE keeps the last known type
 * across screens: the child screens write it after a successful change, and onResume copies it
 * back so the marks refresh when the user returns.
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
import braneto.com.sighome.sigsteward.databinding.ActivityNetSettingBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetNetSettingRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetNetSettingResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.presenter.GetNetSettingPresenter;
import braneto.com.sighome.sigsteward.presenter.GetWanPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.GetNetSettingPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.GetWanPresenterImpl;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.GetNetSettingView;
import braneto.com.sighome.sigsteward.view.GetWanView;

public class AccessNetSettingActivity extends BaseActivity implements View.OnClickListener, GetWanView, GetNetSettingView {
    public static final long DIALOG_DELAY_TIME = 60*1000;

    private ActivityNetSettingBinding binding;
    private GetWanPresenter getWanPresenter;
    private GetNetSettingPresenter netSettingPresenter;
    /**
     * Type currently drawn. It starts empty and is replaced by the proto string of a response, or
     * by NET_TYPE on resume.
     */
    private String currentType = "";

    /**
     * Shared by the screens in this package. AutoLogActivity and BandDialActivity set it to dhcp
     * or pppoe after a successful change, and updateNetGroupView stores every recognized type
     * here. It starts empty.
     */
    public static String NET_TYPE = "";
    public static final String NET_TYPE_DHCP = "dhcp";// 自动IP网络类型
    public static final String NET_TYPE_STATIC = "static";//手动设置网络类型
    public static final String NET_TYPE_PPPOE = "pppoe";// 宽带连接网络类型
    public static final String NET_TYPE_RELAY = "relay";// 无线中继无线类型

    private String lowVersion = "1.1.1T1";
    private String curVersion = BaseApplication.getInstance().getDevice().getDeviceVersion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_net_setting);
        // 设置toolbar
        binding.layToolbar.toolbar.setTitle("");
        binding.layToolbar.tvTitle.setText(getString(R.string.str_net_setting));
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The prompt stays up until a result callback or showErr dismisses it. showErrMsg leaves
        // it showing while the fallback request runs.
        SimplePrompt.getIntance().showLoadingMessage(this, getResources().getString(R.string.str_request_current_net_type), true);
        getLocalNetWorkType();
        init();
    }

    // 获取本地网络设置类型
    public void getLocalNetWorkType() {
        getWanPresenter = new GetWanPresenterImpl(this);
        // Falls back when no router MAC is stored or the phone's Wi-Fi MAC differs from it.
        // getWanPresenter is created before this check in both cases, so onDestroy always has it
        // to release.
        if (BaseApplication.getInstance().getMac().equals("") || !(StringUtils.getWiFiMac(this).equals(BaseApplication.getInstance().getMac()))) {
            this.getNetWorkType();
            return;
        }
        getWanPresenter.getWanAction();
    }

    // 获取网络设置类型
    public void getNetWorkType() {
        netSettingPresenter = new GetNetSettingPresenterImpl(this);
        GetNetSettingRequest netSetRequest = new GetNetSettingRequest();
        netSetRequest.setDeviceid(BaseApplication.getInstance().getDeviceId_2());
        netSettingPresenter.getNetSettingAction(netSetRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // netSettingPresenter is only created when the fallback request ran, so it can be null
        // here.
        if(netSettingPresenter != null)
            netSettingPresenter.release();
        if(getWanPresenter != null)
            getWanPresenter.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, before any response arrives. At that point
        // NET_TYPE may still be empty or hold a type from an earlier visit. After a child screen
        // succeeds, NET_TYPE already holds the new type, so the marks update without a new
        // request.
        this.currentType = NET_TYPE;
        updateNetGroupView();
    }

    // 初始化
    protected void init() {
        // All three "current" markers stay hidden until a type is known.
        dismissCurrentSelect();
        binding.bandDial.setOnClickListener(this);
        binding.autoLog.setOnClickListener(this);
        binding.manualLog.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.band_dial:
                // 跳转到宽带设置界面
                if (BaseApplication.getInstance().getMac().equals("") || !(StringUtils.getWiFiMac(this).equals(BaseApplication.getInstance().getMac()))){
                    SimplePrompt.getIntance().showInfoMessage(this, getString(R.string.str_connect_leu));
                    return;
                }
                startActivity(this, BandDialActivity.class);
                break;
            case R.id.auto_log:
                // 跳转到自动获取ip界面
                if (BaseApplication.getInstance().getMac().equals("") || !(StringUtils.getWiFiMac(this).equals(BaseApplication.getInstance().getMac()))){
                    SimplePrompt.getIntance().showInfoMessage(this, getString(R.string.str_connect_leu));
                    return;
                }
                startActivity(this, AutoLogActivity.class);
                break;
            case  R.id.manual_log:
                // 跳转到手动设置ip界面
                if (BaseApplication.getInstance().getMac().equals("") || !(StringUtils.getWiFiMac(this).equals(BaseApplication.getInstance().getMac()))){
                    SimplePrompt.getIntance().showInfoMessage(this, getString(R.string.str_connect_leu));
                    return;
                }
                startActivity(this, ManuLogActivity.class);
                break;
        }
    }

    private void dismissCurrentSelect(){
        binding.tvCurSetBand.setVisibility(View.INVISIBLE);
        binding.tvCurSetAuto.setVisibility(View.INVISIBLE);
        binding.tvCurSetManu.setVisibility(View.INVISIBLE);
    }

    private void updateNetGroupView(){
        dismissCurrentSelect();
        // currentType must be non-null, because a String switch calls hashCode on it.
        switch (this.currentType){
            case NET_TYPE_PPPOE:
                binding.imaBand.setImageResource(R.mipmap.icon_band_dial_pressed);
                binding.tvCurSetBand.setVisibility(View.VISIBLE);
                binding.imaAuto.setImageResource(R.mipmap.icon_auto_log);
                binding.imaManu.setImageResource(R.mipmap.icon_manual_log);
                // Each recognized branch writes the type back to NET_TYPE, so the next onResume
                // draws the same type again.
                NET_TYPE = this.currentType;
                break;
            case NET_TYPE_DHCP:
                binding.imaAuto.setImageResource(R.mipmap.icon_auto_log_pressed);
                binding.tvCurSetAuto.setVisibility(View.VISIBLE);
                binding.imaBand.setImageResource(R.mipmap.icon_band_dial);
                binding.imaManu.setImageResource(R.mipmap.icon_manual_log);
                NET_TYPE = this.currentType;
                break;
            case NET_TYPE_STATIC:
                binding.imaManu.setImageResource(R.mipmap.icon_manual_log_pressed);
                binding.tvCurSetManu.setVisibility(View.VISIBLE);
                binding.imaAuto.setImageResource(R.mipmap.icon_auto_log);
                binding.imaBand.setImageResource(R.mipmap.icon_band_dial);
                NET_TYPE = this.currentType;
                break;
            // Relay highlights none of the three options and shows no marker, but it is still
            // recorded as the type.
            case NET_TYPE_RELAY:
                binding.imaAuto.setImageResource(R.mipmap.icon_auto_log);
                binding.imaBand.setImageResource(R.mipmap.icon_band_dial);
                binding.imaManu.setImageResource(R.mipmap.icon_manual_log);
                NET_TYPE = this.currentType;
                break;
            // Any other value, including the initial empty string, leaves every marker hidden and
            // the icons as they were, and shows the failed-request prompt.
            default:
                SimplePrompt.getIntance().showInfoMessage(this,getResources().getString(R.string.str_request_current_net_type_failed));
        }
    }

    @Override
    public void showErrMsg(String errMsg) {
        // errMsg is not shown here. Instead, the type is requested again through getNetWorkType.
        this.getNetWorkType();
    }

    @Override
    public void getWan(GetNetSettingResult resp) {
        SimplePrompt.getIntance().dismiss();
        // Only errcode "0" counts as success. Otherwise the server message, or an empty string
        // when there is none, goes to HttpErrorHandler and the displayed type stays unchanged.
        if(!resp.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(resp.getErrcode(),
                    !TextUtils.isEmpty(resp.getErrmsg()) ? resp.getErrmsg() : "", true, this);
            return;
        }
        this.currentType = resp.getInfo().getProto();
        updateNetGroupView();
    }

    @Override
    public void getNetSetting(GetNetSettingResult resp) {
        SimplePrompt.getIntance().dismiss();
        if(!resp.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(resp.getErrcode(),
                    !TextUtils.isEmpty(resp.getErrmsg()) ? resp.getErrmsg() : "", true, this);
            return;
        }
        // Same handling as getWan, for the response to the device-id request.
        this.currentType = resp.getInfo().getProto();
        updateNetGroupView();
    }

    @Override
    public void showErr(String msg) {
        SimplePrompt.getIntance().dismiss();
        showToast(msg);
    }
}
