/*
 * Sends a DHCP setting command through SigUrlModel and reports the answer to a SetDHCPView.
 * setDHCPAction passes no request and no MD5 argument, unlike the other setters. It runs the call
 * on RxJava's IO scheduler and delivers the callbacks on the Android main thread. A SimpleResult
 * goes to setDHCP. An error is printed and shown through setErr as the shared network-exception
 * string.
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
import braneto.com.sighome.sigsteward.presenter.SetDHCPPresenter;
import braneto.com.sighome.sigsteward.view.SetDHCPView;

public class SetDHCPPresenterImpl implements SetDHCPPresenter {

    private SetDHCPView mView;
    /**
     * Created in the constructor, so this presenter owns its own SigUrlModelImpl.
     */
    private SigUrlModel urlModel;

    public SetDHCPPresenterImpl(SetDHCPView mView) {
        this.mView = mView;
        urlModel = new SigUrlModelImpl();
    }

    @Override
    public void setDHCPAction() {
        // setDhcpAction takes no arguments, so the call carries no data from the caller.
        urlModel.setDhcpAction().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void successResult(SimpleResult result) {
                        // Skips the view when release has already cleared it.
                        if (mView != null) {
                            mView.setDHCP(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            // The user always sees the same localized message; the exception is
                            // only printed.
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
        // Later callbacks see a null view and do nothing; the request is not cancelled.
        mView = null;
    }
}
