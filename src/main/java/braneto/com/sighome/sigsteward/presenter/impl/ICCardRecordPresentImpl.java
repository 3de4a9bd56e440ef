/*
 * Fetches IC card records through a SigHomeModel and hands them to an ICCardRecordView.
 * iccardRecordAction starts the call on the IO scheduler. A main-thread callback then calls
 * notifyICCardRecord with the ICCardRecordResult, or calls showErrMsg with the shared
 * str_net_exception text if anything fails. release clears the view reference, and any callback
 * still pending is then silently ignored.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.ICCardRecordRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.ICCardRecordResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.ICCardRecordPresent;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.ICCardRecordView;

public class ICCardRecordPresentImpl implements ICCardRecordPresent {

    private ICCardRecordView mView;

    private SigHomeModel mSigHomeModel;

    public ICCardRecordPresentImpl(ICCardRecordView view){

        this.mView = view;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void iccardRecordAction(ICCardRecordRequest requst) {
        // The derived MD5 value and the request travel together to the model; the value is
        // computed from requst at call time, so the request should be fully filled in first.
        mSigHomeModel.getICCardRecordAction(EncryptionUtils.MD5(requst),requst)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<ICCardRecordResult>() {
                    @Override
                    public void successResult(ICCardRecordResult result) {
                       if (mView!=null)  mView.notifyICCardRecord(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Any failure, network or otherwise, produces the same localized message.
                        if (mView!=null)
                            mView.showErrMsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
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
