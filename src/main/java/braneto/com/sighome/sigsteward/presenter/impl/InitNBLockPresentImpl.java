/*
 * Sends an InitNBLockRequest through a SigHomeModel and reports the SimpleResult to an
 * InitNBLockView. The call runs on the IO scheduler and its callbacks run on the main thread.
 * Success goes to notifyInitNBLock, and any error goes to showErrMsg as the fixed network-error
 * string. release nulls the view, so the null checks in both callbacks skip a view that is already
 * gone.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.InitNBLockRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.InitNBLockPresent;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.InitNBLockView;

public class InitNBLockPresentImpl implements InitNBLockPresent{

    private InitNBLockView mView;

    private SigHomeModel mSigHomeModel;

    public InitNBLockPresentImpl(InitNBLockView mView){
        this.mView = mView;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void initNBLockAction(InitNBLockRequest requst) {
        // The first argument is derived from the request by EncryptionUtils.MD5 just before the
        // call.
        mSigHomeModel.initNBLockAction(EncryptionUtils.MD5(requst),requst)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only the view hears about the failure; nothing is retried or stored.
                        if (mView!=null)
                            mView.showErrMsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        // The SimpleResult is passed through unchanged, so the view must check its
                        // error code itself.
                        if (mView!=null)
                            mView.notifyInitNBLock(result);
                    }
                });
    }

    @Override
    public void release() {
        this.mView = null;
    }
}
