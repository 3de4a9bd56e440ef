/*
 * Sends a cancel-lock-BLE-key request by signing it and passing it to the model's
 * cancelLockBleAction. The call runs on the IO scheduler. On the Android main thread, the
 * SimpleResult goes to notifyCancelLockBleKeys and any error goes to showErrorMsg. release
 * detaches the view and the model, after which in-flight replies are ignored.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.CancelLockBleKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.CancelLockBleKeyPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.CancelLockBleKeyView;

/**
 * 取消蓝牙密码
 *
 */
public class CancelLockBleKeyPresenterImpl implements CancelLockBleKeyPresenter {
    /**
     * Read by both callbacks, which skip the view once release has set it to null.
     */
    private CancelLockBleKeyView mView;
    private SigHomeModel mSigHomeModel;

    public CancelLockBleKeyPresenterImpl(CancelLockBleKeyView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void cancelLockBleKeyAction(CancelLockBleKeyRequest request) {
        // The signature is computed from the request before the call and passed next to it.
        String sign = EncryptionUtils.MD5(request);
        mSigHomeModel.cancelLockBleAction(sign, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    // Errors are printed and collapsed into one network-exception message, so the
                    // view never sees the cause.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView != null){
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if(mView !=null){
                            mView.notifyCancelLockBleKeys(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * With the model nulled, cancelLockBleKeyAction is only valid before this call.
     */
    @Override
    public void release() {
        mView = null;
        mSigHomeModel = null;
    }
}
