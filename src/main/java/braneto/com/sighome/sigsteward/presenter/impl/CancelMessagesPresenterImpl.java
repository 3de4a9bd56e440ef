/*
 * Sends a cancel-messages request and reports the SimpleResult through cancelMessagesSuccess, or a
 * network-error message through showErrnsg. The request is signed, passed to the model's
 * CancelSendMessagesAction, run on the IO scheduler and observed on the Android main thread.
 * release detaches only the view.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.CancelMessageRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.CancelMessagesPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.CancelMessagesView;

/**
 * Holds one view and one model per instance. The view can be detached while the model is kept.
 */
public class CancelMessagesPresenterImpl implements CancelMessagesPresenter {
    private CancelMessagesView mView;
    private SigHomeModel mSighomeModel;

    public CancelMessagesPresenterImpl(CancelMessagesView mView) {
        this.mView = mView;
        mSighomeModel = new SigHomeModelImpl();
    }

    @Override
    public void CancelMessageAction(CancelMessageRequest request) {
        // Signature derived from the request; the model call takes both.
        String sign = EncryptionUtils.MD5(request);
        mSighomeModel.CancelSendMessagesAction(sign,request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    // Delivered on the main thread, and skipped when no view is attached.
                    @Override
                    public void successResult(SimpleResult result) {
                        if (mView != null) {
                            mView.cancelMessagesSuccess(result);
                        }
                    }

                    // Any failure maps to the same text, and the throwable itself is only printed.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            mView.showErrnsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // The model stays set, so CancelMessageAction still sends requests after this, but their
        // outcome reaches no view.
        mView = null;
    }
}
