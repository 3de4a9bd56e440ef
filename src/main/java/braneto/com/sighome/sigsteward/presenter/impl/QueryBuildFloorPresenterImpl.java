/*
 * Queries building floors through the SAM model for the view passed at construction.
 * queryBuildFloorAction sends the request and its EncryptionUtils.MD5 digest, does the
 * subscription on the io scheduler and handles the reply on the Android main thread. A success
 * goes to querySuccess, and an error goes to showErr with the network-exception string. release
 * leaves both fields as they are, so mView is null only if the constructor was given null.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigSAMModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryBuildFloorRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryBuildFloorResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigSAMModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.QueryBuildFloorPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.QueryBuildFloorView;

public class QueryBuildFloorPresenterImpl implements QueryBuildFloorPresenter {

    private SigSAMModel model;
    private QueryBuildFloorView mView;

    public QueryBuildFloorPresenterImpl(QueryBuildFloorView mView) {
        this.mView = mView;
        model = new SigSAMModelImpl();
    }

    @Override
    public void queryBuildFloorAction(QueryBuildFloorRequest request) {
        // The digest is computed before the call, from the same request object that is sent with
        // it.
        model.queryBuildFloorAction(EncryptionUtils.MD5(request),request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<QueryBuildFloorResult>() {

            @Override
            public void successResult(QueryBuildFloorResult result) {
                // The guard only matters when the constructor received a null view.
                if (mView != null) {
                    mView.querySuccess(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Logs the cause, then shows the same localized message for every kind of failure.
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

    }
}
