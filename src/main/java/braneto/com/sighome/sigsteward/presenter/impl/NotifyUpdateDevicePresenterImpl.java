/*
 * Requests a device-update notification from SigHomeModel and hands the typed
 * NotifyDeviceUpdateResult to a NotifyUpdateDeviceView. The call runs on the IO scheduler, and its
 * callbacks arrive on the Android main thread. On error, the stack trace is printed and the view's
 * showErrMsg receives the network-exception string; nothing is persisted. release detaches only
 * the view, so model stays usable.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.NotifyDeviceUpdateRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.NotifyDeviceUpdateResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.NotifyUpdateDevicePresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.NotifyUpdateDeviceView;

public class NotifyUpdateDevicePresenterImpl implements NotifyUpdateDevicePresenter {
    private NotifyUpdateDeviceView mView;
    private SigHomeModel model;

    /**
     * This is the only constructor, so a view is always supplied, though release can later clear
     * it.
     */
    public NotifyUpdateDevicePresenterImpl(NotifyUpdateDeviceView view) {
        this.mView = view;
        model = new SigHomeModelImpl();
    }
    @Override
    public void notifyUpdateDeviceAction(NotifyDeviceUpdateRequest request) {
        // The request's MD5 digest is passed with the request. Unlike the other presenters here,
        // the subscriber is typed to NotifyDeviceUpdateResult rather than SimpleResult.
        model.notifyDeviceUpdateAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<NotifyDeviceUpdateResult>() {
                    @Override
                    public void successResult(NotifyDeviceUpdateResult notifyDeviceUpdateResult) {
                        // Results after release are skipped here.
                        if (null != mView) {
                            mView.notifyUpdateDevice(notifyDeviceUpdateResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (null != mView) {
                            // This view exposes showErrMsg, not showErrorMsg as in the sibling
                            // views.
                            mView.showErrMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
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
