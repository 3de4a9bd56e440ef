/*
 * Asks the home model to unbind a device and reports the UnBindResult or an error to an
 * UnBindView. The call runs on an RxJava I/O thread and calls back on the Android main thread.
 * release clears both the view and the model, so late responses are ignored and unBindAction
 * cannot be used again afterwards.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.UnBindRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.UnBindResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.UnBindPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.UnBindView;

public class UnBindPresenterImpl implements UnBindPresenter{
    private UnBindView mView;
    private SigHomeModel mSighomeModel;

    public UnBindPresenterImpl(UnBindView view) {
        this.mView = view;
        mSighomeModel = new SigHomeModelImpl();
    }

    @Override
    public void unBindAction(UnBindRequest request) {
        // The EncryptionUtils.MD5 value of the request is passed alongside it to
        // unBindDeviceAction.
        mSighomeModel.unBindDeviceAction(EncryptionUtils.MD5(request), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<UnBindResult>() {
            @Override
            public void successResult(UnBindResult unBindResult) {
                // The result goes to UnBindSuccess as received, even if the server reports a
                // failure inside it; judging it is left to the view.
                if(mView != null){
                    mView.UnBindSuccess(unBindResult);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Any Throwable becomes the same network-exception text passed to UnBindFailed.
                if(mView != null){
                    mView.UnBindFailed(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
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
        // With the model cleared, a later unBindAction call would dereference null.
        mSighomeModel = null;
    }
}
