/*
 * Sends a SetStaticRequest through SigUrlModel and passes the answer to a SetStaticView.
 * setStaticAction supplies EncryptionUtils.MD5 of the request as the first argument and the
 * request as the second. It runs the call on RxJava's IO scheduler and observes on the Android
 * main thread. A SimpleResult goes to setStatic, and an error is printed and reported via setErr
 * as the shared network-exception string.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigUrlModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.SetStaticRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigUrlModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.SetStaticPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.SetStaticView;

public class SetStaticPresenterImpl implements SetStaticPresenter {

    private SetStaticView mView;
    /**
     * Created in the constructor and used for this one call.
     */
    private SigUrlModel urlModel;

    public SetStaticPresenterImpl(SetStaticView mView) {
        this.mView = mView;
        urlModel = new SigUrlModelImpl();
    }

    @Override
    public void setStaticAction(SetStaticRequest request) {
        // The MD5 value is computed synchronously before subscribeOn moves the model's work to the
        // IO scheduler.
        urlModel.setStaticAction(EncryptionUtils.MD5(request), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void successResult(SimpleResult result) {
                        // Null after release, so late results are dropped.
                        if (mView != null) {
                            mView.setStatic(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            // Every failure maps to the same localized message; the exception
                            // details are only printed.
                            mView.setErr(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // Only the view reference is cleared; callbacks that arrive afterwards do nothing.
        mView = null;
    }
}
