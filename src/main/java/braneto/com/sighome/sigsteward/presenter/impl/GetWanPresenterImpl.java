/*
 * Fetches WAN settings through SigUrlModel.getWanAction, which takes no request and so no MD5
 * value, and passes the result to a GetWanView. The call runs on the io scheduler and its
 * callbacks run on the Android main thread. The result type is GetNetSettingResult, the same type
 * GetNetSettingPresenterImpl receives. Success goes to getWan, and any error shows the
 * str_net_exception text through showErrMsg. release() clears the view so that later callbacks are
 * dropped.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigUrlModel;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetNetSettingResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigUrlModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.GetWanPresenter;
import braneto.com.sighome.sigsteward.view.GetWanView;

public class GetWanPresenterImpl implements GetWanPresenter{
    private GetWanView mView;
    /**
     * Uses SigUrlModel rather than SigHomeModel; it is set once in the constructor.
     */
    private SigUrlModel urlModel;

    public GetWanPresenterImpl(GetWanView getWanView) {
        mView = getWanView;
        urlModel = new SigUrlModelImpl();
    }

    @Override
    public void getWanAction() {
        urlModel.getWanAction()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<GetNetSettingResult>() {

                    @Override
                    public void successResult(GetNetSettingResult getWanResult) {

                        if(mView != null){
                            mView.getWan(getWanResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView != null){
                            mView.showErrMsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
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
