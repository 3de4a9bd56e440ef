/*
 * Asks the home model which devices need a remote update and reports the answer to the view given
 * at construction. queryNeedUpdateDeviceAction sends the DeviceNeedRomoteUpdateRequest together
 * with its EncryptionUtils.MD5 digest, subscribes on the io scheduler and observes on the Android
 * main thread. Success goes to queryNeedUpdateDevice and errors go to showErr with the
 * network-exception string. release clears the view, after which the guarded callbacks drop any
 * reply.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeviceNeedRomoteUpdateRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DeviceNeedRomoteUpdateResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.QueryNeedUpdateDevicePresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.QueryNeedUpdateDeviceView;

public class QueryNeedUpdateDevicePresenterImpl implements QueryNeedUpdateDevicePresenter {

    private SigHomeModel model;
    private QueryNeedUpdateDeviceView mView;

    public QueryNeedUpdateDevicePresenterImpl(QueryNeedUpdateDeviceView mView) {
        this.mView = mView;
        model = new SigHomeModelImpl();
    }

    @Override
    public void queryNeedUpdateDeviceAction(DeviceNeedRomoteUpdateRequest request) {
        // subscribeOn moves the request off the caller's thread; observeOn returns the callbacks
        // to the main thread where the view can be touched.
        model.queryNeedUpdateDeviceAction(EncryptionUtils.MD5(request),request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<DeviceNeedRomoteUpdateResult>() {
                    @Override
                    public void successResult(DeviceNeedRomoteUpdateResult result) {
                        // Guards against a reply delivered after release().
                        if (mView != null) {
                            mView.queryNeedUpdateDevice(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            // The string is fetched from the application instance directly; the
                            // text is the same as that used by the sibling presenters.
                            mView.showErr(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // The model is kept, so the presenter can still send queries, but their replies no longer
        // reach a view.
        mView = null;
    }
}
