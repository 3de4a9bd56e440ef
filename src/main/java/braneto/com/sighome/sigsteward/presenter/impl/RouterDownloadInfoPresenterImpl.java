/*
 * Requests router download information from the server with a RouterDownloadInfoRequest and
 * delivers the answer to a RouterDownloadInfoView. queryRouterDownloadInfoAction runs the
 * SigHomeModel call on RxJava's IO scheduler and observes on the Android main thread, so view
 * methods run on the UI thread. A result goes to queryRouterDownloadInfo. An error is printed and
 * turned into the fixed network-exception string for showErr. Once release has cleared mView, both
 * callbacks skip the view.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.RouterDownloadInfoRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.RouterDownloadInfoResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.RouterDownloadInfoPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.RouterDownloadInfoView;

/**
 * 查询路由器下载信息
 */
public class RouterDownloadInfoPresenterImpl implements RouterDownloadInfoPresenter {
    private RouterDownloadInfoView mView;
    private SigHomeModel mSigHomeModel;

    public RouterDownloadInfoPresenterImpl(RouterDownloadInfoView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void queryRouterDownloadInfoAction(RouterDownloadInfoRequest request) {
        // EncryptionUtils.MD5 of the request is computed synchronously here and sent as the first
        // argument alongside the request.
        mSigHomeModel.queryRouterDownloadInfoAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<RouterDownloadInfoResult>() {
                    @Override
                    public void successResult(RouterDownloadInfoResult result) {
                        // Guards against a reply that arrives after release has nulled mView.
                        if (mView != null) {
                            mView.queryRouterDownloadInfo(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            // Every failure shows the same localized message; the exception
                            // details stay in the log.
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
        // Only the view reference is cleared; an in-flight query still finishes but its callbacks
        // find mView null.
        mView = null;
    }
}
