/*
 * Sends a fingerprint-modification request through SigHomeModel and reports the outcome to a
 * ModifyFingerView. modifyFingerAction runs the call on the IO scheduler and delivers callbacks on
 * the Android main thread. A failed call shows a network error and also saves the request as JSON,
 * with its cmdid, in the failed-message store. release detaches the view, but the model stays set,
 * so the presenter can still send requests afterwards.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.greendao.FAILEDMESSAGES;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyFingerRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.ModifyFingerPresent;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.utils.OperateDataBase;
import braneto.com.sighome.sigsteward.view.ModifyFingerView;

public class ModifyFingerPresentImpl implements ModifyFingerPresent {

    /**
     * Set in both constructors and never cleared here, so a request can be sent even after
     * release.
     */
    private SigHomeModel mSigHomeModel;
    private ModifyFingerView mView;

    /**
     * With no view attached, success results are dropped, but onError still saves a failed
     * request.
     */
    public ModifyFingerPresentImpl() {
        mSigHomeModel = new SigHomeModelImpl();
    }

    public ModifyFingerPresentImpl(ModifyFingerView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void modifyFingerAction(final ModifyFingerRequest request) {
        // The request's MD5 digest goes to the model along with the request itself. The parameter
        // is final because the anonymous subscriber reads it again in onError.
        mSigHomeModel.modifyFingerAction(EncryptionUtils.MD5(request), request)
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
                        // The save step runs whether or not a view is attached. The whole request
                        // is stored as Gson JSON under the request's cmdid.
                        String json = new Gson().toJson(request);
                        FAILEDMESSAGES failedmessages = new FAILEDMESSAGES();
                        failedmessages.setMessage(json);
                        failedmessages.setCmdid(request.getCmdid());
                        OperateDataBase.getIntance().addFailedMessage(failedmessages);
                    }

                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        // The null check lets callbacks that arrive after release finish without
                        // touching a detached view.
                        if (null != mView) {
                            mView.notifyModifyFingerValue(simpleResult);
                        }
                    }
                });
    }

    @Override
    public void release() {
        mView = null;
    }
}
