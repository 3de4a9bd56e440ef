/*
 * Queries the lock status of a gateway device and passes it to a GateLockStatusView. The model is
 * created once in the constructor, the request runs on the IO scheduler, and results come back on
 * the Android main thread. release() clears both the view and the model, so pending callbacks are
 * ignored.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.GateLockStatusRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.GateLockStatusResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.GateLockStatusPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.GateLockStatusView;

/**
 *  获取解码器的锁的状态的  实现类
 */
public class GateLockStatusPresenterImpl implements GateLockStatusPresenter {

    private GateLockStatusView mView;
    private SigHomeModel mSigHomeModel;

    public GateLockStatusPresenterImpl(GateLockStatusView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }
    @Override
    public void getLockStatusAction(GateLockStatusRequest request) {

        // The model receives the EncryptionUtils.MD5 value of the request together with the
        // request itself.
        mSigHomeModel.getLockStatusAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<GateLockStatusResult>() {
                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is only printed; the view gets the generic
                        // network-exception string.
                        e.printStackTrace();
                        if (mView!=null){
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(GateLockStatusResult result) {
                        if (mView!=null){
                            // The status result is forwarded to the view as received.
                            mView.notifyLockStatus(result);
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
        // Unlike GateBanKeysPresenterImpl, getLockStatusAction does not rebuild the model, so this
        // presenter cannot be used again after release().
        mSigHomeModel = null;
    }
}
