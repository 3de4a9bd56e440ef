/*
 * Sends a request to modify a fingerprint remotely through SigHomeModel, passing
 * EncryptionUtils.MD5(request) alongside the request. The call runs on an IO thread, and its
 * SimpleResult or a network-error string goes to a RemoteModifyFingerView on the main thread.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.RemoteModifyFingerRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.RemoteModifyFingerPresent;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.RemoteModifyFingerView;

/**
 * 描述：修改指纹
 */
public class RemoteModifyFingerPresentImpl implements RemoteModifyFingerPresent {

    private RemoteModifyFingerView mView;
    private SigHomeModel mSigHomeModel;

    /**
     * No view is set here, so mView stays null. Requests made through this constructor still run,
     * but their outcome is never shown.
     */
    public RemoteModifyFingerPresentImpl() {
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    public RemoteModifyFingerPresentImpl(RemoteModifyFingerView mView) {
        this.mView = mView;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void remoteModifyFingerAction(RemoteModifyFingerRequest request) {
        // The subscription is discarded, so nothing in this class, including release(), can cancel
        // the request.
        mSigHomeModel.remoteModifyFingerAction(EncryptionUtils.MD5(request),request)
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Every error becomes the same localized network-exception text.
                        if(mView!=null)
                            mView.showError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if(mView!=null)
                            mView.notifyRemoteModifyFinger(result);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // mSigHomeModel is kept, so remoteModifyFingerAction still sends requests after release();
        // only delivery stops.
        mView = null;
    }
}
