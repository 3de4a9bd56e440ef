/*
 * Binds a device by signing a BindDeviceRequest and sending it through the model. It then reports
 * bindSuccess with the result, or bindFailed with a network-error message. The call runs on the IO
 * scheduler and the callbacks on the Android main thread. release clears both the view and the
 * model.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.BindDeviceRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.BindDeviceResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.BindDevicePresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.BindDeviceView;

/**
 * 设备绑定
 *
 */
public class BindDevicePresenterImpl implements BindDevicePresenter {
    /**
     * Null after release. The callbacks test it so that a late reply does not reach a detached
     * view.
     */
    private BindDeviceView mView;
    private SigHomeModel mSigHomeModel;

    public BindDevicePresenterImpl(BindDeviceView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void bindDeviceAction(BindDeviceRequest request) {
        String sign = EncryptionUtils.MD5(request);
        // Work is moved to the IO scheduler and results back to the main thread before
        // subscribing.
        mSigHomeModel.bindDeviceAction(sign, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<BindDeviceResult>() {
                    @Override
                    public void successResult(BindDeviceResult result) {
                        if (mView != null) {
                            mView.bindSuccess(result);
                        }
                    }

                    // Every error becomes the same failure text from application resources, and
                    // the stack trace is printed.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            mView.bindFailed(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Afterwards bindDeviceAction must not be called on this instance, because the model field is
     * null.
     */
    @Override
    public void release() {
        mView = null;
        mSigHomeModel = null;
    }
}
