/*
 * Checks for a newer app version and passes the AppVersionResult, or a network-error message, to
 * the view. The request is signed, sent through the model on the IO scheduler and observed on the
 * Android main thread. checkVersionSuccess and checkVersionFailed are the only two view methods
 * used.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.AppVersionRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.AppVersionResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.AppVersionPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.AppVersionView;

/**
 * 版本更新
 *
 */
public class AppVersionPresenterImpl implements AppVersionPresenter {
    /**
     * Assigned once in the constructor. The callbacks still test it, so a presenter built with
     * null only prints errors and ignores results.
     */
    private AppVersionView mView;
    private SigHomeModel mSigHomeModel;

    public AppVersionPresenterImpl(AppVersionView mView) {
        this.mView = mView;
        // Each instance creates its own model.
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void checkAppVersionAction(AppVersionRequest request) {
        // Signature derived from the request and sent along with it.
        String sign = EncryptionUtils.MD5(request);
        mSigHomeModel.checkAppVersionAction(sign, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<AppVersionResult>() {
                    @Override
                    public void successResult(AppVersionResult result) {
                        if (mView != null) {
                            mView.checkVersionSuccess(result);
                        }

                    }

                    // Whatever failed, the view gets checkVersionFailed with the fixed
                    // network-exception text.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            mView.checkVersionFailed(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    // Nothing happens on completion.
                    @Override
                    public void onCompleted() {

                    }
                });
    }

}
