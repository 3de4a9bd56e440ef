/*
 * Fetches information about the current router for a QueryRouterInfoView. The request and
 * EncryptionUtils.MD5(request) go to SigHomeModel, and the call is subscribed on Schedulers.io()
 * and observed on the main thread. The result, or a fixed network-error text, is then pushed to
 * the view.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryRouterInfoRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRouterInfoResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.QueryRouterInfoPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.QueryRouterInfoView;

/**
 * description：查询当前路由器信息P层
 */
public class QueryRouterInfoPresenterImpl implements QueryRouterInfoPresenter{

    private QueryRouterInfoView mView;
    /**
     * Kept for the presenter's whole life; release() clears only mView.
     */
    private SigHomeModel mSigHomeModel;

    public QueryRouterInfoPresenterImpl(QueryRouterInfoView mView) {
        this.mView = mView;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void queryRouterInfoAction(QueryRouterInfoRequest request) {
        // Each call starts an independent request. The returned subscription is discarded, so this
        // class has no way to cancel it.
        mSigHomeModel.queryRouterInfoAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<QueryRouterInfoResult>() {
                    @Override
                    public void successResult(QueryRouterInfoResult result) {
                        // The unbraced if guards only the next statement; mView is null once
                        // release() has run.
                        if(mView!=null)
                            mView.queryRouterInfo(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Any throwable, network or otherwise, produces the same str_net_exception
                        // message.
                        if(mView!=null)
                            mView.showErr(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    }

                    @Override
                    public void onCompleted() {

                    }
                });


    }

    @Override
    public void release() {
        mView = null;
    }
}
