/*
 * Reports an OTA result to the server through the home model and hands the reply back to an
 * optional view. otaResultAction pairs the request with the digest EncryptionUtils.MD5 computes
 * over it, subscribes on the RxJava io scheduler and delivers every callback on the Android main
 * thread. A successful reply goes to notifyOTAResult, and any error shows the localized
 * network-exception text through showError. release detaches the view and drops the model
 * together.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.OTASuccessRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.OTAResultPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.OTAResultView;

public class OTAResultPresenterImpl implements OTAResultPresenter {

    private SigHomeModel mSigHomeModel;
    private OTAResultView mView;
    private OTASuccessRequest mRequest;

    public OTAResultPresenterImpl(OTAResultView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    /**
     * With no view, mView stays null, so the guarded callbacks run but show nothing.
     */
    public OTAResultPresenterImpl() {
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void otaResultAction(OTASuccessRequest mRequest) {
        // Keeps the latest request on the instance; each call overwrites the previous one.
        this.mRequest = mRequest;
        mSigHomeModel.otaResultAction(EncryptionUtils.MD5(mRequest),mRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<SimpleResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // This guard covers both the view-less constructor and a release() that ran before
                // the reply arrived.
                if (mView != null) {
                    mView.showError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                }
            }

            @Override
            public void successResult(SimpleResult result) {
                // Guarded for the same reason as onError, since success can also arrive after
                // release().
                if (mView != null)
                    mView.notifyOTAResult(result);
            }
        });
    }

    @Override
    public void release() {
        mView = null;
        mSigHomeModel = null;
    }
}
