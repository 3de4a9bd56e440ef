/*
 * Deletes a code key from a networked lock via SigHomeModel and passes the SimpleResult or a
 * network error message to a DeleteNetLockCodeKeyView. deleteNetLockCodeKeyAction sends the
 * request together with its MD5 value on RxJava's I/O scheduler and handles the reply on the
 * Android main thread. Both callbacks check the view for null, because release() clears it.
 * release() also nulls the model, which ends the presenter's use.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeleteNetLockCodeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.DeleteNetLockCodeKeyPresent;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.DeleteNetLockCodeKeyView;

public class DeleteNetLockCodeKeyPresentImpl  implements DeleteNetLockCodeKeyPresent{

    private DeleteNetLockCodeKeyView mView;

    private SigHomeModel mSigHomeModel;

    public DeleteNetLockCodeKeyPresentImpl(DeleteNetLockCodeKeyView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void deleteNetLockCodeKeyAction(DeleteNetLockCodeRequest mRequest) {
        // The model method is named deleteNetLockCodekeyAction, with a lower-case k. Its arguments
        // are the EncryptionUtils.MD5 value of the request and the request itself. After release()
        // this throws NullPointerException because the model field is null.
        mSigHomeModel.deleteNetLockCodekeyAction(EncryptionUtils.MD5(mRequest),mRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                @Override
                public void onError(Throwable e) {
                e.printStackTrace();
                    if(mView!=null){
                        // Every failure is shown with the one localized network-exception string.
                        mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                    }
                }

                @Override
                public void successResult(SimpleResult mResult) {
                    if(mView!=null){
                        // The SimpleResult is passed through unchanged; the view decides what
                        // success means.
                        mView.notifyDeleteNetLockCodeKey(mResult);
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
        // The subscription started earlier is not cancelled; only the references are dropped.
        mSigHomeModel = null;
    }
}
