/*
 * Sends a CheckPortkeyBlackRequest through SigHomeModel.checkPortkeyBlack and forwards the
 * SimpleResult to a CheckPortkeyBlackView, or a network-exception message on failure. The call
 * runs on the RxJava I/O scheduler, and callbacks arrive on the Android main thread. Nothing in
 * the class clears mView, so a late response always reaches the view passed to the constructor.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.CheckPortkeyBlackRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.CheckPortkeyBlackPresent;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.CheckPortkeyBlackView;

public class CheckPortkeyBlackPresentImpl implements CheckPortkeyBlackPresent {
    /**
     * Assigned in the constructor before mView. The order does not matter, because neither
     * assignment depends on the other.
     */
    private SigHomeModel mSigHomeModel;
    private CheckPortkeyBlackView mView;

    public CheckPortkeyBlackPresentImpl(CheckPortkeyBlackView view) {
        mSigHomeModel = new SigHomeModelImpl();
        this.mView = view;
    }

    @Override
    public void checkPortkeyBlackAction(CheckPortkeyBlackRequest request) {
        // The model is called with EncryptionUtils.MD5 of the request followed by the request
        // itself. The Subscription is discarded.
        mSigHomeModel.checkPortkeyBlack(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        // Since mView is never reset here, this check only guards against a null
                        // view given to the constructor.
                        if (mView != null) {
                            mView.notifyCheckPortkeyBlack(simpleResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The fixed text comes from the application resources; the exception
                        // itself is only printed.
                        if (mView != null) {
                            mView.showErrorMsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
