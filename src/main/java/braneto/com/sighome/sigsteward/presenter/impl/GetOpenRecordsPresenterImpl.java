/*
 * Loads gate open records through SigHomeModel.getOpenRecordsAction and passes them to a
 * GetOpenRecordsView. Each call sends EncryptionUtils.MD5 of the request with the request,
 * subscribes on the io scheduler and observes on the Android main thread. Success goes to
 * getOpenRecordsSuccess, and any error goes to getOpenRecordsFailed with the str_net_exception
 * string. release() nulls both the view and the model, so getOpenRecordsAction has to be called
 * before release() and not after.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.GateOpenRecordsRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.GateOpenRecordsResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.GetOpenRecordsPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.GetOpenRecordsView;

public class GetOpenRecordsPresenterImpl implements GetOpenRecordsPresenter{
    private GetOpenRecordsView mView;
    private SigHomeModel mSigHomeModel;

    public GetOpenRecordsPresenterImpl(GetOpenRecordsView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void getOpenRecordsAction(GateOpenRecordsRequest requestParam) {
        mSigHomeModel.getOpenRecordsAction(EncryptionUtils.MD5(requestParam), requestParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<GateOpenRecordsResult>() {
                    // Each successful response is handed over unchanged; the mView check drops it
                    // when release() came first.
                    @Override
                    public void successResult(GateOpenRecordsResult gateOpenRecordsResult) {
                        if(mView != null){
                            mView.getOpenRecordsSuccess(gateOpenRecordsResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure message is the same for every error, so the view cannot tell
                        // error causes apart from it.
                        e.printStackTrace();
                        if(mView != null){
                            mView.getOpenRecordsFailed(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Both fields become null. Requests already sent still complete, but their callbacks find no
     * view.
     */
    @Override
    public void release() {
        mView = null;
        mSigHomeModel = null;
    }
}
