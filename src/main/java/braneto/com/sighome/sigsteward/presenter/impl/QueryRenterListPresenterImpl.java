/*
 * Loads the list of owner–tenant relationships for a QueryRenterListView. The request is sent
 * through SigSAMModel with EncryptionUtils.MD5(request) as the first argument. The work runs on
 * Schedulers.io(), and both outcomes are handed back on the Android main thread, where view calls
 * are allowed.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigSAMModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryRenterListRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRenterListResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigSAMModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.QueryRenterListPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.QueryRenterListView;

/**
 * description：机主和租客关系查询列表的IP层实现类
 */
public class QueryRenterListPresenterImpl implements QueryRenterListPresenter {

    /**
     * Set in the constructor and nulled by release(). The callbacks test it so that nothing is
     * shown once the view is detached.
     */
    private QueryRenterListView mView;
    private SigSAMModel model;


    public QueryRenterListPresenterImpl(QueryRenterListView mView) {
        this.mView = mView;
        this.model = new SigSAMModelImpl();
    }

    @Override
    public void queryRenterListAction(QueryRenterListRequest request) {
        // Each call creates a new subscription and none is kept, so overlapping calls each deliver
        // their own result.
        model.queryRenterListAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<QueryRenterListResult>() {
                    @Override
                    public void successResult(QueryRenterListResult result) {
                        if (mView!=null) {
                            mView.queryRenterList(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is only printed. The view receives a fixed
                        // network-exception string from the app resources, not the exception
                        // message.
                        e.printStackTrace();
                        if (mView!=null) {
                            mView.showErr(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }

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
