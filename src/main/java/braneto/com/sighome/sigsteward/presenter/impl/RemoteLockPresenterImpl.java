/*
 * Sends a remote lock command for a RemoteLockView. remoteLockAction passes the request and
 * EncryptionUtils.MD5(request) to SigHomeModel on an IO thread. On the main thread it then hands
 * the SimpleResult to notifyRemoteLock or shows a network-error string. release() clears both the
 * view and the model.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.RemoteLockRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.RemoteLockPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.RemoteLockView;

/**
 * 描述：远程锁动作的P层实现类
 */
public class RemoteLockPresenterImpl implements RemoteLockPresenter {

    private RemoteLockView mView;
    private SigHomeModel mSigHomeModel;

    public RemoteLockPresenterImpl(RemoteLockView mView) {
        this.mView = mView;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void remoteLockAction(RemoteLockRequest request) {
        // Calling this after release() throws a NullPointerException, because mSigHomeModel is
        // then null.
        mSigHomeModel.remoteLockAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The string is read through Context.getString on BaseApplication rather
                        // than through getResources(); both return the same resource text.
                        if(mView != null)
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        // The SimpleResult is passed through unchanged; this class reads none of
                        // its fields.
                        if(mView != null)
                            mView.notifyRemoteLock(result);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // Clearing mView turns any late callback into a no-op; the request itself is not
        // cancelled.
        mView = null;
        mSigHomeModel = null;
    }
}
