/*
 * Sends a lock Bluetooth-key share request through the home model and reports the SimpleResult or
 * a network error to a ShareLockBleKeyView. The request goes out on an RxJava I/O thread, and its
 * callbacks come back on the Android main thread. After release both fields are null, so late
 * responses are dropped and no new share can be started.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.ShareLockBleKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.ShareLockBleKeyPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.ShareLockBleKeyView;

public class ShareLockBleKeyPresenterImpl implements ShareLockBleKeyPresenter {

    private ShareLockBleKeyView mView;
    private SigHomeModel mSigHomeModel;

    public ShareLockBleKeyPresenterImpl(ShareLockBleKeyView view) {
        this.mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void shareLockBleKeyAction(ShareLockBleKeyRequest request) {
        // The request is paired with the EncryptionUtils.MD5 value computed from it. Scheduling on
        // Schedulers.io keeps the network work off the main thread.
        mSigHomeModel.shareLockBleAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Any error, network-related or not, reaches the view as the single
                        // str_net_exception text. Nothing is shown once release has cleared mView.
                        if(mView != null){
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult shareBlueKeyResult) {
                        // The parameter is named as for a key result but carries a SimpleResult,
                        // which is passed on unchanged.
                        if(mView != null){
                            mView.notifyShareLockBleKeys(shareBlueKeyResult);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // Drops the model too, so this presenter cannot be reused after release.
        mView = null;
        mSigHomeModel = null;
    }
}
