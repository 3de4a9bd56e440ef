/*
 * Asks the home model for a once code on behalf of the view that built this presenter.
 * onceCodeAction sends the request together with its EncryptionUtils.MD5 digest, does the
 * subscription work on the io scheduler and switches back to the main thread. There a success goes
 * to notifyOnceCode and a failure shows the network-exception resource string through showError.
 * release clears only the view, so a reply still in flight becomes a no-op rather than reaching a
 * view that was let go.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.OnceCodeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.OnceCodePresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.OnceCodeView;

public class OnceCodePresenterImpl implements OnceCodePresenter {

    private OnceCodeView mView;
    private SigHomeModel mSigHomeModel;

    public OnceCodePresenterImpl(OnceCodeView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }


    @Override
    public void onceCodeAction(OnceCodeRequest request) {
        mSigHomeModel.onceCodeAction(EncryptionUtils.MD5(request),request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<SimpleResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The stack trace is logged first; the user sees the same fixed text whatever the
                // error was.
                e.printStackTrace();
                if (mView != null) {
                    mView.showError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                }
            }

            @Override
            public void successResult(SimpleResult result) {
                // Checked again because release() may run between subscribe and delivery.
                if (mView != null)
                    mView.notifyOnceCode(result);
            }
        });
    }

    @Override
    public void release() {
        mView = null;
    }
}
