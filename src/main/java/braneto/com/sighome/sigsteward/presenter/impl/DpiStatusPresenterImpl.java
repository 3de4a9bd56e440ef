/*
 * Fetches the on/off status of a DPI device from the server and hands it to a DpiStatusView. The
 * request runs on the IO scheduler, and the callbacks are delivered on the Android main thread.
 * There the view is touched only if it is non-null.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.DPIStatusRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DPIStatusResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.DpiStatusPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.DpiStatusView;

/**
 *  获取解码器的开关状态的 实现类
 */
public class DpiStatusPresenterImpl implements DpiStatusPresenter {

    private SigHomeModel mSigHomeModel;
    /**
     * The view is assigned only in the constructor.
     */
    private DpiStatusView mView;

    public DpiStatusPresenterImpl(DpiStatusView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void dpiStatusAction(DPIStatusRequest request) {

        // The MD5 value of the request is computed before subscribing and passed to the model
        // together with the request.
        mSigHomeModel.getDpiStatusAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<DPIStatusResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView!=null){
                            // Failures are reduced to the shared network-exception string; the
                            // Throwable is only printed.
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(DPIStatusResult result) {
                        if (mView!=null){
                            // The result is passed to the view unchanged; this presenter does not
                            // inspect its fields.
                            mView.notifyDpiStatus(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    @Override
    public void release() {

    }
}
