/*
 * Runs the login screen. On creation it clears the stored user, session and phone values and fills
 * the fields from saved preferences. A tap on the login button passes the input through
 * checkLogin, then sends a request whose password is SHA-256 hashed to the presenter. The result
 * arrives through loginSuccess or showErrorMsg, both of which close the loading dialog. The back
 * key needs two presses within two seconds to exit, tracked by a static flag that a delayed
 * Handler message resets.
 */
package braneto.com.sighome.sigsteward;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityLoginBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.LoginRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.AppVersionResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.LoginResult;
import braneto.com.sighome.sigsteward.manager.listener.OnAppVersionCheckedListener;
import braneto.com.sighome.sigsteward.model.activity.AddressChooseActivity;
import braneto.com.sighome.sigsteward.model.activity.ApartmentActivity;
import braneto.com.sighome.sigsteward.model.activity.ChooseRoomActivity;
import braneto.com.sighome.sigsteward.model.activity.ChooseServerActivity;
import braneto.com.sighome.sigsteward.model.pop.ServerChoosePopWindow;
import braneto.com.sighome.sigsteward.presenter.LoginPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.LoginPresenterImpl;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.LoginView;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginView, OnAppVersionCheckedListener {

    private ActivityLoginBinding binding;

    private String user;
    private String pass;
    private String originPass;
    private LoginPresenter loginPresenter;
    private String name;
    private String phone;
    /**
     * Static, so the flag is shared by every instance; it is set by the first back press and
     * cleared by mHandler two seconds later.
     */
    private static boolean isExit = false;
    private ServerChoosePopWindow addPopWindow;

    /**
     * 按两次返回退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Super is skipped for the back key so its default handling does not run; exit() alone
        // decides whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    //退出操作
    private void exit() {
        // With a first press at 0 s the flag is set and a toast shown; a second press at 1.5 s
        // finds it true and exits, while one at 2.5 s finds it reset and starts over.
        if (!isExit) {
            isExit = true;
            showToast("再按一次退出程序");
            mHandler.sendEmptyMessageDelayed(0,2000 );
        } else {
            finish();
            exitApp();
        }
    }

    /**
     * Any message it receives clears isExit; exit() posts message 0 with a 2000 ms delay.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ids are blanked on every creation, so a return to this screen drops the previous
        // session.
        BaseApplication.getInstance().setUserId("");
        BaseApplication.getInstance().setSessionId("");
        BaseApplication.getInstance().setPhone("");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        StatusBarCompat.compat(this);
        // The last phone number is read from the "phoneNum" preference; an empty value leaves the
        // field blank.
        user = BaseApplication.getInstance().getPreferenceConfig().getString("phoneNum", "");
        if(!TextUtils.isEmpty(user)) {
            binding.wetUser.setText(user);
        } else {
            binding.wetUser.setText("");
        }
        loginPresenter = new LoginPresenterImpl(this);
        init();
        // The device brand is sent as the model in each login request.
        phone= Build.BRAND;
        // 清除登陆之前的限定记录列表
        ChooseRoomActivity.mLimitmap.clear();
        binding.tvServerChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showServerChoose();
            }
        });
        addPopWindow = new ServerChoosePopWindow(this);
    }

    /**
     * 选择服务器
     */
    private void showServerChoose(){
        Intent intent = new Intent();
        intent.setClass(this, ChooseServerActivity.class);
        startActivity(intent);
    }

    @Override
    public void showErrorMsg(String msg) {
        // Also reached from loginSuccess when the error code is not "0", so the loading dialog is
        // always dismissed before the toast.
        dismissLoadingDialog();
        showToast(msg);
    }

    /**
     * 重置透明度
     */
    private void recoveryAlpha(){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * 调用登陆接口
     */
    private void login(){
        showLoadingMessage("",true);
        // A new request is built from the current field text on every attempt and kept in the
        // request field.
        request = new LoginRequest();
        request.setPhone(binding.wetUser.getText());
        // Only the hash is sent, but the plain field text is what loginSuccess may store.
        request.setPasswd(EncryptionUtils.SHA256(binding.wetPass.getText()));
        request.setModel(phone);
        loginPresenter.loginAction(request);
    }


    LoginRequest request;
    private void init(){
        // The plain password saved under "originPass" is restored, and the remember checkbox is
        // checked only when one exists; this must run after binding is set.
        originPass = BaseApplication.getInstance().getPreferenceConfig().getString("originPass", "");
        if(!TextUtils.isEmpty(originPass)) {
            binding.wetPass.setText(originPass);
            binding.check.setChecked(true);
        } else {
            binding.wetPass.setText("");
            binding.check.setChecked(false);
        }

        binding.btnLogin.setOnClickListener(this);
    }

    /**
     * 登陆验证
     */
    private boolean checkLogin(){
        name = binding.wetUser.getText();
        pass = binding.wetPass.getText();

        // With both fields empty the user is sent to AddressChooseActivity instead of seeing an
        // error.
        if(TextUtils.isEmpty(name) && TextUtils.isEmpty(pass)) {
            Intent intent = new Intent();
            intent.setClass(this, AddressChooseActivity.class);
            startActivity(intent);
            return false;
        }

        // A filled name is checked as a phone number before the empty checks; for example name
        // "123" gives the invalid-name toast.
        if (!TextUtils.isEmpty(name) && !StringUtils.isPhoneNumberValid(name)){
            showToast(getResources().getString(R.string.str_user_name_valid));
            return false;
        }

        if (TextUtils.isEmpty(name)) {
            // An empty name uses a different message for the school type; for example name "" with
            // pass "x" lands here.
            if(BaseApplication.getInstance().isSchoolType()) {
                showToast(getResources().getString(R.string.str_user_name_empty_school));
            } else {
                showToast(getResources().getString(R.string.str_user_name_empty));
            }
            return false;
        }

        if (TextUtils.isEmpty(pass)) {
            showToast(getResources().getString(R.string.str_user_pass_empty));
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_login:
                // A request is sent only when every check in checkLogin passes.
                if (checkLogin())
                login();
                break;
        }
    }

    /**
     * 登陆成功
     */
    @Override
    public void loginSuccess(LoginResult data) {
        dismissLoadingDialog();
        // The error code is compared as the string "0"; any other value shows the server's message
        // and stays on this screen.
        if(!data.getErrcode().equals("0")) {
            showErrorMsg(data.getErrmsg());
            return;
        }

        // The plain field text is stored when the box is checked and cleared otherwise, which
        // decides what init restores next time.
        if(binding.check.isChecked()) {
            BaseApplication.getInstance().getPreferenceConfig().setString("originPass", binding.wetPass.getText());
        } else {
            BaseApplication.getInstance().getPreferenceConfig().setString("originPass", "");
        }
        startActivity(this, ApartmentActivity.class);
        // Finishing keeps the login screen from returning on back from ApartmentActivity.
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // "server_name" is reread on every resume, so a choice made in ChooseServerActivity shows
        // on return, and the field's drawables are removed once a name exists.
        String selectCity = BaseApplication.getInstance().getCurrentConfig().getString("server_name", "");
        if(!TextUtils.isEmpty(selectCity)){
            binding.tvServerChoose.setText(selectCity);
            binding.tvServerChoose.setCompoundDrawables(null,null,null,null);
        }
    }

    /**
     * Both version callbacks are empty, so version results are ignored here.
     */
    @Override
    public void responseAppVersion(boolean isForceUpdate, AppVersionResult appVersionResult) {}

    @Override
    public void responseAppVersionError() {}
}
