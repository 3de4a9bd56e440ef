/*
 * Queries open-time status through SigHomeModel.getOpenTimeStatusAction and reports to a
 * GetOpenTimeStatusView. The request travels with EncryptionUtils.MD5 of itself and runs on the io
 * scheduler, and its callbacks run on the Android main thread. An OpenTimeStatusResult goes to
 * notifyGetOpenTimeStatus, while any error shows the str_net_exception string through
 * showErrorMsg. release() clears the view only, so late responses are ignored.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetOpenTimeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.OpenTimeStatusResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.GetOpenTimeStatusPresnet;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.GetOpenTimeStatusView;

public class GetOpenTimeStatusPresentImpl implements GetOpenTimeStatusPresnet {

    private GetOpenTimeStatusView mView;
    private SigHomeModel mSigHomeModel;

    public GetOpenTimeStatusPresentImpl(GetOpenTimeStatusView view) {
        this.mView = view;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    /**
     * Starts the query and returns at once; the view hears back through the callbacks below.
     */
    @Override
    public void getOpenTimeStatus(GetOpenTimeRequest requestParam) {
        mSigHomeModel.getOpenTimeStatusAction(EncryptionUtils.MD5(requestParam), requestParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<OpenTimeStatusResult>() {

                    @Override
                    public void onError(Throwable e) {
                        // Reads the string through BaseApplication.getString rather than through
                        // getResources(), using the same str_net_exception resource.
                        e.printStackTrace();
                        if(mView != null){
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(OpenTimeStatusResult openTimeStatusResult) {
                        if(mView != null){
                            mView.notifyGetOpenTimeStatus(openTimeStatusResult);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Keeps the model, so getOpenTimeStatus can run again after release, though its results would
     * reach no view.
     */
    @Override
    public void release() {
        mView = null;
    }
}
