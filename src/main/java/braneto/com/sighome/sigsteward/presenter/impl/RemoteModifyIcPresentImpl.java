/*
 * Sends a request to modify an IC card remotely. remoteModifyIcAction calls
 * SigHomeModel.remoteModifyICAction with EncryptionUtils.MD5(request) and the request, and runs it
 * on Schedulers.io(). It delivers the SimpleResult, or a fixed network-error string, to a
 * RemoteModifyIcView on the main thread.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.RemoteModifyIcRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.RemoteModifyIcPresent;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.RemoteModifyIcView;

/**
 * 描述：修改ic卡
 */
public class RemoteModifyIcPresentImpl implements RemoteModifyIcPresent {

    private RemoteModifyIcView mView;
    private SigHomeModel mSigHomeModel;

    /**
     * Leaves mView null, so the null checks drop every outcome of requests sent through this
     * instance.
     */
    public RemoteModifyIcPresentImpl() {
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    public RemoteModifyIcPresentImpl(RemoteModifyIcView mView) {
        this.mView = mView;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void remoteModifyIcAction(RemoteModifyIcRequest request) {
        // observeOn(AndroidSchedulers.mainThread()) is what lets the callbacks below touch the
        // view, which Android allows only on the UI thread.
        mSigHomeModel.remoteModifyICAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView!=null)
                            mView.showError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        // Passes the SimpleResult straight to the view; no fields are inspected
                        // here.
                        if(mView!=null)
                            mView.notifyRemoteModifyIc(result);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // Detaches the view only. A request already in flight still completes, and its callbacks
        // then do nothing.
        mView = null;
    }
}
