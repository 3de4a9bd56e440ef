/*
 * Sends a device initialization request through SigHomeModel and reports the result to a
 * DeviceInitView through initSuccess or initFailed. deviceInitAction passes the model the
 * request's MD5 value and the request, runs the call on RxJava's I/O scheduler and delivers the
 * callbacks on the Android main thread. release() clears the view so late replies are ignored,
 * while the model stays for further calls.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeviceInitRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DeviceInitResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.DeviceInitPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.DeviceInitView;

public class DeviceInitPresenterImpl implements DeviceInitPresenter{

    private DeviceInitView mView;

    private SigHomeModel mSigHomeModel;

    /**
     * Each presenter instance builds its own SigHomeModelImpl.
     */
    public DeviceInitPresenterImpl(DeviceInitView mView){
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void deviceInitAction(DeviceInitRequest mRequest) {

        // EncryptionUtils.MD5 runs on the caller's thread; its value and the request are the two
        // model arguments, in that order.
        mSigHomeModel.deviceInitAction(EncryptionUtils.MD5(mRequest),mRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<DeviceInitResult>() {

                    @Override
                    public void successResult(DeviceInitResult mDeviceInitResult) {
                        if(mView!=null){
                            // The DeviceInitResult goes to the view unchecked; any success test
                            // inside it is left to the view.
                            mView.initSuccess(mDeviceInitResult);
                        }

                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView!=null){
                            // Any error becomes initFailed with the one network-exception string,
                            // so the view cannot tell a timeout from a server fault.
                            mView.initFailed(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }
                });


    }

    @Override
    public void release() {
        // The in-flight request is not cancelled; its callbacks see a null view and do nothing.
        mView = null;
    }
}
