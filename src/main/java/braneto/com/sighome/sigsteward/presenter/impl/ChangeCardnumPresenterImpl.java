/*
 * Sends a card-number change request through SigSAMModel rather than SigHomeModel and reports the
 * SimpleResult to a ChangeCardnumView. Calls run on the RxJava I/O scheduler, while results and
 * errors are delivered on the Android main thread. Each is dropped if release has cleared the
 * view.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigSAMModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.ChangeCardnumRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigSAMModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.ChangeCardnumPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.ChangeCardnumView;

public class ChangeCardnumPresenterImpl implements ChangeCardnumPresenter {

    private ChangeCardnumView mView;
    /**
     * Created once, in the constructor, and never cleared, so changeCardnumAction keeps working
     * after release.
     */
    private SigSAMModel mSigSamModel;


    public ChangeCardnumPresenterImpl(ChangeCardnumView view) {
        this.mView = view;
        mSigSamModel = new SigSAMModelImpl();
    }

    @Override
    public void changeCardnumAction(ChangeCardnumRequest request) {
        // EncryptionUtils.MD5 is computed from the request before the call, and the Subscription
        // is not stored.
        mSigSamModel.changeCardnumAction(EncryptionUtils.MD5(request), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The braceless if guards only the next statement. A failure of any kind
                        // shows the fixed network-exception text.
                        if (mView != null)
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                    }

                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        if (mView != null) {
                            mView.notifyChangeCardnumResult(simpleResult);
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
