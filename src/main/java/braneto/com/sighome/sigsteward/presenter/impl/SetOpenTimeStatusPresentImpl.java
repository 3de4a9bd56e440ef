/*
 * Sends a SetOpenTimeRequest through SigHomeModel and reports the outcome to a
 * SetOpenTimeStatusView. setOpenTimeStatus subscribes on RxJava's IO scheduler and observes on the
 * Android main thread, so the view is updated on the UI thread. A SimpleResult is handed to
 * notifySetOpenTimeStatus. An error is logged and shown as the shared network-exception string via
 * showErrorMsg. release drops the view so that late replies are ignored.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.SetOpenTimeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.SetOpenTimeStatusPresnet;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.SetOpenTimeStatusView;

public class SetOpenTimeStatusPresentImpl implements SetOpenTimeStatusPresnet {
    private SetOpenTimeStatusView mView;
    private SigHomeModel mSigHomeModel;

    public SetOpenTimeStatusPresentImpl(SetOpenTimeStatusView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void setOpenTimeStatus(SetOpenTimeRequest request) {
        // EncryptionUtils.MD5 of the request is computed on the calling thread and passed first,
        // with the request second, to setOpenTimeStatusAction.
        mSigHomeModel.setOpenTimeStatusAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Null once release has run, in which case the error is only printed.
                        if (mView != null) {
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        // A reply that arrives after release is discarded by this check.
                        if (mView != null) {
                            mView.notifySetOpenTimeStatus(result);
                        }
                    }
                });
    }

    @Override
    public void release() {
        // Detaches the view; the request already sent still completes, but neither callback
        // reaches the view.
        mView = null;
    }
}
