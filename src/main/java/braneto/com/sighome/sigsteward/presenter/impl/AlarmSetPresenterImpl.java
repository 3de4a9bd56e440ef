/*
 * Sends an alarm-set request and reports the server's SimpleResult to the view through
 * notifyAlarmSet. Errors go to the dedicated showAlarmSetErrorMsg rather than a general error
 * method. The request is signed first, and the call runs on the IO scheduler with callbacks on the
 * main thread.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.AlarmSetRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.AlarmSetPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.AlarmSetView;

/**
 * 撤防、布防
 *
 */
public class AlarmSetPresenterImpl implements AlarmSetPresenter{
    /**
     * Cleared by release and checked in both callbacks before use.
     */
    private AlarmSetView mView;
    private SigHomeModel mSigHomeModel;

    public AlarmSetPresenterImpl(AlarmSetView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void alarmSetAction(AlarmSetRequest request) {
        String sign = EncryptionUtils.MD5(request);
        // Both the request and its signature go to the model, and threads are switched so the view
        // is updated on the main thread.
        mSigHomeModel.alarmSetAction(sign, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    // Any throwable is printed and mapped to the fixed network-exception text,
                    // regardless of what actually failed.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            mView.showAlarmSetErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if (mView != null) {
                            mView.notifyAlarmSet(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // Only the view is dropped. The model remains, so later actions still send requests but
        // their outcomes are ignored.
        mView = null;
    }
}
