/*
 * Sends a SetWifiRequest through SigHomeModel and shows the outcome in a SetWifiView.
 * setWifiAction passes EncryptionUtils.MD5 of the request together with the request. It subscribes
 * on RxJava's IO scheduler and observes on the Android main thread. A SetWifiResult is handed to
 * setWifi. An error is printed and turned into the network-exception string for setErr. release
 * nulls the view so late replies are ignored.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.SetWifiRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SetWifiResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.SetWifiPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.SetWifiView;

public class SetWifiPresenterImpl implements SetWifiPresenter {
    private SetWifiView mView;
    /**
     * Despite the field name, this holds a SigHomeModelImpl, not a SigUrlModel.
     */
    private SigHomeModel urlModel;

    public SetWifiPresenterImpl(SetWifiView mView) {
        this.mView = mView;
        urlModel = new SigHomeModelImpl();
    }

    @Override
    public void setWifiAction(SetWifiRequest request) {
        // The MD5 argument is computed on the calling thread; the network call itself runs on the
        // IO scheduler.
        urlModel.setWifiAction(EncryptionUtils.MD5(request), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SetWifiResult>() {
                    @Override
                    public void successResult(SetWifiResult result) {
                        // Skips the view if release has already cleared it.
                        if (mView != null) {
                            mView.setWifi(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            // The same localized message is shown for every failure.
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
        // Detaches the view; the request already in flight is not cancelled.
        mView = null;
    }
}
