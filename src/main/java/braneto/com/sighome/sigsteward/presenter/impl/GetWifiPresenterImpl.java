/*
 * Requests Wi-Fi data for a GetWifiView through a SigHomeModel it creates itself. getWifiAction
 * returns at once, and the answer arrives later through callbacks that pass the result or a fixed
 * network-error string to the view. release only clears the view reference, so a callback that
 * arrives afterwards finds mView null and does nothing.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetWifiRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetWifiResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.GetWifiPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.GetWifiView;

public class GetWifiPresenterImpl implements GetWifiPresenter {

    private GetWifiView mView;

    private SigHomeModel urlModel;


    public  GetWifiPresenterImpl(GetWifiView view){

        this.mView = view;
        urlModel = new SigHomeModelImpl();

    }

    @Override
    public void getWifiAction(GetWifiRequest request) {

        // The model gets the request twice, first as the value EncryptionUtils.MD5 derives from it
        // and then as itself. The call runs on the IO scheduler and its callbacks run on the
        // Android main thread, so the view is updated only from the UI thread.
        urlModel.getWifiAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<GetWifiResult>() {
                    @Override
                    public void successResult(GetWifiResult result) {
                        if (mView != null) mView.getWifi(result);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Every failure reaches the view as the same localized str_net_exception
                        // text, whatever its cause.
                        if (mView != null)
                            mView.getErr(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    }
                });

    }

    @Override
    public void release() {
        mView = null;
    }
}
