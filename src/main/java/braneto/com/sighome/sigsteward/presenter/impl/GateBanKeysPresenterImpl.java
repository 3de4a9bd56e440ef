/*
 * Requests the list of Bluetooth keys for a gate and reports it to a GateBanKeysView. release()
 * clears both the view and the model. getBluKeysAction rebuilds the model when it is null, so the
 * presenter can still send requests after release, but their results are ignored because the view
 * is gone. Calls run on the IO scheduler, and callbacks run on the Android main thread.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetBluKeysRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetBluKeysResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.GateBanKeysPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.GateBanKeysView;

/**
 *  获取钥匙的实现类
 */

public class GateBanKeysPresenterImpl implements GateBanKeysPresenter{

    private GateBanKeysView mView;
    private SigHomeModel mSigHomeModel ;

    public GateBanKeysPresenterImpl(GateBanKeysView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }
    @Override
    public void getBluKeysAction(GetBluKeysRequest request) {

        // This check is needed because release() sets the model to null; without it, a call after
        // release would throw.
        if (mSigHomeModel==null){
            mSigHomeModel=new SigHomeModelImpl();
        }
        // The MD5 value of the request travels to the model together with the request.
        mSigHomeModel.getBluKeysAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<GetBluKeysResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (null!=mView){
                            // Any error becomes the shared network-exception message.
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(GetBluKeysResult result) {
                        if (null!=mView){
                            mView.notifyBlueKeys(result);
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
        // Dropping the model here relies on the null check at the start of getBluKeysAction.
        mSigHomeModel = null;
    }
}
