/*
 * Reads network settings through SigHomeModel.getNetSettingAction and delivers them to a
 * GetNetSettingView. The request is sent as EncryptionUtils.MD5 of itself plus the request, on the
 * io scheduler, with callbacks on the Android main thread. A GetNetSettingResult goes to
 * getNetSetting, and any error shows the str_net_exception text through showErr. release() clears
 * only the view, so callbacks after it are skipped and the model stays ready for another call.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetNetSettingRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetNetSettingResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.GetNetSettingPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.GetNetSettingView;

public class GetNetSettingPresenterImpl implements GetNetSettingPresenter{
    private GetNetSettingView mView;
    private SigHomeModel mSigHomeModel;


    public GetNetSettingPresenterImpl(GetNetSettingView getNetSettingView) {

        mView = getNetSettingView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void getNetSettingAction(GetNetSettingRequest param) {
        // The call returns immediately. Results reach the view only after the io work finishes and
        // observeOn hands them to the main thread.
        mSigHomeModel.getNetSettingAction(EncryptionUtils.MD5(param), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<GetNetSettingResult>() {


                    @Override
                    public void successResult(GetNetSettingResult getNetSettingResult) {
                        if(mView != null){
                            mView.getNetSetting(getNetSettingResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // One fixed message covers every error; the exception detail goes only to
                        // the stack trace output.
                        e.printStackTrace();
                        if(mView!=null){
                            mView.showErr(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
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
    }
}
