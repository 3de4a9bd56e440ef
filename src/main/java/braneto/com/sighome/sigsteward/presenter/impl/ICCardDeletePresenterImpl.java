/*
 * Deletes an IC card through a SigHomeModel, and keeps the request for later when nobody is
 * listening for the result. With a view present, success and failure are reported to it as in the
 * other presenters. Without a view, either because the no-argument constructor was used or because
 * release ran first, a success is dropped and a failure is stored in the local database as a
 * FAILEDMESSAGES row.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.greendao.FAILEDMESSAGES;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.ICCardDeleteRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.ICCardDeletePresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.utils.OperateDataBase;
import braneto.com.sighome.sigsteward.view.ICCardDeleteView;

public class ICCardDeletePresenterImpl implements ICCardDeletePresenter {

    private ICCardDeleteView mView;

    private SigHomeModel mSigHomeModel;

    public ICCardDeletePresenterImpl(ICCardDeleteView mView){
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    /**
     * Leaves mView null, so a failed delete from this instance is always queued in the database
     * instead of being shown.
     */
    public ICCardDeletePresenterImpl(){
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void iccardDeleteAction(final ICCardDeleteRequest request) {
        mSigHomeModel.deleteICCardAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void successResult(SimpleResult result) {
                      if (mView!=null)   mView.notifyICCardDelete(result);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView!=null){
                            mView.showErrMsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }else {
                            // no view left to report to: keep the request for a later retry
                            String msg =new Gson().toJson(request);
                            FAILEDMESSAGES message =new FAILEDMESSAGES();
                            message.setMessage(msg);
                            // The row is tagged with a fixed command id next to the JSON payload.
                            message.setCmdid("3024");
                            OperateDataBase.getIntance().addFailedMessage(message);
                        }
                    }
                });
    }

    @Override
    public void release() {
        // Once this runs, later failures take the database branch rather than being dropped.
        mView = null;
    }
}
