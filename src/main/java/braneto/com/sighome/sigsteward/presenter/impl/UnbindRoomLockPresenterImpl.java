/*
 * Asks the SAM model to unbind a lock from a room and reports the SimpleResult or an error to an
 * UnbindRoomLockView. The call runs on an RxJava I/O thread and calls back on the Android main
 * thread. No release is defined here, so the presenter keeps its view reference for its whole
 * lifetime.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigSAMModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.UnbindRoomLockRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigSAMModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.UnbindRoomLockPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.UnbindRoomLockView;

public class UnbindRoomLockPresenterImpl implements UnbindRoomLockPresenter {

    private SigSAMModel model;

    private UnbindRoomLockView mView;

    public UnbindRoomLockPresenterImpl(UnbindRoomLockView mView) {
        this.mView = mView;
        model = new SigSAMModelImpl();
    }

    @Override
    public void unbindLockAction(UnbindRoomLockRequest request) {
        // The request goes out with the EncryptionUtils.MD5 value derived from it as the first
        // argument.
        model.unBindRoomLockAction(EncryptionUtils.MD5(request) ,request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<SimpleResult>() {
            @Override
            public void successResult(SimpleResult result) {
                // Because mView is never cleared in this class, the check only matters when a null
                // view was passed to the constructor.
                if(mView != null){
                    mView.unbindSuccess(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Every Throwable is turned into the same network-exception string for showErr.
                if(mView != null){
                    mView.showErr(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }
}
