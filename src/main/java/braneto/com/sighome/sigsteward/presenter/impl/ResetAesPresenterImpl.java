/*
 * Sends a ResetAesRequest to the server through SigHomeModel and reports the outcome to a
 * ResetAesView. resetNetLockAESAction subscribes on RxJava's IO scheduler and observes on the
 * Android main thread, so the view is called from the UI thread. A result goes to notifyResetAES,
 * while onError shows the shared network-exception string through showErrorMsg.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.ResetAesRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.ResetAesResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.ResetAesPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.ResetAesView;

public class ResetAesPresenterImpl implements ResetAesPresenter {

    private ResetAesView mView;
    /**
     * Built in the constructor, so each presenter gets its own SigHomeModelImpl instead of sharing
     * one.
     */
    private SigHomeModel mSigHomeModel;

    public ResetAesPresenterImpl(ResetAesView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void resetNetLockAESAction(ResetAesRequest request) {
        // The first argument is EncryptionUtils.MD5 of the same request, evaluated on the calling
        // thread before the Observable is built; the request object itself goes in as the second
        // argument.
        mSigHomeModel.resetNetLockAESAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<ResetAesResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            // The exception's own text never reaches the user; every failure shows
                            // the same localized message.
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(ResetAesResult result) {
                        if (mView != null) {
                            mView.notifyResetAES(result);
                        }
                    }
                });
    }

    @Override
    public void release() {

    }
}
