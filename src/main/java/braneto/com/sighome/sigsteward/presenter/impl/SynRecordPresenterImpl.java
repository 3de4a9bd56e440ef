/*
 * Uploads a sync record through the home model and keeps a local copy of any record the server did
 * not accept. When the call fails outright, or the reply's errcode is not "0", the request is
 * serialized to JSON with Gson and stored as a FAILEDMESSAGES row through OperateDataBase, tagged
 * with its cmdid. The view is optional: it is notified when present, while storing happens either
 * way.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.greendao.FAILEDMESSAGES;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.SynRecordRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.SynRecordPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.utils.OperateDataBase;
import braneto.com.sighome.sigsteward.view.SynRecordView;

public class SynRecordPresenterImpl implements SynRecordPresenter {

    private SynRecordView mView;
    private SigHomeModel mSigHomeModel;

    public SynRecordPresenterImpl(SynRecordView view) {
        this.mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    /**
     * The no-arg constructor leaves mView null, so records can be synced with no screen attached.
     * Failures are still stored; only the view callbacks are skipped.
     */
    public SynRecordPresenterImpl() {
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void synRecordAction(final SynRecordRequest request) {
        // The request is final because both callbacks capture it to rebuild the stored message.
        mSigHomeModel.synRecordAction(EncryptionUtils.MD5(request), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<SimpleResult>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A transport failure stores the full request as JSON with its cmdid, then tells
                // the view about the network error.
                String message = new Gson().toJson(request);
                FAILEDMESSAGES failedmessages = new FAILEDMESSAGES();
                failedmessages.setMessage(message);
                failedmessages.setCmdid(request.getCmdid());
                OperateDataBase.getIntance().addFailedMessage(failedmessages);
                if(mView != null){
                    mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }
            }

            @Override
            public void successResult(SimpleResult simpleResult) {
                // errcode "0" means accepted, so nothing is stored. With errcode "1", the request
                // JSON and cmdid are saved as a FAILEDMESSAGES row.
                if(!simpleResult.getErrcode().equals("0")){
                    String message = new Gson().toJson(request);
                    FAILEDMESSAGES failedmessages = new FAILEDMESSAGES();
                    failedmessages.setMessage(message);
                    failedmessages.setCmdid(request.getCmdid());
                    OperateDataBase.getIntance().addFailedMessage(failedmessages);
                }
                // The view hears every server reply, including rejected ones that were just
                // stored.
                if(mView != null){
                    mView.notifySynRecord(simpleResult);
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
