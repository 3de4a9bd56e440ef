/*
 * Asks the server, through SigHomeModel, to carry out a RestartRouterRequest and passes the reply
 * to a RestartRouterView. restartRouterAction performs the call on RxJava's IO scheduler and
 * switches to the Android main thread for the callbacks. A result goes to restartRouter. A failure
 * logs its stack trace and shows the network-exception string through showErr. After release,
 * replies are dropped.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.RestartRouterRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.RestartRouterResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.RestartRouterPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.RestartRouterView;

/**
 * 重启路由器
 */
public class RestartRouterPresenterImpl implements RestartRouterPresenter {
    private RestartRouterView mView;
    private SigHomeModel mSigHomeModel;

    public RestartRouterPresenterImpl(RestartRouterView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void restartRouterAction(RestartRouterRequest request) {
        // The model receives EncryptionUtils.MD5 of the request as its first parameter, followed
        // by the request itself.
        mSigHomeModel.restartRouterAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<RestartRouterResult>() {
                    @Override
                    public void successResult(RestartRouterResult result) {
                        // Checked because release may clear the view while the call is still in
                        // flight.
                        if (mView != null) {
                            mView.restartRouter(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            // The string comes from the application instance rather than the view,
                            // so building the message needs no context from the view.
                            mView.showErr(BaseApplication.getInstance().getResources().getString
                                    (R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // Clearing the view turns later callbacks into no-ops; the subscription is not cancelled
        // here.
        mView = null;
    }
}
