/*
 * Sends a door-lock replacement request and reports the outcome to a view. The request goes
 * through a SigSAMModel built in the constructor and runs on the IO scheduler. Its callbacks land
 * on the Android main thread, where the view is updated. The view reference is the only shared
 * state: release() clears it, so callbacks that arrive later do nothing.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigSAMModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.ChangeLockRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigSAMModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.DoorLockReplacePresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.DoorLockReplaceView;

public class DoorLockReplacePresenterImpl implements DoorLockReplacePresenter {
    /**
     * Held until release(); every callback checks it for null before using it.
     */
    private DoorLockReplaceView mView;
    private SigSAMModel mSigHomeModel;
    public DoorLockReplacePresenterImpl(DoorLockReplaceView mView) {
        this.mView = mView;
        mSigHomeModel = new SigSAMModelImpl();
    }

    @Override
    public void doorLockReplaceAction(ChangeLockRequest request) {
        // The first argument is EncryptionUtils.MD5 computed over the whole request, and it is
        // sent alongside the request itself.
        mSigHomeModel.doorLockReplaceAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void successResult(SimpleResult result) {
                        if (null!=mView){
                            mView.notifyDoorLockReplace(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, network or otherwise, is shown to the user as the same
                        // generic network-exception string; the Throwable itself is only printed.
                        e.printStackTrace();
                        if (null!=mView){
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
        mView = null;
    }
}
