/*
 * Sends a fingerprint deletion request. When no view is attached, a failed request is kept in the
 * local database instead of being shown as an error. With a view, results and errors go to a
 * FingerDeleteView on the Android main thread. Without one, whether from the no-argument
 * constructor or after release(), a failed request is serialized to JSON and stored as a
 * FAILEDMESSAGES record.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.greendao.FAILEDMESSAGES;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.FingerDeleteRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.FingerDeletePresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.utils.OperateDataBase;
import braneto.com.sighome.sigsteward.view.FingerDeleteView;

/**
 *  删除指纹的实现类
 */
public class FingerDeletePresenterImpl implements FingerDeletePresenter{

    private FingerDeleteView mView;
    private SigHomeModel mSigHomeModel;

    public FingerDeletePresenterImpl(FingerDeleteView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    public FingerDeletePresenterImpl() {
        mSigHomeModel = new SigHomeModelImpl();
    }
    @Override
    public void fingerDeleteAction(final FingerDeleteRequest request) {

        mSigHomeModel.fingerDeleteAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView!=null){
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }else {
                           Gson mGson = new Gson();
                            // Gson turns the whole request object into the JSON that is saved as
                            // the message body.
                            String json = mGson.toJson(request);
                            FAILEDMESSAGES mFailedmessages = new FAILEDMESSAGES();
                            mFailedmessages.setMessage(json);
                            // The command id is fixed to the string "3026" for every stored
                            // deletion.
                            mFailedmessages.setCmdid("3026");
                            // OperateDataBase.getIntance() returns the database helper that stores
                            // the record.
                            OperateDataBase.getIntance().addFailedMessage(mFailedmessages);
                        }
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if (mView!=null){
                            // A success with no view attached is dropped silently; only failures
                            // are stored.
                            mView.notifyFingerDelete(result);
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
