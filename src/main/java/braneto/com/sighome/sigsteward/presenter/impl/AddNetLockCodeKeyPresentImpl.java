/*
 * Submits an add-net-lock-code-key request and passes the server's SimpleResult, or a network
 * error, to the view. The request is signed first. The model's observable is then subscribed on
 * the IO scheduler and observed on the Android main thread, so view methods run on the UI thread.
 * release clears both references.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.AddNetLockCodeKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.AddNetLockCodeKeyPresent;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.AddNetLockCodeKeyView;

/**
 * 添加网络锁密码
 *
 */
public class AddNetLockCodeKeyPresentImpl implements AddNetLockCodeKeyPresent {
    /**
     * May become null through release while a request is still in flight, so the callbacks test it
     * before use.
     */
    private AddNetLockCodeKeyView mView;
    private SigHomeModel mSigHomeModel;

    public AddNetLockCodeKeyPresentImpl(AddNetLockCodeKeyView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void addNetLockCodeKeyAction(AddNetLockCodeKeyRequest request) {
        String sign = EncryptionUtils.MD5(request);
        // subscribeOn moves the network work off the caller's thread; observeOn returns the
        // callbacks to the main thread for the view.
        mSigHomeModel.addNetLockCodekeyAction(sign, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView != null){
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if(mView != null){
                            mView.notifyAddNetLockCodeKey(result);
                        }
                    }

                    // Completion carries no data here, so nothing is done.
                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // Once both fields are null, callbacks still in flight skip the view, and a new
        // addNetLockCodeKeyAction call would have no model to use.
        mView = null;
        mSigHomeModel = null;
    }
}
