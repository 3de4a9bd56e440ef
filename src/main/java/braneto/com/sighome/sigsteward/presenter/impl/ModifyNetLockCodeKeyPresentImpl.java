/*
 * Submits a net-lock code key modification through SigHomeModel and hands the SimpleResult to a
 * ModifyNetLockCodeKeyView. The request is processed on the IO scheduler, and results come back on
 * the Android main thread. Errors print their stack trace and, when a view is attached, show the
 * network-exception string; the request is not saved. release drops both the view and the model.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyNetLockCodeKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.ModifyNetLockCodeKeyPresent;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.ModifyNetLockCodeKeyView;

public class ModifyNetLockCodeKeyPresentImpl implements ModifyNetLockCodeKeyPresent {
    private ModifyNetLockCodeKeyView mView;
    private SigHomeModel mSigHomeModel;

    /**
     * The model is created here, so each presenter owns its own SigHomeModelImpl.
     */
    public ModifyNetLockCodeKeyPresentImpl(ModifyNetLockCodeKeyView mView) {
        this.mView = mView;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void modifyNetLockCodeKeyAction(ModifyNetLockCodeKeyRequest request) {
        // The model method is spelled modifyNetLockCodekeyAction. It receives the request's MD5
        // digest first and then the request. Calling this method after release fails, since
        // mSigHomeModel is then null.
        mSigHomeModel.modifyNetLockCodekeyAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The null check covers errors that arrive after release.
                        if (null != mView) {
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        if (null != mView) {
                            mView.notifyModifyNetLockCodeKey(simpleResult);
                        }
                    }
                });
    }

    @Override
    public void release() {
        // Once both fields are null, this instance must be discarded, not reused.
        mView = null;
        mSigHomeModel = null;
    }
}
