/*
 * Sends a ResetLockBleKeyRequest through SigHomeModel and hands the outcome to a
 * ResetLockBleKeyView. The call runs on RxJava's IO scheduler and its callbacks come back on the
 * Android main thread. A result reaches notifyResetLockBleKey. An error is printed and replaced by
 * the shared network-exception string for showErrorMsg. release detaches the view so later replies
 * are ignored.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.ResetLockBleKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.ResetLockBleKeyResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.ResetLockBleKeyPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.ResetLockBleKeyView;

public class ResetLockBleKeyPresenterImpl implements ResetLockBleKeyPresenter {

    private ResetLockBleKeyView mView;
    private SigHomeModel mSigHomeModel;

    public ResetLockBleKeyPresenterImpl(ResetLockBleKeyView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void resetLockBleKeyAction(ResetLockBleKeyRequest request) {
        // EncryptionUtils.MD5 is applied to the request before the call and passed as the model's
        // first argument, with the request itself second.
        mSigHomeModel.resetLockBleKeyAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<ResetLockBleKeyResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Null when release ran before the response arrived, in which case the
                        // error is only logged.
                        if (mView != null) {
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(ResetLockBleKeyResult result) {
                        // Same guard as the error path: a result that lands after release is
                        // dropped.
                        if (mView != null) {
                            mView.notifyResetLockBleKey(result);
                        }
                    }
                });
    }

    @Override
    public void release() {
        // Both callbacks check this field, so clearing it keeps them from touching a view that is
        // gone; the network request itself keeps running.
        mView = null;
    }
}
