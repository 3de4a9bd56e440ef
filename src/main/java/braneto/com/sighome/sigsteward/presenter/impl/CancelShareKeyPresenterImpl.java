/*
 * Sends a cancel-share-key request through SigHomeModel and passes the outcome back to a
 * CancelShareKeyView. The request runs on the RxJava I/O scheduler, and its callbacks are
 * delivered on the Android main thread, so the view is only touched on the UI thread. release
 * clears both the view and the model, so cancelShareKeyAction must not be called after it, because
 * mSigHomeModel would then be null.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.CancelShareKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.CancelShareKeyPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.CancelShareKeyView;

public class CancelShareKeyPresenterImpl implements CancelShareKeyPresenter {

    private CancelShareKeyView mView;
    private SigHomeModel mSigHomeModel;

    public CancelShareKeyPresenterImpl(CancelShareKeyView view) {
        this.mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void cancelShareKeyAction(CancelShareKeyRequest request) {
        // The first argument is the value EncryptionUtils.MD5 derives from the request. The
        // Subscription returned by subscribe is discarded, so release does not stop a call that is
        // already in flight.
        mSigHomeModel.cancelShareKeyAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Every failure shows the same network-exception string, whatever its cause. The
                // null check skips the view once release has run.
                if (mView != null) {
                    mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }
            }

            @Override
            public void successResult(SimpleResult simpleResult) {
                if (mView != null) {
                    mView.notifyCancelKeys(simpleResult);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void release() {
        mView = null;
        mSigHomeModel = null;
    }
}
