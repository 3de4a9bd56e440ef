/*
 * Asks the home model to switch Wi-Fi for the given request and reports back to a SwitchWifiView.
 * The call runs on an RxJava I/O thread with callbacks on the Android main thread. Success goes to
 * switchWifi and failure to switchErr rather than a generic error method. release clears only the
 * view, so the presenter can still send requests, but nobody hears the answers.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.SwitchWifiRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SwitchWifiResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.SwitchWifiPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.SwitchWifiView;

public class SwitchWifiPresenterImpl implements SwitchWifiPresenter{
    private SwitchWifiView mView;
    private SigHomeModel mSigHomeModel;

    public SwitchWifiPresenterImpl(SwitchWifiView view) {
        this.mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void switchWifiAction(SwitchWifiRequest request) {
        // The EncryptionUtils.MD5 value of the request is sent alongside it. The scheduler pair
        // keeps the network work off the main thread and the view work on it.
        mSigHomeModel.switchWifiAction(EncryptionUtils.MD5(request), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<SwitchWifiResult>() {
            @Override
            public void successResult(SwitchWifiResult switchWifiResult) {
                // The null check lets a response that arrives after release be dropped quietly.
                if(mView != null){
                    mView.switchWifi(switchWifiResult);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Every Throwable is reported as the same str_net_exception text, read through the
                // application's resources.
                if(mView != null){
                    mView.switchErr(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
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
