/*
 * Uploads a Bluetooth saving-mode setting through the home model and optionally reports the
 * outcome to an UpLoadBLESavingView. The no-arg constructor builds a presenter with no view, so
 * the upload still happens but nobody is told the result. The call runs on an RxJava I/O thread
 * with callbacks on the Android main thread. release clears only the view.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.UpBLESavingModeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.UpLoadBLESavingPresent;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.UpLoadBLESavingView;

public class UpLoadBLESavingPresentImpl implements UpLoadBLESavingPresent {

    private SigHomeModel mSigHomeModel;
    private UpLoadBLESavingView mView;

    /**
     * With this constructor mView stays null, so both callbacks skip the view.
     */
    public UpLoadBLESavingPresentImpl() {
        mSigHomeModel = new SigHomeModelImpl();
    }
    public UpLoadBLESavingPresentImpl(UpLoadBLESavingView view) {
        this.mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void upLoadBLESavingAction(UpBLESavingModeRequest request) {
        // The request travels with its EncryptionUtils.MD5 value to upLoadBLESavingAction.
        mSigHomeModel.upLoadBLESavingAction(EncryptionUtils.MD5(request), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<SimpleResult>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Any error is shown as the single network-exception text, and only when a view is
                // attached.
                if(mView != null){
                    mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }
            }

            @Override
            public void successResult(SimpleResult simpleResult) {
                // The SimpleResult is passed on unchanged; checking its contents is left to the
                // view.
                if(mView != null){
                    mView.notifyUpLoadBLESaving(simpleResult);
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
    }
}
