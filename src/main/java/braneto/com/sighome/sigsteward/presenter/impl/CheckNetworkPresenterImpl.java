/*
 * Calls SigUrlModel.checkNetworkAction and passes the SimpleResult to a CheckNetworkView, or
 * passes a network-exception message to its setErr. No request object or MD5 value is sent. The
 * call runs on the RxJava I/O scheduler, and its callbacks are delivered on the Android main
 * thread.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigUrlModel;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigUrlModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.CheckNetworkPresenter;
import braneto.com.sighome.sigsteward.view.CheckNetworkView;

public class CheckNetworkPresenterImpl implements CheckNetworkPresenter {
    private CheckNetworkView mView;
    /**
     * A SigUrlModelImpl built in the constructor and never cleared.
     */
    private SigUrlModel urlModel;


    public CheckNetworkPresenterImpl(CheckNetworkView view) {
        this.mView = view;
        urlModel = new SigUrlModelImpl();

    }

    @Override
    public void checkNetworkAction() {
        // Takes no arguments. The Subscription is not kept, so a check already in flight continues
        // after release.
        urlModel.checkNetworkAction().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        if (mView != null) {
                            mView.checkNetwork(simpleResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Every failure is reported with the same network-exception text, and
                        // nothing is shown once release has nulled the view.
                        if (mView != null) {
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
        mView = null;
    }
}
