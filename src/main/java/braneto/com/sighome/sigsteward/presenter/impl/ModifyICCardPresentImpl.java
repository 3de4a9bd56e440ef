/*
 * Sends an IC-card modification request through SigHomeModel and passes the SimpleResult to a
 * ModifyICCardView. Network work runs on the IO scheduler, and callbacks are delivered on the
 * Android main thread. On failure, the view shows the network-exception string and the request is
 * saved through OperateDataBase as a FAILEDMESSAGES record. That record holds the request's Gson
 * JSON and its cmdid. release only clears the view, so the same presenter can still issue calls.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.greendao.FAILEDMESSAGES;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyICCardRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.ModifyICCardPresent;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.utils.OperateDataBase;
import braneto.com.sighome.sigsteward.view.ModifyICCardView;

public class ModifyICCardPresentImpl implements ModifyICCardPresent {
    private SigHomeModel mSigHomeModel;
    private ModifyICCardView mView;

    /**
     * Leaves mView null: results are discarded, yet failures are still persisted by onError.
     */
    public ModifyICCardPresentImpl() {
        mSigHomeModel = new SigHomeModelImpl();
    }

    public ModifyICCardPresentImpl(ModifyICCardView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void modifyICCardAction(final ModifyICCardRequest request) {
        // The model receives the MD5 of the request together with the request. request is declared
        // final so the subscriber can serialize it on error.
        mSigHomeModel.modifyICCardAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (null != mView) {
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                        // Persistence does not depend on the view: it runs after the optional
                        // error message, even if release has already been called.
                        String json = new Gson().toJson(request);
                        FAILEDMESSAGES failedmessages = new FAILEDMESSAGES();
                        failedmessages.setMessage(json);
                        failedmessages.setCmdid(request.getCmdid());
                        OperateDataBase.getIntance().addFailedMessage(failedmessages);
                    }

                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        // Guards against a success arriving after release has nulled the view.
                        if (null != mView) {
                            mView.notifyModifyICCard(simpleResult);
                        }
                    }
                });
    }

    @Override
    public void release() {
        mView = null;
    }
}
