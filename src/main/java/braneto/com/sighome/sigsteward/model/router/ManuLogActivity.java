/*
 * Lets the user set a static IP on the bound router from a four-field form. Submitting works only
 * on WiFi, and only on the bound router's network when a router MAC is stored. All four fields
 * must pass the IP-address check, in order, with the first failure reported. The values then go to
 * the router through SetStaticPresenter. Success sets AccessNetSettingActivity.NET_TYPE to
 * "static" and closes the screen once the success prompt is dismissed.
 */
package braneto.com.sighome.sigsteward.model.router;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityManuLogBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.SetStaticRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.presenter.SetStaticPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.SetStaticPresenterImpl;
import braneto.com.sighome.sigsteward.utils.NetWorkUtil;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.SetStaticView;

public class ManuLogActivity extends BaseActivity implements View.OnClickListener, SetStaticView{

    private ActivityManuLogBinding binding;
    private SetStaticPresenter staticPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_manu_log);
        binding.layToolbar.toolbar.setTitle("");
        binding.layToolbar.tvTitle.setText(getResources().getString(R.string.str_manu_log_IP));
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnEnter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_enter:
                // Any network type other than WiFi stops the submit, since the setting cannot be
                // applied remotely.
                if(NetWorkUtil.getAPNType(this) != NetWorkUtil.netType.wifi){
                    SimplePrompt.getIntance().showInfoMessage(this,getResources().getString(R.string.str_function_not_support_remote));
                    return;
                }

                // An empty stored MAC skips the router match; otherwise the connected WiFi MAC
                // must equal the bound router's MAC.
                if(!BaseApplication.getInstance().getMac().equals("")) {
                    if (!StringUtils.getWiFiMac(this).equals(BaseApplication.getInstance().getMac())) {
                        SimplePrompt.getIntance().showInfoMessage(this,getResources().getString(R.string.str_prompt_connect_binded_router));
                        return;
                    }

                }

                String ip = binding.etIp.getText().toString();
                String netMask = binding.etSubNetMask.getText().toString();
                String gateWay = binding.etGateWay.getText().toString();
                String dns = binding.etDns.getText().toString();
                // The subnet mask, gateway and DNS are checked with the same IP-address format as
                // the address itself, and the first failing field stops the submit.
                if(!StringUtils.isIpAddress(ip)){
                    SimplePrompt.getIntance().showErrorMessage(this,getResources().getString(R.string.str_prompt_input_ip_address));
                    return;
                }

                if(!StringUtils.isIpAddress(netMask)){
                    SimplePrompt.getIntance().showErrorMessage(this,getResources().getString(R.string.str_prompt_input_net_mask));
                    return;
                }

                if(!StringUtils.isIpAddress(gateWay)){
                    SimplePrompt.getIntance().showErrorMessage(this,getResources().getString(R.string.str_prompt_input_gate_way));
                    return;
                }

                if(!StringUtils.isIpAddress(dns)){
                    SimplePrompt.getIntance().showErrorMessage(this,getResources().getString(R.string.str_paompt_input_dns_first));
                    return;
                }
                // This loading prompt stays up until setStatic or setErr dismisses it.
                SimplePrompt.getIntance().showLoadingMessage(this,getResources().getString(R.string.str_is_submit),true);
                setNetTypeStatic(ip,netMask,dns,gateWay);
                break;
        }
    }

    /**
     * 设置static
     */
    public void setNetTypeStatic(String ip,String netMask,String dns,String gateWay){
        // A new presenter is created on each submit, so onDestroy releases only the last one; the
        // parameter order puts dns before gateWay, unlike the form.
        staticPresenter = new SetStaticPresenterImpl(this);
        SetStaticRequest request = new SetStaticRequest();
        request.setIpaddr(ip);
        request.setNetmask(netMask);
        request.setDns(dns);
        request.setGateway(gateWay);
        staticPresenter.setStaticAction(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen that is closed without ever submitting.
        if(staticPresenter != null)
            staticPresenter.release();
    }

    @Override
    public void setStatic(SimpleResult result) {
        SimplePrompt.getIntance().dismiss();
        if (result.getErrcode().equals("0")) {
            // Records the new mode in AccessNetSettingActivity's static field, so that screen can
            // see static was chosen.
            AccessNetSettingActivity.NET_TYPE = "static";
            SimplePrompt.getIntance().showSuccessMessage(this, getResources().getString(R.string.str_set_static_success));
            // Finishing waits until the success prompt is dismissed, so the user sees the
            // confirmation first.
            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }else{
            SimplePrompt.getIntance().showErrorMessage(this,getResources().getString(R.string.str_set_static_failed));
        }
    }

    @Override
    public void setErr(String errMsg) {
        // Network or presenter errors close the loading prompt and show the raw message; the form
        // stays open for another try.
        SimplePrompt.getIntance().dismiss();
        showToast(errMsg);
    }
}
