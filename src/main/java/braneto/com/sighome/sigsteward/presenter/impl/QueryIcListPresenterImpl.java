/*
 * Queries an IC list through the SAM model and forwards the reply to the view supplied at
 * construction. queryIcListAction attaches the EncryptionUtils.MD5 digest of the request,
 * subscribes on the io scheduler and observes on the main thread, so both callbacks can touch the
 * view directly. Success calls queryIcList, and an error calls showErr with the network-exception
 * string. This class never clears the view itself, so the guards only skip delivery when null was
 * passed in.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigSAMModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryIcListRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryIcListResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigSAMModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.QueryIcListPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.QueryIcListView;

public class QueryIcListPresenterImpl implements QueryIcListPresenter {

    private QueryIcListView mView;
    private SigSAMModel model;

    public QueryIcListPresenterImpl(QueryIcListView mView) {
        this.mView = mView;
        // Each presenter creates its own SAM model instance.
        model = new SigSAMModelImpl();
    }

    @Override
    public void queryIcListAction(QueryIcListRequest request) {
        model.queryIcListAction(EncryptionUtils.MD5(request),request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<QueryIcListResult>() {
                    @Override
                    public void successResult(QueryIcListResult result) {
                        // Skipped only when the constructor received a null view.
                        if (mView != null) {
                            mView.queryIcList(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The trace goes to the log; the view gets one generic message rather than
                        // the exception.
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
}
