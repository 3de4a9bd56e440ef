/*
 * Submits a request to add a fingerprint and reports the response to a FingerAddView. The model is
 * created in the constructor, the call runs on the IO scheduler, and results arrive on the Android
 * main thread. release() nulls the view, after which the success and error callbacks do nothing.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.FingerAddRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.FingerAddResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.FingerAddPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.FingerAddView;

/**
 *  添加指纹
 */

public class FingerAddPresenterImpl implements FingerAddPresenter {
    private SigHomeModel mSigHomeModel;
    private FingerAddView mView;
    public FingerAddPresenterImpl(FingerAddView mView) {
        this.mView = mView;
        this.mSigHomeModel=new SigHomeModelImpl();
    }

    @Override
    public void fingerAddAction(FingerAddRequest request) {

        // The first argument is the EncryptionUtils.MD5 value of the request, paired with the
        // request itself.
        mSigHomeModel.fingerAddAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<FingerAddResult>() {
                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed, and the user sees only the generic
                        // network-exception message.
                        e.printStackTrace();
                        if (mView != null){
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(FingerAddResult result) {
                        if (mView != null){
                            // The result is forwarded unchanged; this presenter does not inspect
                            // it.
                            mView.notifyFingerAdd(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // Only the view is cleared; the model stays, so fingerAddAction can still be called after
        // release.
        mView=null;
    }
}
