/*
 * Binds a door lock through SigSAMModel and shows the SimpleResult or a network error on a
 * DoorLockBindView. doorLockBindAction sends the request's MD5 value and the request on RxJava's
 * I/O scheduler, and handles the reply on the Android main thread. The callbacks check the view
 * for null, but release() here does not clear it, so the view stays attached for the presenter's
 * whole lifetime.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigSAMModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.DoorLockBindRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigSAMModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.DoorLockBindPresneter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.DoorLockBindView;

public class DoorLockBindPresneterImpl implements DoorLockBindPresneter {

    private DoorLockBindView mView;

    /**
     * Despite its name, this field holds a SigSAMModel, not the SigHomeModel the other presenters
     * use.
     */
    private SigSAMModel mSigHomeModel;

    public DoorLockBindPresneterImpl(DoorLockBindView mView) {
        this.mView = mView;
        mSigHomeModel = new SigSAMModelImpl();
    }


    @Override
    public void doorLockBindAction(DoorLockBindRequest mRequest) {

        // Arguments are the EncryptionUtils.MD5 value of the request and the request itself; the
        // digest is computed before subscribing.
        mSigHomeModel.doorLockBindAction(EncryptionUtils.MD5(mRequest), mRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void successResult(SimpleResult result) {

                        if (mView != null) {
                            // The result is passed on unchanged; the view interprets its content.
                            mView.notifyDoorLockBind(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            // Every failure maps to the same localized network-exception message.
                            mView.showErr(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }
                });

    }

    /**
     * The body is empty: mView stays set, so callbacks still reach the view after this call, and
     * the model is kept.
     */
    @Override
    public void release() {

    }
}
