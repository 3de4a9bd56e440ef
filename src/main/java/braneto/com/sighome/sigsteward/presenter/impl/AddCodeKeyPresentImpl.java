/*
 * Signs an add-code-key request, sends it through the model and reports the outcome to the view.
 * The call runs on Rx's IO scheduler and its callbacks run on the Android main thread. There, a
 * result goes to notifyAddCodeKey and any error becomes a network-error message. release detaches
 * both the view and the model.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.AddCodeKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.AddCodeKeyResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.AddCodeKeyPresent;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.AddCodeKeyView;

/**
 * 添加手机密码锁
 *
 */
public class AddCodeKeyPresentImpl implements AddCodeKeyPresent {
    /**
     * Set by the constructor and cleared by release. Each callback checks it, so replies that
     * arrive after release are dropped.
     */
    private AddCodeKeyView mView;
    private SigHomeModel mSigHomeModel;

    public AddCodeKeyPresentImpl(AddCodeKeyView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void addCodeKeyAction(AddCodeKeyRequest request) {
        // Signature computed from the request by EncryptionUtils; the model receives it together
        // with the request.
        String sign = EncryptionUtils.MD5(request);
        mSigHomeModel.addCodeKeyAction(sign, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<AddCodeKeyResult>() {
                    // Every failure, whatever its cause, is shown as the same network-exception
                    // text read from application resources, so no view context is needed.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView != null){
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(AddCodeKeyResult result) {
                        if(mView != null){
                            mView.notifyAddCodeKey(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * After this the model is null, so addCodeKeyAction must not be called again on this instance.
     */
    @Override
    public void release() {
        mView = null;
        mSigHomeModel = null;
    }
}
