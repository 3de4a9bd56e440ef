/*
 * Switches the router to automatic IP (DHCP). Pressing the enter button checks that the phone is
 * on Wi-Fi and, when a router MAC is stored, that the Wi-Fi MAC matches it. It then shows a
 * loading prompt and calls setNetTypeDHCP, which creates the presenter and sends the request with
 * no parameters. The outcome arrives in setDHCP or setErr. On success the shared
 * AccessNetSettingActivity.NET_TYPE becomes dhcp, and this screen closes once the success prompt
 * is dismissed.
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
import braneto.com.sighome.sigsteward.databinding.ActivityAutoLogBinding;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.presenter.SetDHCPPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.SetDHCPPresenterImpl;
import braneto.com.sighome.sigsteward.utils.NetWorkUtil;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.SetDHCPView;

public class AutoLogActivity extends BaseActivity implements View.OnClickListener, SetDHCPView {
    private ActivityAutoLogBinding binding;
    private SetDHCPPresenter dhcpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auto_log);
        // 初始化toolbar
        binding.layToolbar.toolbar.setTitle("");
        binding.layToolbar.tvTitle.setText(getResources().getString(R.string.str_auto_log_IP));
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
                // Any connection other than Wi-Fi, such as mobile data, is refused with a prompt.
                if (NetWorkUtil.getAPNType(this) != NetWorkUtil.netType.wifi){
                    SimplePrompt.getIntance().showInfoMessage(this,getResources().getString(R.string.str_function_not_support_remote));
                    return;
                }
                // Passes when no router MAC is stored, and blocks only a stored MAC that differs
                // from the phone's Wi-Fi MAC.
                if (!BaseApplication.getInstance().getMac().equals("") && !(StringUtils.getWiFiMac(this).equals(BaseApplication.getInstance().getMac()))){
                    SimplePrompt.getIntance().showInfoMessage(this, getResources().getString(R.string.str_prompt_connect_binded_router));
                    return;
                }
                SimplePrompt.getIntance().showLoadingMessage(this, getResources().getString(R.string.str_is_submit), true);
                this.setNetTypeDHCP();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter exists only after a submission passed both checks.
        if(dhcpPresenter != null)
            dhcpPresenter.release();
    }

    // 设置网络类型为dhcp
    public void setNetTypeDHCP() {
        // Each submission creates a new presenter. The field keeps only the latest one, which is
        // the one onDestroy releases.
        dhcpPresenter = new SetDHCPPresenterImpl(this);
        dhcpPresenter.setDHCPAction();
    }

    @Override
    public void setDHCP(SimpleResult resp) {
        SimplePrompt.getIntance().dismiss();
        // Failure shows a fixed message without the errcode or server text, and the screen stays
        // open so the user can submit again.
        if(!resp.getErrcode().equals("0")){
            SimplePrompt.getIntance().showErrorMessage(this, getResources().getString(R.string.str_set_dhcp_failed));
            return;
        }
        // Returning to AccessNetSettingActivity runs its onResume, which reads this value and
        // marks the DHCP option.
        AccessNetSettingActivity.NET_TYPE = AccessNetSettingActivity.NET_TYPE_DHCP;
        SimplePrompt.getIntance().showSuccessMessage(this, getResources().getString(R.string.str_set_dhcp_success));
        // Closing on dismiss hands control back to the previous screen only after the user has
        // seen the success prompt.
        SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    @Override
    public void setErr(String msg) {
        SimplePrompt.getIntance().dismiss();
        showToast(msg);
    }
}
