/*
 * Fetches fingerprint records from the server and passes them to a FingerRecordView. The request
 * is sent with its MD5 value, runs on the IO scheduler, and its callbacks run on the Android main
 * thread. The view is the only shared state; release() clears it, so responses that arrive later
 * are ignored.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.FingerRecordRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.FingerRecordResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.FingerRecordPresent;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.FingerRecordView;

/**
 *  获取指纹的实现类
 */
public class FingerRecordPresentImpl implements FingerRecordPresent {

    private FingerRecordView mView;
    private SigHomeModel mSigHomeModel;

    public FingerRecordPresentImpl(FingerRecordView mView) {
        this.mView = mView;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void fingerRecordAction(FingerRecordRequest request) {

        // The model method is getFingerRecordAction, and its first argument is EncryptionUtils.MD5
        // computed over the request object.
        mSigHomeModel.getFingerRecordAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<FingerRecordResult>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors are printed and shown only as the generic network-exception
                        // string, with no detail from the Throwable.
                        e.printStackTrace();
                        if (null!=mView){
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(FingerRecordResult result) {
                        if (null!=mView){
                            // The result reaches the view unchanged.
                            mView.notifyFingerRecord(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // The model is kept, so the presenter can send another request after release, though its
        // results are then dropped.
        mView = null;
    }
}
