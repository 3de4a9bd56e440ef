/*
 * Requests hardware version data through SigHomeModel.getVersionAction and reports to a
 * GetHardwareVersionView through separate success and failure methods. The call passes
 * EncryptionUtils.MD5 of the request along with the request, subscribes on the io scheduler and
 * observes on the Android main thread. Success goes to getVersionSuccess, and any error goes to
 * getVersionFailed with the str_net_exception text. release() clears both the view and the model,
 * so getVersionAction must not be called after release().
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetHardwareVersionRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetHardwareVersionResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.GetHardwareVersionPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.GetHardwareVersionView;

public class GetHardwareVersionPresenterImpl implements GetHardwareVersionPresenter {

    private GetHardwareVersionView mView;
    private SigHomeModel mSigHomeModel;


    public GetHardwareVersionPresenterImpl(GetHardwareVersionView getHardwareVersionView){
        mView = getHardwareVersionView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void getVersionAction(GetHardwareVersionRequest requestParam) {
        mSigHomeModel.getVersionAction(EncryptionUtils.MD5(requestParam), requestParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<GetHardwareVersionResult>() {

                    @Override
                    public void onError(Throwable e) {
                        // Every kind of error maps to one localized network-exception message; the
                        // Throwable itself is only printed.
                        e.printStackTrace();
                        if(mView != null){
                            mView.getVersionFailed(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(GetHardwareVersionResult hardwareVersionResult) {

                        if(mView != null){
                            mView.getVersionSuccess(hardwareVersionResult);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Nulls the model as well as the view. Callbacks already in flight check only mView, which is
     * now null, so they do nothing.
     */
    @Override
    public void release() {
        mView = null;
        mSigHomeModel = null;
    }
}
