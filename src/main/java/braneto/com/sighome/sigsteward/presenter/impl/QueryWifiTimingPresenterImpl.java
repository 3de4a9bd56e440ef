/*
 * Fetches the Wi-Fi timing parameters for a QueryWifiTimingView. queryWifiTimingAction passes the
 * request plus EncryptionUtils.MD5(request) to SigHomeModel and runs it on an IO thread. The
 * QueryWifiTimingResult, or a fixed network-error text, is returned to the view on the main
 * thread.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryWifiTimingRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryWifiTimingResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.QueryWifiTimingPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.QueryWifiTimingView;

/**
 * 描述：查询无线网定时参数的实现类
 */
public class QueryWifiTimingPresenterImpl implements QueryWifiTimingPresenter {

    private SigHomeModel mSigHomeModel;
    /**
     * Cleared by release(); every view call below is guarded against null.
     */
    private QueryWifiTimingView mView;

    public QueryWifiTimingPresenterImpl(QueryWifiTimingView mView) {
        this.mView = mView;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void queryWifiTimingAction(QueryWifiTimingRequest request) {
        // subscribeOn moves the request onto the IO pool, and observeOn moves the callbacks back
        // to the main thread so they may update views.
        mSigHomeModel.queryWifiTimingAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<QueryWifiTimingResult>() {
                    @Override
                    public void successResult(QueryWifiTimingResult result) {
                        if(mView != null)
                            mView.queryWifiTiming(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error's details are only printed; the view always gets
                        // str_net_exception.
                        e.printStackTrace();
                        if(mView != null)
                            mView.showErr(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // Only the view is detached. mSigHomeModel is kept, so the presenter could still send
        // requests.
        mView = null;
    }
}
