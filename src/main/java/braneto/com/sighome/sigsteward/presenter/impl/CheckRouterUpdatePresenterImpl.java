/*
 * Sends a router update check request through SigHomeModel and reports the result or a network
 * error to a CheckRouterUpdateView. checkRouterUpdateAction hands the model a digest of the
 * request together with the request itself. The request runs on the I/O scheduler and the
 * callbacks run on the Android main thread. The view is held until release(), and each callback
 * skips the view once it is null.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.CheckRouterUpdateRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.CheckRouterUpdateResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.CheckRouterUpdatePresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.CheckRouterUpdateView;

public class CheckRouterUpdatePresenterImpl implements CheckRouterUpdatePresenter{

    private CheckRouterUpdateView mView;

    private SigHomeModel mSigHomeModel;

    public CheckRouterUpdatePresenterImpl(CheckRouterUpdateView mView){
        this.mView = mView;
        // A fresh model is created for each presenter; release() keeps it, so the action can still
        // be called afterwards without a view.
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void checkRouterUpdateAction(CheckRouterUpdateRequest mRequest) {

        // EncryptionUtils.MD5 is evaluated on the calling thread, before subscribeOn moves the
        // network work to the I/O scheduler. Its value goes first and the request second, the same
        // order every SigHomeModel call in these presenters uses.
        mSigHomeModel.checkRouterUpdateAction(EncryptionUtils.MD5(mRequest),mRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<CheckRouterUpdateResult>() {

                    @Override
                    public void successResult(CheckRouterUpdateResult mCheckRouterUpdateResult) {
                        if(mView!=null){
                            mView.checkRouterUpdate(mCheckRouterUpdateResult);
                        }

                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView!=null){
                            // Any failure, such as a timeout or a parse error, collapses into the
                            // single network-exception string from the application resources.
                            mView.showErr(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }
                });


    }

    @Override
    public void release() {
        // Does not cancel the pending request; it only makes the callbacks skip the view.
        mView = null;
    }
}
