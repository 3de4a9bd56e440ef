/*
 * Queries apartment tenements through the SAM model and passes the reply to the view given at
 * construction. queryTenementAction sends the request along with its EncryptionUtils.MD5 digest,
 * runs the subscription on the io scheduler and delivers callbacks on the main thread. Success
 * calls queryTenement and errors call showErr with the network-exception string. release sets the
 * view to null, after which any reply that arrives is dropped by the guards.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigSAMModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryApartTenementRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryApartTenementResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigSAMModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.QueryApartTenementPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.QueryApartTenementView;

public class QueryApartTenementPresenterImpl implements QueryApartTenementPresenter {

    private SigSAMModel model;
    private QueryApartTenementView mView;

    public QueryApartTenementPresenterImpl(QueryApartTenementView mView) {
        this.mView = mView;
        model = new SigSAMModelImpl();
    }

    @Override
    public void queryTenementAction(QueryApartTenementRequest request) {
        // The io scheduler keeps the request off the main thread; observeOn brings the callbacks
        // back there so they can update the view.
        model.queryTenementAction(EncryptionUtils.MD5(request),request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<QueryApartTenementResult>() {

            @Override
            public void successResult(QueryApartTenementResult result) {
                // Guards against a reply that lands after release().
                if (mView != null) {
                    mView.queryTenement(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The trace is logged before the generic message, because the view never sees the
                // exception itself.
                e.printStackTrace();
                if (mView != null) {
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
        // The model stays set, so a later query is still sent, but its reply finds no view.
        mView = null;
    }
}
