/*
 * Calls SigSAMModel.doAppChangeHouse with a ChangeRoomRequest and forwards the SimpleResult to a
 * ChangeRoomView. The call is subscribed on the RxJava I/O scheduler and observed on the Android
 * main thread. Each callback checks the view for null because release may clear it first.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigSAMModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.ChangeRoomRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigSAMModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.ChangeRoomPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.ChangeRoomView;

public class ChangeRoomPresenterImpl implements ChangeRoomPresenter {
    private ChangeRoomView mView;
    private SigSAMModel mSigSamModel;


    public ChangeRoomPresenterImpl(ChangeRoomView view) {
        this.mView = view;
        mSigSamModel = new SigSAMModelImpl();
    }

    @Override
    public void doAppChangeHouse(ChangeRoomRequest request) {
        // EncryptionUtils.MD5 of the request is sent as the first argument. The Subscription is
        // discarded, so release cannot cancel the call.
        mSigSamModel.doAppChangeHouse(EncryptionUtils.MD5(request), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The user sees the same network-exception text for every failure; the
                        // cause only reaches the stack trace output.
                        if (mView != null)
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                    }

                    @Override
                    public void successResult(SimpleResult simpleResult) {
                        if (mView != null) {
                            mView.notifyChangeRoomREsult(simpleResult);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // Only the view is dropped. mSigSamModel stays set, so doAppChangeHouse remains callable.
        mView = null;
    }
}
