/*
 * Submits a card-number update request through SigHomeModel and hands the SimpleResult, or a
 * network-error message, to a CardNumUpView. The chain subscribes on the RxJava I/O scheduler and
 * observes on the Android main thread, so the view is only touched on the UI thread.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.CardNumUpRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.CardNumUpPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.CardNumUpView;

public class CardNumUpPresenterImpl implements CardNumUpPresenter {
    private CardNumUpView mView;
    private SigHomeModel mSigHomeModel;

    public CardNumUpPresenterImpl(CardNumUpView view) {
        this.mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void cardNumUpAction(CardNumUpRequest request) {
        // EncryptionUtils.MD5 of the request is passed alongside the request itself. The
        // Subscription returned by subscribe is not kept.
        mSigHomeModel.cardNumUpAction(EncryptionUtils.MD5(request), request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<SimpleResult>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The error text is the same whatever the exception, and nothing is shown after
                // release.
                if (mView != null) {
                    mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }
            }

            @Override
            public void successResult(SimpleResult simpleResult) {
                if (mView != null) {
                    mView.notifyCardNumUp(simpleResult);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void release() {
        // Only the view is cleared and the model remains, so a response that arrives later is
        // dropped by the null checks.
        mView = null;
    }
}
