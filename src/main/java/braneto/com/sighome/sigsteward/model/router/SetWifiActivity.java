/*
 * Shows the router's current wifi name and password and lets the user submit new ones. onCreate
 * builds both presenters, shows a loading prompt and requests the current values. The getWifi
 * callback dismisses that prompt, stores the values in account and pass and fills the two fields.
 * The confirm button validates the edited fields and submits only when they differ from the stored
 * values. The setWifi callback closes the screen once its success prompt is dismissed, while
 * setErr and getErr drop the prompt and show a toast.
 */
package braneto.com.sighome.sigsteward.model.router;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivitySetWifiBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetWifiRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.SetWifiRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetWifiResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SetWifiResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.presenter.GetWifiPresenter;
import braneto.com.sighome.sigsteward.presenter.SetWifiPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.GetWifiPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.SetWifiPresenterImpl;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.GetWifiView;
import braneto.com.sighome.sigsteward.view.SetWifiView;

/**
 * Description: edit the router's wifi name and password.
 */
public class SetWifiActivity extends BaseActivity implements SetWifiView, GetWifiView {
    private ActivitySetWifiBinding binding;
    private SetWifiPresenter setWifiPresenter;
    private GetWifiPresenter getWifiPresenter;
    /**
     * Values last loaded from the router; they stay empty when loading fails, so any valid input
     * then counts as changed and is submitted.
     */
    private String account = "";
    private String pass = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release both presenters here; each is null only if onCreate did not get as far as
        // creating it.
        if (setWifiPresenter != null) {
            setWifiPresenter.release();
        }
        if (getWifiPresenter != null) {
            getWifiPresenter.release();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_wifi);
        binding.layToolbar.toolbar.setTitle("");
        binding.layToolbar.tvTitle.setText(getResources().getString(R.string.str_wifi_setting));
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        //show back image to finish activity.
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity is passed as the view for both presenters, which report back through the
        // SetWifiView and GetWifiView callbacks below.
        setWifiPresenter = new SetWifiPresenterImpl(this);
        getWifiPresenter = new GetWifiPresenterImpl(this);
        // This loading prompt stays up until getWifi or getErr dismisses it.
        SimplePrompt.getIntance().showLoadingMessage(this, getResources().getString(R.string
                .str_requesting), true);
        getWifi();
        register();
    }

    /**
     * Validates the input and submits it when the confirm button is clicked.
     */
    private void register() {

        binding.ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and stop at the first failure, each with its own
                // message: blank name, name flagged by isContainChinese, password flagged by
                // isContainChinese, password under 8 characters, then blank password.
                String newAccount = binding.etWifiName.getText().toString();
                String newPass = binding.etWifiPassword.getText().toString();
                if (StringUtils.delSpace(newAccount).equals("")) {
                    SimplePrompt.getIntance().showErrorMessage(SetWifiActivity.this, getResources().getString(R
                            .string.str_prompt_input_wifi_name));
                    return;
                }
                if (StringUtils.isContainChinese(newAccount)) {
                    SimplePrompt.getIntance().showErrorMessage(SetWifiActivity.this, getResources().getString(R
                            .string.str_wifi_format_failed));
                    return;
                }
                if (StringUtils.isContainChinese(newPass)) {
                    SimplePrompt.getIntance().showErrorMessage(SetWifiActivity.this, getResources().getString(R
                            .string.str_pass_format_failed));
                    return;
                }
                // Length is tested before blankness, so three spaces report too short, while eight
                // spaces pass this check and reach the blank check below.
                if (newPass.length() < 8) {
                    SimplePrompt.getIntance().showErrorMessage(SetWifiActivity.this, getResources().getString(R
                            .string.str_pass_too_shot));
                    return;
                }
                if (StringUtils.delSpace(newPass).equals("")) {
                    SimplePrompt.getIntance().showErrorMessage(SetWifiActivity.this, getResources().getString(R
                            .string.str_prompt_input_wifi_pass));
                    return;
                }
                // An unchanged name and password send no request and call back(); for example,
                // loaded ssid and key equal to the typed values skip setWifi.
                if (account.equals(newAccount) && pass.equals(newPass)) {
                    back();
                } else {
                    SimplePrompt.getIntance().showLoadingMessage(SetWifiActivity.this, getResources().getString(R
                            .string.str_is_submit), true);
                    setWifi(newAccount, newPass);
                }
            }
        });
    }

    /**
     * Get WiFi SSID and key
     */
    private void getWifi() {
        GetWifiRequest request = new GetWifiRequest();
        getWifiPresenter.getWifiAction(request);
    }

    /**
     * Set WiFi SSID and key
     */
    private void setWifi(String ssid, String key) {
        // Helper called by the confirm button; the SetWifiResult overload below is the presenter's
        // reply to this request.
        SetWifiRequest request = new SetWifiRequest();
        request.setSsid(ssid);
        request.setKey(key);
        setWifiPresenter.setWifiAction(request);
    }

    @Override
    public void setWifi(SetWifiResult setWifiResult) {
        SimplePrompt.getIntance().dismiss();
        // An errcode other than "0" counts as failure and leaves the screen open with the typed
        // values, so the user can retry.
        if (!setWifiResult.getErrcode().equals("0")) {
            SimplePrompt.getIntance().showErrorMessage(this, getResources().getString(R.string.str_wifi_setting_failed));
        } else {
            SimplePrompt.getIntance().showSuccessMessage(SetWifiActivity.this, getResources().getString(R.string
                    .str_set_wifi_success));
            // The listener is set after the success prompt is shown, so finishing waits until that
            // prompt is dismissed.
            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }
    }

    @Override
    public void setErr(String errMsg) {
        SimplePrompt.getIntance().dismiss();
        showToast(errMsg);
    }

    @Override
    public void getWifi(GetWifiResult getWifiResult) {
        SimplePrompt.getIntance().dismiss();
        // A failed load passes the errcode and the errmsg, or an empty string when errmsg is
        // empty, to HttpErrorHandler; the fields and stored values stay unchanged.
        if (!getWifiResult.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(getWifiResult.getErrcode(), !TextUtils.isEmpty(getWifiResult.getErrmsg()) ?
                    getWifiResult.getErrmsg() : "", true, SetWifiActivity.this);
        } else {
            // Storing the loaded values before filling the fields gives the confirm button its
            // baseline for spotting unchanged input.
            account = getWifiResult.getInfo().getSsid();
            pass = getWifiResult.getInfo().getKey();
            binding.etWifiName.setText(account);
            binding.etWifiPassword.setText(pass);
        }
    }

    @Override
    public void getErr(String errMsg) {
        // Failure path for the load request; the fields stay empty and account and pass stay empty
        // strings.
        SimplePrompt.getIntance().dismiss();
        showToast(errMsg);
    }
}
