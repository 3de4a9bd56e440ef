/*
 * Queries the BLE saving mode through the home model and reports the result to an optional
 * QueryBLESavingView. queryBLESavingAction takes a QuerySavingModeRequest, adds its
 * EncryptionUtils.MD5 digest, subscribes on the io scheduler and observes on the main thread. A
 * success reaches notifyBLESavingREsult, and an error shows the network-exception text through
 * showErrorMsg. Both view calls are skipped when the presenter was built without a view or after
 * release() has cleared it.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.QuerySavingModeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryBLESavingResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.QueryBLESavingPresent;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.QueryBLESavingView;

public class QueryBLESavingPresentImpl implements QueryBLESavingPresent {

    private QueryBLESavingView mView;
    private SigHomeModel mSigHomeModel;

    /**
     * This constructor leaves mView null, so replies are received but never shown.
     */
    public QueryBLESavingPresentImpl() {
        mSigHomeModel = new SigHomeModelImpl();
    }

    public QueryBLESavingPresentImpl(QueryBLESavingView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void queryBLESavingAction(QuerySavingModeRequest request) {
        mSigHomeModel.queryBLESavingAction(EncryptionUtils.MD5(request),request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<QueryBLESavingResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (mView != null) {
                    // The string is read straight from the application instance instead of through
                    // getResources(); it resolves to the same resource text.
                    mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }
            }

            @Override
            public void successResult(QueryBLESavingResult result) {
                // Null after release() or when the view-less constructor was used.
                if (mView != null)
                    mView.notifyBLESavingREsult(result);
            }
        });
    }

    @Override
    public void release() {
        // Only the view reference is dropped; the model remains usable.
        mView = null;
    }
}
