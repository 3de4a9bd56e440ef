/*
 * Sends a PortkeyBlackUploadRequest through the home model and reports the outcome to an optional
 * PortkeyBlackUpView. portkeyBlackUploadAction pairs the request with its EncryptionUtils.MD5
 * digest, subscribes on the io scheduler and handles callbacks on the main thread. Success reaches
 * notifyPortkeyBlackUp, while any error logs its trace and passes the network-exception text to
 * showErrorMsg. release detaches the view but keeps the model, so the presenter can still send
 * uploads whose replies are then dropped.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.PortkeyBlackUploadRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.PortkeyBlackUpPresent;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.PortkeyBlackUpView;

public class PortkeyBlackUpPresentImpl implements PortkeyBlackUpPresent {

    private SigHomeModel mSigHomeModel;
    private PortkeyBlackUpView mView;
    private PortkeyBlackUploadRequest mRequest;

    public PortkeyBlackUpPresentImpl(PortkeyBlackUpView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    /**
     * Built without a view, the presenter still uploads, but both callbacks find mView null and
     * show nothing.
     */
    public PortkeyBlackUpPresentImpl() {
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void portkeyBlackUploadAction(PortkeyBlackUploadRequest mRequest) {
        // Holds the most recent request; each call replaces it.
        this.mRequest = mRequest;
        mSigHomeModel.portkeyBlackUploadAction(EncryptionUtils.MD5(mRequest),mRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<SimpleResult>(){

            @Override
            public void successResult(SimpleResult result) {
                // Skips delivery when no view was given or release() has already cleared it.
                if (mView != null) {
                    mView.notifyPortkeyBlackUp(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (mView != null) {
                    // The text is read from the application instance's resources, so it does not
                    // depend on the view's own context.
                    mView.showErrorMsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void release() {
        // Only the view is cleared; mSigHomeModel stays set, so calling portkeyBlackUploadAction
        // afterwards still works.
        mView = null;
    }
}
