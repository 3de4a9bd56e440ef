/*
 * Sends a card-status request through SigHomeModel's cardStatusUpAction and reports the result to
 * a CardStatusView. The work is scheduled on the RxJava I/O scheduler, with callbacks on the
 * Android main thread. Each callback checks the view for null because release may have cleared it
 * before the response returns.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.CardStatusRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.CardStatusPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.CardStatusView;

public class CardStatusPresenterImpl implements CardStatusPresenter {

    private CardStatusView mView;
    private SigHomeModel mSigHomeModel;

    public CardStatusPresenterImpl(CardStatusView view) {
        this.mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void cardStatusAction(CardStatusRequest request) {
        // The model method is cardStatusUpAction. It takes EncryptionUtils.MD5 of the request
        // followed by the request itself.
        mSigHomeModel.cardStatusUpAction(EncryptionUtils.MD5(request), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onError(Throwable e) {
                        // The printed stack trace is the only record of the actual cause; the user
                        // sees just the fixed network-exception string.
                        e.printStackTrace();
                        if (mView != null) {
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        if (mView != null) {
                            mView.notifyCardStatus(simpleResult);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // Clears the view so that pending callbacks become no-ops. The model is kept, and the
        // request in flight is not cancelled.
        mView = null;
    }
}
