/*
 * Runs the router check request from the URL model and passes its result, or a network error
 * message, to a CheckRouterView. checkRouterAction subscribes to the model's observable with the
 * network work on RxJava's I/O scheduler and the callbacks on the Android main thread, so the view
 * is only touched on the UI thread. release() clears the view reference, and both callbacks test
 * it for null first, so replies that arrive after release are dropped.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigUrlModel;
import braneto.com.sighome.sigsteward.http.model.entity.result.CheckRouterResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigUrlModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.CheckRouterPresenter;
import braneto.com.sighome.sigsteward.view.CheckRouterView;

public class CheckRouterPresenterImpl implements CheckRouterPresenter {

    /**
     * Set by the constructor and cleared by release(); the null checks in the callbacks depend on
     * it possibly being null.
     */
    private CheckRouterView mView;

    private SigUrlModel urlModel;

    public CheckRouterPresenterImpl(CheckRouterView mView) {
        this.mView = mView;
        urlModel = new SigUrlModelImpl();
    }


    @Override
    public void checkRouterAction() {
        // Unlike the SigHomeModel presenters, this call takes no request object and no digest.
        // Each call starts an independent subscription.
        urlModel.checkRouterAction().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<CheckRouterResult>() {
                    @Override
                    public void successResult(CheckRouterResult result) {
                        if (mView != null) {
                            mView.checkRouter(result);
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            // Every error is shown with the same localized network-exception
                            // string, whatever the cause.
                            mView.showErr(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }
                });
    }

    @Override
    public void release() {
        // Only detaches the view; the subscription is not unsubscribed, so a late reply still runs
        // its callback and is ignored by the null check.
        mView = null;
    }
}
