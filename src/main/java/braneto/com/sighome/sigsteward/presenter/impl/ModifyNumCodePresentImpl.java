/*
 * Sends a timed numeric-code modification, carried in a ModifyCodeTimeRequest, through
 * SigHomeModel and reports the SimpleResult to a ModifyNumCodeView. Work runs on the IO scheduler,
 * and callbacks run on the Android main thread. When the call fails, the user sees the
 * network-exception text, and the request is kept as a FAILEDMESSAGES row. That row holds the
 * request's JSON and cmdid. release only detaches the view.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.greendao.FAILEDMESSAGES;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyCodeTimeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.ModifyNumCodePresent;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.utils.OperateDataBase;
import braneto.com.sighome.sigsteward.view.ModifyNumCodeView;

public class ModifyNumCodePresentImpl implements ModifyNumCodePresent {

    private SigHomeModel mSigHomeModel;
    private ModifyNumCodeView mView;

    /**
     * Without a view, only the failure path has an effect: it writes the failed-message record.
     */
    public ModifyNumCodePresentImpl() {
        mSigHomeModel = new SigHomeModelImpl();
    }

    public ModifyNumCodePresentImpl(ModifyNumCodeView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void modifyNumCodeAction(final ModifyCodeTimeRequest request) {
        // The MD5 of the request travels with the request into the model call. The final parameter
        // lets onError serialize the same object.
        mSigHomeModel.modifyNumCodeAction(EncryptionUtils.MD5(request), request)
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
                        // Recording happens after the view check, so it also runs when no view is
                        // attached.
                        String json = new Gson().toJson(request);
                        FAILEDMESSAGES failedmessages = new FAILEDMESSAGES();
                        failedmessages.setMessage(json);
                        failedmessages.setCmdid(request.getCmdid());
                        OperateDataBase.getIntance().addFailedMessage(failedmessages);
                    }

                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        // Protects against results that arrive after release.
                        if (null != mView) {
                            mView.notifyModifyNumCode(simpleResult);
                        }
                    }
                });
    }

    @Override
    public void release() {
        mView = null;
    }
}
