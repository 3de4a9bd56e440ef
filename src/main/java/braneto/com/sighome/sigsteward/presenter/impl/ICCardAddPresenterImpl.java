/*
 * Sends an ICCardAddRequest through a SigHomeModel and reports the outcome to an ICCardAddView.
 * The request runs in the background and its callbacks run on the main thread. On success the view
 * gets the ICCardAddResult through notifyICCardAdd; on any error it gets the localized
 * network-error text through showErrMsg. release clears the view so that late callbacks are
 * ignored.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.ICCardAddRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.ICCardAddResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.ICCardAddPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.ICCardAddView;

public class ICCardAddPresenterImpl implements ICCardAddPresenter {

    private ICCardAddView mView;

    private SigHomeModel mSigHomeModel;

    public ICCardAddPresenterImpl(ICCardAddView view){
        this.mView = view;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void iccardAddAction(ICCardAddRequest request) {
        // The first argument is the value EncryptionUtils.MD5 computes from this same request, so
        // both arguments must describe the same request.
        mSigHomeModel.addICCardAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<ICCardAddResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    // The exception is only printed, and the user sees a fixed message instead of
                    // its details.
                    if (mView!=null) mView.showErrMsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    }

                    @Override
                    public void successResult(ICCardAddResult result) {
                        if (mView!=null)   mView.notifyICCardAdd(result);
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
