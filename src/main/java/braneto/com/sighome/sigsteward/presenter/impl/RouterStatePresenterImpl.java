/*
 * Fetches the router state from the server with a RouterStateRequest and shows it through a
 * RouterStateView. routerStateAction subscribes to the SigHomeModel call on RxJava's IO scheduler
 * and observes on the Android main thread. A result is passed to routerState. A failure prints its
 * stack trace and sends the network-exception string to routerErr. Both callbacks skip the view
 * once release has set it to null.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.RouterStateRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.RouterStateResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.RouterStatePresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.RouterStateView;

/**
 * 路由器状态
 */
public class RouterStatePresenterImpl implements RouterStatePresenter {

    private RouterStateView mView;
    private SigHomeModel mSigHomeModel;

    public RouterStatePresenterImpl(RouterStateView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void routerStateAction(RouterStateRequest request) {
        // The first parameter is EncryptionUtils.MD5 of the request, evaluated before the
        // Observable exists; the request follows as the second.
        mSigHomeModel.routerStateAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<RouterStateResult>() {
                    @Override
                    public void successResult(RouterStateResult result) {
                        // Null after release, so a late state reply is discarded.
                        if (mView != null) {
                            mView.routerState(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            // The message is looked up through the application's resources, not
                            // the view, and does not depend on which error occurred.
                            mView.routerErr(BaseApplication.getInstance().getResources().getString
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
        // Clearing mView detaches the view without cancelling the pending request.
        mView = null;
    }
}
