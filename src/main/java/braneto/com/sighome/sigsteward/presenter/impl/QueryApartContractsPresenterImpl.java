/*
 * Queries apartment contracts through the SAM model and hands the reply to the view that built
 * this presenter. queryApartContractsAction sends the request with its EncryptionUtils.MD5 digest,
 * subscribes on the io scheduler and observes on the Android main thread. The view is set once in
 * the constructor and is never cleared by this class, so the null checks matter only when the
 * constructor received null.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigSAMModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryApartContractsRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryApartContractsResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigSAMModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.QueryApartContractsPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.QueryApartContractsView;

public class QueryApartContractsPresenterImpl implements QueryApartContractsPresenter {

    private QueryApartContractsView mView;
    private SigSAMModel model;


    public QueryApartContractsPresenterImpl(QueryApartContractsView mView) {
        this.mView = mView;
        // The model is created per presenter, not shared between presenters.
        model = new SigSAMModelImpl();
    }

    @Override
    public void queryApartContractsAction(QueryApartContractsRequest request) {
        model.queryApartContractsAction(EncryptionUtils.MD5(request),request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<QueryApartContractsResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is logged, and the view gets one fixed network-exception
                        // message no matter what failed.
                        e.printStackTrace();
                        if (mView != null) {
                            mView.showErr(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(QueryApartContractsResult result) {
                        if (mView != null) {
                            // The view's method shares this presenter method's name but is the
                            // view-side callback that takes the parsed result.
                            mView.queryApartContractsAction(result);
                        }
                    }
                });
    }
}
