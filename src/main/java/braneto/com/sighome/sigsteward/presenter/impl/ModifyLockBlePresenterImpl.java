/*
 * Sends a lock Bluetooth key modification request through SigHomeModel and forwards the
 * SimpleResult to a ModifyLockBleView. The call is subscribed on the IO scheduler and observed on
 * the Android main thread. A failure only logs the stack trace and shows the network-exception
 * message; nothing is stored for later. release clears both the view and the model, so the
 * presenter cannot be reused after it.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyLockBleKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.ModifyLockBlePresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.ModifyLockBleView;

public class ModifyLockBlePresenterImpl implements ModifyLockBlePresenter {

    private ModifyLockBleView mView;
    private SigHomeModel mSigHomeModel;

    /**
     * The view is the only constructor argument; the model is created here.
     */
    public ModifyLockBlePresenterImpl(ModifyLockBleView mView) {
        this.mView = mView;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void modifyLockBleAction(ModifyLockBleKeyRequest request) {
        // modifyLockBleAction must not be called after release, because mSigHomeModel is null then
        // and this dereference would throw.
        mSigHomeModel.modifyLockBleAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Skips the message when the view has already been released.
                        if (null != mView) {
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        if (null != mView) {
                            mView.notifymodifyLockBle(simpleResult);
                        }
                    }
                });
    }

    @Override
    public void release() {
        // Nulls both fields, unlike presenters that keep their model.
        mView = null;
        mSigHomeModel = null;
    }
}
