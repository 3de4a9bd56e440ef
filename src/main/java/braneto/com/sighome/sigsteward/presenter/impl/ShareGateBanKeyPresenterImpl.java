/*
 * Sends a request to share a Bluetooth key through the home model and reports the outcome to a
 * ShareGateBanKeyView. shareBlueKeysAction runs the call on an RxJava I/O thread and delivers its
 * callbacks on the Android main thread, where the view is updated. release drops both the view and
 * the model, so responses that arrive later are ignored and shareBlueKeysAction must not be called
 * again afterwards.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.AdminShareBluetoothKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.ShareBlueKeyResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.ShareGateBanKeyPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.ShareGateBanKeyView;

public class ShareGateBanKeyPresenterImpl implements ShareGateBanKeyPresenter {

    private ShareGateBanKeyView mView;
    private SigHomeModel mSigHomeModel;

    public ShareGateBanKeyPresenterImpl(ShareGateBanKeyView view) {
        this.mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void shareBlueKeysAction(AdminShareBluetoothKeyRequest request) {
        // The value EncryptionUtils.MD5 computes from the request is passed as the first argument
        // beside the request itself. observeOn moves the callbacks to the main thread, so the view
        // is only touched from there.
        mSigHomeModel.shareBlueKeysAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<ShareBlueKeyResult>() {

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Every failure is shown with the same network-exception string, whatever
                        // the Throwable. The null check skips the view once release has run.
                        if(mView != null){
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(ShareBlueKeyResult shareBlueKeyResult) {
                        // Hands the parsed result to the view unchanged, unless release has
                        // already cleared it.
                        if(mView != null){
                            mView.notifyShareKeys(shareBlueKeyResult);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // Clearing the model as well means a later shareBlueKeysAction call would dereference
        // null.
        mView = null;
        mSigHomeModel = null;
    }
}
