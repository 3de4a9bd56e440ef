/*
 * Lists unbound devices through a SigSAMModel and shows them in a ListUnboundDeviceView.
 * listUnboundDeviceAction sends an UnBindLocksRequest together with a value derived from it, runs
 * the call in the background and delivers the callbacks on the main thread. The view gets either
 * notifyListUnboundDevice with the UnBindLocksResult or showErr with the localized network-error
 * text. release clears the view reference, and both callbacks check it before use.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigSAMModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.UnBindLocksRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.UnBindLocksResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigSAMModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.ListUnboundDevicePresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.ListUnboundDeviceView;

public class ListUnboundDevicePresenterImpl implements ListUnboundDevicePresenter {

    private ListUnboundDeviceView mView;

    private SigSAMModel mSigHomeModel;

    public ListUnboundDevicePresenterImpl(ListUnboundDeviceView view) {
        this.mView = view;
        mSigHomeModel = new SigSAMModelImpl();

    }

    @Override
    public void listUnboundDeviceAction(UnBindLocksRequest request) {
        // Building the argument pair and subscribing happen in one chain; nothing is cached, so
        // each call issues a new request.
        mSigHomeModel.listUnboundDeviceAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<UnBindLocksResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors are printed and reduced to one generic message, so the view
                        // cannot tell a timeout from a server failure.
                        if (mView != null)
                            mView.showErr(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    }

                    @Override
                    public void successResult(UnBindLocksResult result) {
                        if (mView != null)   mView.notifyListUnboundDevice(result);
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
