/*
 * Loads the list of housing estates for a QueryVillageListView through SigSAMModel, sending the
 * request with EncryptionUtils.MD5(request). The work runs on an IO thread, and the
 * QueryVillageListResult or a network-error string is delivered to the view on the main thread.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigSAMModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryVillageListRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryVillageListResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigSAMModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.QueryVillageListPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.QueryVillageListView;

/**
 * description：查询楼盘列表页-接口实现类.
 */
public class QueryVillageListPresenterImpl implements QueryVillageListPresenter {

    private SigSAMModel model;
    /**
     * Nulled by release(); the callbacks check it before use.
     */
    private QueryVillageListView mView;

    public QueryVillageListPresenterImpl(QueryVillageListView mView) {
        this.mView = mView;
        this.model = new SigSAMModelImpl();
    }

    @Override
    public void queryVillageListAction(QueryVillageListRequest request) {
        // model is read here, so this method must not be called after release(). release() sets
        // model to null, and the call would then throw a NullPointerException.
        model.queryVillageListAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<QueryVillageListResult>() {
                    @Override
                    public void successResult(QueryVillageListResult result) {
                        if (mView!=null) {
                            // Reached only while a view is attached; a response arriving after
                            // release() is silently discarded.
                            mView.queryVillage(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView!=null) {
                            mView.showError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    @Override
    public void release() {
        // Both references are cleared. A request already in flight is not cancelled, so its
        // callbacks still run but find mView null.
        mView = null;
        model = null;
    }
}
