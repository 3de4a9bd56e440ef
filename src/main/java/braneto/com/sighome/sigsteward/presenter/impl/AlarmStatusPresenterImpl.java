/*
 * Queries alarm status and delivers the AlarmStatusResult to the view, or a network-error message
 * on failure. The request is signed, passed to the model, run on the IO scheduler and observed on
 * the Android main thread. As a result, notifyAlarmStatus and showErrorMsg run on the UI thread.
 * release detaches the view only.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.AlarmStatusRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.AlarmStatusResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.AlarmStatusPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.AlarmStatusView;

/**
 * 报警器状态
 *
 */
public class AlarmStatusPresenterImpl implements AlarmStatusPresenter {
    /**
     * Null after release; both callbacks check it.
     */
    private AlarmStatusView mView;
    private SigHomeModel mSigHomeModel;

    public AlarmStatusPresenterImpl(AlarmStatusView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void alarmStatusAction(AlarmStatusRequest request) {
        // EncryptionUtils derives the signature from the request object, and the model receives
        // both.
        String sign = EncryptionUtils.MD5(request);
        mSigHomeModel.alarmStatusAction(sign, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<AlarmStatusResult>() {
                    // The stack trace is printed, and the view only sees the generic
                    // network-exception string.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    // Runs on the main thread because of observeOn, so the view may update its
                    // widgets directly.
                    @Override
                    public void successResult(AlarmStatusResult result) {
                        if (mView != null) {
                            mView.notifyAlarmStatus(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // Responses that arrive after this are discarded by the null checks in the callbacks.
        mView = null;
    }
}
