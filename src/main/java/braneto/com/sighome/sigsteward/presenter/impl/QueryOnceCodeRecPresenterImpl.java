/*
 * Fetches temporary-password usage records for a QueryOnceCodeRecView. The request and
 * EncryptionUtils.MD5(request) go to SigHomeModel, the call runs on an IO thread, and its result
 * or error returns to the view on the main thread.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryOnceKeyRecordsRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryOnceKeyRecResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.QueryOnceCodeRecPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.QueryOnceCodeRecView;

/**
 * description：临时密码 -- 查询临时密码使用记录表的IP层实现类
 */
public class QueryOnceCodeRecPresenterImpl implements QueryOnceCodeRecPresenter {

    private SigHomeModel model;
    /**
     * Cleared by release(). Every callback checks it, so a response that arrives after the screen
     * is gone is dropped.
     */
    private QueryOnceCodeRecView mView;

    public QueryOnceCodeRecPresenterImpl(QueryOnceCodeRecView mView) {
        this.mView = mView;
        this.model = new SigHomeModelImpl();
    }

    @Override
    public void queryOnceCodeRecAction(QueryOnceKeyRecordsRequest request) {
        // The subscription is not stored, so release() does not cancel a request already in
        // flight; only the null checks below stop late delivery.
        model.queryOnceKeyRecordAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<QueryOnceKeyRecResult>() {
                    @Override
                    public void successResult(QueryOnceKeyRecResult result) {
                        if (mView != null) {
                            mView.queryOnceCodeRecAction(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure, whatever its cause, reaches the view as the same
                        // localized network-exception text.
                        e.printStackTrace();
                        if (mView!=null) {
                            mView.queryErr(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    // Empty because results reach the view only through successResult and onError.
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
