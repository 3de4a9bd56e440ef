/*
 * Sends a code-success notification through SigHomeModel and passes the SimpleResult to a
 * NotifyCodeSuccessView. Network work is subscribed on the IO scheduler, and callbacks are
 * observed on the Android main thread. On failure, it prints the stack trace and, with a view
 * attached, shows the network-exception message; the request itself is dropped. release detaches
 * the view but keeps the model, so calls remain possible.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.NotifyCodeSuccessRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.NotifyCodeSuccessPresent;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.NotifyCodeSuccessView;

public class NotifyCodeSuccessPresentImpl implements NotifyCodeSuccessPresent {
    private SigHomeModel mSigHomeModel;
    private NotifyCodeSuccessView mView;

    /**
     * With no view, the presenter can still send notifications, but neither success nor error is
     * shown.
     */
    public NotifyCodeSuccessPresentImpl() {
        mSigHomeModel = new SigHomeModelImpl();
    }

    public NotifyCodeSuccessPresentImpl(NotifyCodeSuccessView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void notifyCodeSuccessAction(NotifyCodeSuccessRequest request) {
        // The first argument is the MD5 digest of the request; the request follows as the second.
        mSigHomeModel.notifyCodeSuccessAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Checked because release may already have nulled the view.
                        if (null != mView) {
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        if (null != mView) {
                            // The view callback is named notifyNotifyCodeSuccessCodeKey.
                            mView.notifyNotifyCodeSuccessCodeKey(simpleResult);
                        }
                    }
                });
    }

    @Override
    public void release() {
        mView = null;
    }
}
