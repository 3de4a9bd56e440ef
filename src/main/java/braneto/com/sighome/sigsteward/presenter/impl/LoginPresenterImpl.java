/*
 * Logs a user in through a SigSAMModel and then registers a push token with retries. On a
 * successful response with data, loginAction copies four permission flags into AppConfig and
 * copies the session, user and phone details into the BaseApplication singleton and its
 * preferences. It then calls setPushKoen and finally tells the view. setPushKoen sends the token.
 * If the call fails or the server answers with a non-"0" errcode, it posts a delayed Handler
 * message that calls setPushKoen again one minute later. release nulls both the view and model,
 * and the null model ends that retry loop.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AppConfig;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.SigSAMModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.LoginRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.PushTokenRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.LoginResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.model.impl.SigSAMModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.LoginPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.LoginView;

public class LoginPresenterImpl implements LoginPresenter {

    private LoginView mView;

    private SigSAMModel model;

    private SigHomeModel mSigHomeModel;

    private String mToken;

    /**
     * 1000 * 60 = 60000 ms, so each retry waits one minute.
     */
    private final static long DELAY_TIME = 1000 * 60;

    /**
     * This Handler is created without a Looper argument, so it uses the looper of the thread that
     * constructs the presenter. Every message, whatever its what value, triggers another
     * setPushKoen attempt.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setPushKoen();
        }
    };


    public LoginPresenterImpl(LoginView loginView) {
        this.mView = loginView;
        model = new SigSAMModelImpl();
        mSigHomeModel = new SigHomeModelImpl();
    }


    @Override
    public void loginAction(LoginRequest loginRequest) {
        model.loginAction(EncryptionUtils.MD5(loginRequest), loginRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<LoginResult>() {
                    @Override
                    public void successResult(LoginResult result) {
                        // State is written only when the response carries data, but the view is
                        // told loginSuccess either way and must inspect the result itself.
                        if (null != result.getData()) {
                            if (result.getData().getAuthDevice() != null) {
                                // Each flag changes only when its field is non-empty: "1" sets it
                                // true, any other value such as "0" sets it false, and a null or
                                // empty field keeps the previous value.
                                if (!TextUtils.isEmpty(result.getData().getAuthDevice().getAllowSetBlekey())){
                                    AppConfig.BLUE_AUTH = result.getData().getAuthDevice().getAllowSetBlekey().equals("1");
                                }
                                if (!TextUtils.isEmpty(result.getData().getAuthDevice().getAllowSetPassword())){
                                    AppConfig.NUMCODE_AUTH = result.getData().getAuthDevice().getAllowSetPassword().equals("1");
                                }
                                if (!TextUtils.isEmpty(result.getData().getAuthDevice().getAllowSetFingerprint())){
                                    AppConfig.FINGER_AUTH = result.getData().getAuthDevice().getAllowSetFingerprint().equals("1");
                                }
                                if (!TextUtils.isEmpty(result.getData().getAuthDevice().getAllowSetICCard())){
                                    AppConfig.ICCARD_AUTH = result.getData().getAuthDevice().getAllowSetICCard().equals("1");
                                }
                            }
                            // Values from the response are copied into the application singleton
                            // and preferences, so they outlive this presenter.
                            BaseApplication.getInstance().setUserId(result.getData().getOperId());
                            BaseApplication.getInstance().setSessionId(result.getSessionid());
                            BaseApplication.getInstance().setCloudSessionId(result.getCloudSessionId());
                            BaseApplication.getInstance().setPhone(result.getData().getPhone());
                            BaseApplication.getInstance().setUserId(result.getData().getOperId());
                            BaseApplication.getInstance().getPreferenceConfig().setString("userName",result.getData().getRealname());
                            BaseApplication.getInstance().getPreferenceConfig().setString("phoneNum",result.getData().getPhone());
                            // Token registration starts only after the session ids above have been
                            // stored.
                            setPushKoen();
                        }
                        if(mView!=null) mView.loginSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView!=null) mView.showErrorMsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {

        mView = null;
        // Clearing model also stops the retry loop: a pending handler message still fires, but
        // setPushKoen then returns at once.
        model = null;
    }


    /**
     * 绑定推送Token
     */
    private void setPushKoen(){
        // After release the model is null, and this check ends both the first attempt and every
        // scheduled retry.
        if (model == null) {
            return;
        }
        // The token is read from the application alias once and then reused by every retry; a null
        // or empty value is read again on the next attempt.
        if(TextUtils.isEmpty(mToken)){
            mToken = BaseApplication.getInstance().getAlias();
        }
        PushTokenRequest request = new PushTokenRequest(mToken);
        model.insertOperatorToken(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed call schedules another attempt in one minute, with no limit on
                        // attempts until release.
                        mHandler.sendEmptyMessageDelayed(0,DELAY_TIME);
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        // Any errcode other than "0" counts as a failure and is retried on the
                        // same one-minute delay.
                        if(!result.getErrcode().equals("0")){
                            mHandler.sendEmptyMessageDelayed(0,DELAY_TIME);
                            return;
                        }
                        // The token is saved under PushToken only after the server confirms
                        // registration.
                        BaseApplication.getInstance().getPreferenceConfig()
                                .setString("PushToken",mToken);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }


}
