/*
 * Sends a net-lock saving-mode setting through SigHomeModel and reports the SimpleResult to a
 * NetLockSavingModeView. The model call netLockSavingModeSetAction is subscribed on the IO
 * scheduler and observed on the Android main thread. A failure logs its stack trace and shows the
 * network-exception string if a view is attached; unlike the fingerprint and IC-card presenters,
 * it stores no record. release clears only the view.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.NetLockSavingModeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.NetLockSavingModePresent;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.NetLockSavingModeView;

public class NetLockSavingModePresentImpl implements NetLockSavingModePresent {

    private SigHomeModel mSigHomeModel;
    private NetLockSavingModeView mView;

    /**
     * Built without a view, this presenter sends requests but reports nothing back.
     */
    public NetLockSavingModePresentImpl() {
        mSigHomeModel = new SigHomeModelImpl();
    }

    public NetLockSavingModePresentImpl(NetLockSavingModeView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }


    @Override
    public void netLockSavingModeAction(final NetLockSavingModeRequest request) {

        // Passes the request's MD5 digest alongside the request. The model is never cleared, so
        // this works even after release.
        mSigHomeModel.netLockSavingModeSetAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors are shown only while a view is attached.
                        if (null != mView) {
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        // Late results after release are ignored by this check.
                        if (null != mView) {
                            mView.notifyNetLockSavingMode(simpleResult);
                        }
                    }
                });
    }

    @Override
    public void release() {
        mView = null;
    }
}
