/*
 * Sends a ChangeOfflineRequest through SigHomeModel's changeLockModeAction and reports the
 * ChangeOfflineResult to a ChangeLockModeView. The request is executed on the RxJava I/O scheduler
 * and observed on the Android main thread. release does nothing here, so the presenter keeps its
 * view and model for its whole lifetime, and callbacks still reach the view after release.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.ChangeOfflineRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.ChangeOfflineResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.ChangeLockModePresent;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.ChangeLockModeView;

public class ChangeLockModePresentImpl implements ChangeLockModePresent {
    private ChangeLockModeView mView;
    private SigHomeModel mSigHomeModel;

    public ChangeLockModePresentImpl(ChangeLockModeView view) {
        this.mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }
    @Override
    public void changeLockModeAction(ChangeOfflineRequest request) {
        // The first argument is EncryptionUtils.MD5 of the request. The Subscription returned by
        // subscribe is not kept.
        mSigHomeModel.changeLockModeAction(EncryptionUtils.MD5(request),request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<ChangeOfflineResult>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Nothing in this class clears mView, so this check only matters if the
                // constructor received a null view.
                if (mView != null) {
                    mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }
            }

            @Override
            public void successResult(ChangeOfflineResult offlineResult) {
                if (mView != null) {
                    mView.notifyChangeLockMode(offlineResult);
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
