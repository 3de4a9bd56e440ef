/*
 * Fetches a user id through SigHomeModel.getUseridAction and hands it to a GetUseridView. The
 * request is sent as EncryptionUtils.MD5 of itself plus the request, on the io scheduler, and its
 * callbacks run on the Android main thread. A GetUseridResult goes to useridResult, and any error
 * shows the str_net_exception text through showErrMsg. release() clears the view, after which
 * every callback does nothing.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetUseridRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetUseridResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.GetUseridPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.GetUseridView;

public class GetUseridPresenterImpl implements GetUseridPresenter{
    private GetUseridView mView;
    private SigHomeModel mSigHomeModel;

    public GetUseridPresenterImpl(GetUseridView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void getUseridAction(GetUseridRequest requestParam) {
        // Each call starts an independent request, so two quick calls give two useridResult
        // callbacks in whatever order the responses arrive.
        mSigHomeModel.getUseridAction(EncryptionUtils.MD5(requestParam), requestParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<GetUseridResult>() {


                    @Override
                    public void successResult(GetUseridResult getUseridResult) {
                        if(mView != null){
                            mView.useridResult(getUseridResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView!=null){
                            mView.showErrMsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Only mView is cleared; the model stays for further calls.
     */
    @Override
    public void release() {
        mView = null;
    }
}
