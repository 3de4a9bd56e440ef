/*
 * Sends a SetPPPoeRequest through SigUrlModel and reports the answer to a SetPPPoeView.
 * setPPPoeAction passes EncryptionUtils.MD5 of the request along with the request. The call runs
 * on RxJava's IO scheduler, with callbacks on the Android main thread. A SimpleResult reaches
 * setPPPoe. An error is printed and shown via setErr as the fixed network-exception string. After
 * release, both callbacks skip the view.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigUrlModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.SetPPPoeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigUrlModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.SetPPPoePresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.SetPPPoeView;

/**
 * PPPOE上网
 */
public class SetPPPoePresenterImpl implements SetPPPoePresenter {

    private SetPPPoeView mView;
    private SigUrlModel urlModel;

    public SetPPPoePresenterImpl(SetPPPoeView mView) {
        this.mView = mView;
        urlModel = new SigUrlModelImpl();
    }

    @Override
    public void setPPPoeAction(SetPPPoeRequest request) {
        // The MD5 argument is evaluated on the calling thread; only the model's network work moves
        // to the IO scheduler.
        urlModel.setPPPoeAction(EncryptionUtils.MD5(request), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void successResult(SimpleResult result) {
                        // Guards against a result that arrives after release cleared the view.
                        if (mView != null) {
                            mView.setPPPoe(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            // The user sees one localized message for any failure; details are
                            // only in the printed stack trace.
                            mView.setErr(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // Clearing the view is the only cleanup; the pending request is left to finish.
        mView = null;
    }
}
