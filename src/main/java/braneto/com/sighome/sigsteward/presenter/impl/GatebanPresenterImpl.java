/*
 * Sends two Bluetooth-key requests through SigHomeModel and reports each outcome to a GatebanView.
 * resetBluKeyAction answers through notifyResetBlekey, and resetedBluKeyNotifyAction answers
 * through notifyResetedNotifyServer. Each call passes EncryptionUtils.MD5 of the request together
 * with the request itself. The work runs on the RxJava io scheduler, and the results are delivered
 * on the Android main thread. A failure reaches the view as a null result rather than through a
 * separate error method.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.ResetBlurtoothKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ResetedBluKeyNotifyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.ResetBluKeyResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.ResetedBluKeyNotifyResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.GatebanPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.GatebanView;

public class GatebanPresenterImpl implements GatebanPresenter{
    /**
     * Receives every result. release() sets it to null, and each callback checks it first, so
     * responses that arrive after release are dropped.
     */
    private GatebanView mView;
    private SigHomeModel mSigHomeModel;

    public GatebanPresenterImpl(GatebanView view) {
        this.mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void resetBluKeyAction(ResetBlurtoothKeyRequest bluKey) {
        // Recreates the model when the field is null, so the call below always has a model to use.
        if(mSigHomeModel == null) {
            mSigHomeModel = new SigHomeModelImpl();
        }
        // subscribeOn moves the request onto the io scheduler and observeOn switches the callbacks
        // to the main thread, so the view is only touched from the UI thread.
        mSigHomeModel.resetBluKeyAction(EncryptionUtils.MD5(bluKey), bluKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<ResetBluKeyResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is reported as notifyResetBlekey(null), so the view must read
                        // a null result as an error.
                        e.printStackTrace();
                        if(mView!=null){
                            mView.notifyResetBlekey(null);
                        }
                    }

                    @Override
                    public void successResult(ResetBluKeyResult resetBluKeyResult) {
                        if(mView!=null){
                            mView.notifyResetBlekey(resetBluKeyResult);
                        }
                    }
                });
    }

    /**
     * 重置通知服务器
     * @param requestParam
     */
    @Override
    public void resetedBluKeyNotifyAction(ResetedBluKeyNotifyRequest requestParam) {
        if(mSigHomeModel == null) {
            mSigHomeModel = new SigHomeModelImpl();
        }
        // Uses the same pipeline as resetBluKeyAction; a failure reaches the view as
        // notifyResetedNotifyServer(null).
        mSigHomeModel.resetedBluKeyNotifyAction(EncryptionUtils.MD5(requestParam), requestParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<ResetedBluKeyNotifyResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView!=null){
                            mView.notifyResetedNotifyServer(null);
                        }
                    }

                    @Override
                    public void successResult(ResetedBluKeyNotifyResult resetedBluKeyNotifyResult) {
                        if(mView!=null){
                            mView.notifyResetedNotifyServer(resetedBluKeyNotifyResult);
                        }
                    }
                });
    }

    /**
     * Drops only the view; the model is kept for later calls.
     */
    @Override
    public void release() {
        mView = null;
    }
}
