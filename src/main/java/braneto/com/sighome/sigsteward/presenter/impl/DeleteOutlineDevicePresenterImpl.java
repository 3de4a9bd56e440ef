/*
 * Sends an unbind request for an offline device through SigHomeModel and reports the
 * DeleteOutlineDeviceResult, or a network error, to a DeleteOutlineDeviceView. The request and its
 * MD5 value go to the model on the I/O scheduler, and results come back on the Android main
 * thread. release() clears only the view, so the model survives and the action can still run, but
 * no view is told the result.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeleteOutlineDeviceRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DeleteOutlineDeviceResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.DeleteOutlineDevicePresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.DeleteOutlineDeviceView;

/**
 * description: 解绑离线设备 present实现层
 */
public class DeleteOutlineDevicePresenterImpl implements DeleteOutlineDevicePresenter {

    /**
     * Nulled by release(); every callback checks it before use.
     */
    private DeleteOutlineDeviceView mView;

    private SigHomeModel mSigHomeModel;

    public DeleteOutlineDevicePresenterImpl(DeleteOutlineDeviceView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }


    @Override
    public void deleteOutlineDeviceAction(DeleteOutlineDeviceRequest mRequest) {

        // The digest from EncryptionUtils.MD5 is taken on the calling thread, and both it and the
        // request go to the model. Repeated calls create separate subscriptions whose results
        // arrive in whatever order the server replies.
        mSigHomeModel.deleteOutlineDeviceAction(EncryptionUtils.MD5(mRequest), mRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<DeleteOutlineDeviceResult>() {
                    @Override
                    public void successResult(DeleteOutlineDeviceResult mResult) {
                        if (mView != null) {
                            // The view callback has the same name as the presenter action,
                            // deleteOutlineDeviceAction, but it receives the result, not a
                            // request.
                            mView.deleteOutlineDeviceAction(mResult);
                        }
                    }


                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            // The network-exception text is read through getResources() on the
                            // application instance and replaces any detail in the throwable.
                            mView.showErr(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }
                });


    }

    @Override
    public void release() {
        // The model is kept, unlike in the code-key presenters, so this presenter stays callable
        // after release.
        this.mView = null;
    }


}
