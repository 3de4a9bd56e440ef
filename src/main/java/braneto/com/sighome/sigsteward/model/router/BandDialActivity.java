/*
 * Switches the router to PPPoE broadband dialing using the account and password typed by the user.
 * The enter button checks, in order, that the phone is on Wi-Fi, that any stored router MAC
 * matches the phone's Wi-Fi MAC, and that neither field is blank. It then shows a loading prompt
 * and calls setNetTypePPPoE, which builds the request and starts the presenter. setPPPoe or setErr
 * receives the outcome. On success the shared AccessNetSettingActivity.NET_TYPE becomes pppoe, and
 * the screen closes when the success prompt is dismissed.
 */
package braneto.com.sighome.sigsteward.model.router;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityBandDialBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.SetPPPoeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.presenter.SetPPPoePresenter;
import braneto.com.sighome.sigsteward.presenter.impl.SetPPPoePresenterImpl;
import braneto.com.sighome.sigsteward.utils.NetWorkUtil;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.SetPPPoeView;

public class BandDialActivity extends BaseActivity implements View.OnClickListener, SetPPPoeView {
    /**
     * Within this class the name hides Activity.RESULT_OK, which is -1, so any use of RESULT_OK
     * here gets 1.
     */
    private static final int RESULT_OK = 1;
    private ActivityBandDialBinding binding;
    private SetPPPoePresenter ppPoePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_band_dial);
        // 初始化toolbar
        binding.layToolbar.toolbar.setTitle("");
        binding.layToolbar.tvTitle.setText(getString(R.string.str_band_dial_log));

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

    // 设置网络类型为pppoe
    public void setNetTypePPPoE(String name, String pass) {
        // Each call creates a new presenter held in the field, and only the latest one is released
        // in onDestroy.
        ppPoePresenter = new SetPPPoePresenterImpl(this);
        SetPPPoeRequest ppPoeRequest = new SetPPPoeRequest();
        ppPoeRequest.setUsername(name);
        ppPoeRequest.setPassword(pass);
        ppPoePresenter.setPPPoeAction(ppPoeRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_enter:
                // Only a Wi-Fi connection is accepted. Other connection types get the
                // not-supported-remotely prompt.
                if (NetWorkUtil.getAPNType(this) != NetWorkUtil.netType.wifi){
                    SimplePrompt.getIntance().showInfoMessage(this,getResources().getString(R.string.str_function_not_support_remote));
                    return;
                }
                // An empty stored MAC passes, and only a stored MAC that differs from the phone's
                // Wi-Fi MAC blocks.
                if (!BaseApplication.getInstance().getMac().equals("") && !(StringUtils.getWiFiMac(this).equals(BaseApplication.getInstance().getMac()))){
                    SimplePrompt.getIntance().showInfoMessage(this, getResources().getString(R.string.str_prompt_connect_binded_router));
                    return;
                }
                // The texts passed on are these unmodified values, not the results of
                // StringUtils.delSpace. The checks below only reject input that delSpace reduces
                // to empty.
                String name = binding.etAccount.getText().toString();
                String pass = binding.etBandPass.getText();
                // The account is checked before the password, so only the first blank field is
                // reported.
                if(StringUtils.delSpace(name).equals("")){
                    SimplePrompt.getIntance().showErrorMessage(this, getResources().getString(R.string.str_prompt_input_pppoe_name));
                    return;
                }
                if(StringUtils.delSpace(pass).equals("")){
                    SimplePrompt.getIntance().showErrorMessage(this, getResources().getString(R.string.str_prompt_input_pppoe_pass));
                    return;
                }
                SimplePrompt.getIntance().showLoadingMessage(this, getResources().getString(R.string.str_is_submit), true);
                this.setNetTypePPPoE(name, pass);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(ppPoePresenter != null)
            ppPoePresenter.release();
    }

    /**
     * 设置pppoe的返回动作
     * @param resp
     */
    @Override
    public void setPPPoe(SimpleResult resp) {
        SimplePrompt.getIntance().dismiss();
        // Unlike AutoLogActivity, failures pass the errcode and the server message, or an empty
        // string, to HttpErrorHandler. The screen then stays open with the fields kept.
        if(!resp.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(resp.getErrcode(),
                    !TextUtils.isEmpty(resp.getErrmsg()) ? resp.getErrmsg() : "", true,this);
            return;
        }
        // AccessNetSettingActivity.onResume reads this value and marks the broadband option when
        // the user returns.
        AccessNetSettingActivity.NET_TYPE = AccessNetSettingActivity.NET_TYPE_PPPOE;
        SimplePrompt.getIntance().showSuccessMessage(this, getResources().getString(R.string.str_set_pppoe_success));
        SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    @Override
    public void setErr(String msg) {
        // Dismisses the loading prompt before showing the toast.
        SimplePrompt.getIntance().dismiss();
        showToast(msg);
    }
}
