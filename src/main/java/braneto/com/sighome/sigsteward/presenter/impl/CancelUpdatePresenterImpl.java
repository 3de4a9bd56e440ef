/*
 * Posts a cancel-update request through SigHomeModel and reports either the CancelUpdateResult or
 * a failure message to a CancelUpdateView. The call is made on the RxJava I/O scheduler, and its
 * callbacks arrive on the Android main thread. release clears only the view, so the model stays
 * set. cancelUpdateAction can still be called afterwards, but its result then reaches no view.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.CancelUpdateRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.CancelUpdateResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.CancelUpdatePresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.CancelUpdateView;

public class CancelUpdatePresenterImpl implements CancelUpdatePresenter {

    private CancelUpdateView mView;
    private SigHomeModel mSigHomeModel;

    public CancelUpdatePresenterImpl(CancelUpdateView view) {
        this.mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void cancelUpdateAction(CancelUpdateRequest request) {
        // The model receives EncryptionUtils.MD5 of the request followed by the request itself.
        // The Subscription is not stored.
        mSigHomeModel.cancelUpdateAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<CancelUpdateResult>() {
            @Override
            public void successResult(CancelUpdateResult cancelUpdateResult) {
                // Skipped when release has already cleared the view, because the response can
                // arrive after the screen is gone.
                if (mView != null) {
                    mView.cancelUpdate(cancelUpdateResult);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (mView != null) {
                    // Failures go to cancelFailed rather than to a generic error method, always
                    // with the fixed network-exception text from the application resources.
                    mView.cancelFailed(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                }
            }
        });
    }

    @Override
    public void release() {
        mView = null;
    }
}
