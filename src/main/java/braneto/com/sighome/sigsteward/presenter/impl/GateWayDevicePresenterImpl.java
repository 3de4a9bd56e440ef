/*
 * Loads the devices attached to a gateway and reports them to a GateWayDeviceView. The model is
 * built in the constructor, and the request runs on the IO scheduler. Both callbacks are delivered
 * on the Android main thread, so the view can update its widgets directly. release() clears only
 * the view, which turns later callbacks into no-ops.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.GateWayDeviceRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.GateWayDeviceResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.GateWayDevicePresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.GateWayDeviceView;

/**
 *  获取解码器上的设备的   实现类
 */
public class GateWayDevicePresenterImpl implements GateWayDevicePresenter {

    private GateWayDeviceView mView;
    private SigHomeModel mSigHomeModel;

    public GateWayDevicePresenterImpl(GateWayDeviceView mView) {
        this.mView = mView;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void gateWayDeviceAction(GateWayDeviceRequest request) {

        // The first argument is EncryptionUtils.MD5 computed over the request, and the request is
        // passed as well.
        mSigHomeModel.gateWayDeviceAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<GateWayDeviceResult>() {
                    @Override
                    public void successResult(GateWayDeviceResult result) {
                        if (null!=mView){
                            // On success the view receives the result, unchanged, through
                            // getGatewayDeviceSuccess.
                            mView.getGatewayDeviceSuccess(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (null!=mView){
                            // Errors print the stack trace and show the generic network-exception
                            // string through showErrmsg.
                            mView.showErrmsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // The model is kept, so a new gateWayDeviceAction call still works after release, but its
        // result reaches no view.
        mView = null;
    }
}
