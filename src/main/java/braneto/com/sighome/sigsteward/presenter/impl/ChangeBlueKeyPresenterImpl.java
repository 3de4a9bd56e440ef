/*
 * Sends a ModifyBluKeyPermisRequest through SigHomeModel's modifyBluKeyPermisAction and passes the
 * SimpleResult to the view's notifyChangeKey. The request runs on the RxJava I/O scheduler, and
 * results are observed on the Android main thread. release nulls both fields, so
 * modifyBluKeyPermisAction must not be invoked after it, because mSigHomeModel would then be null.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyBluKeyPermisRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.ChangeBlueKeyPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.ChangeBlueKeyView;

public class ChangeBlueKeyPresenterImpl implements ChangeBlueKeyPresenter {

    private ChangeBlueKeyView mView;
    private SigHomeModel mSigHomeModel;

    public ChangeBlueKeyPresenterImpl(ChangeBlueKeyView view) {
        this.mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void modifyBluKeyPermisAction(ModifyBluKeyPermisRequest request) {
        // The first argument is EncryptionUtils.MD5 of the request. The Subscription is discarded,
        // so an outstanding request is not cancelled by release.
        mSigHomeModel.modifyBluKeyPermisAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Every error maps to the same string resource. The null check covers a response
                // that arrives after release.
                if (mView != null) {
                    mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }
            }

            @Override
            public void successResult(SimpleResult simpleResult) {
                if (mView != null) {
                    mView.notifyChangeKey(simpleResult);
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
        mSigHomeModel = null;
    }
}
