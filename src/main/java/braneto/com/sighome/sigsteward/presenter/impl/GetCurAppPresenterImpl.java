/*
 * Fetches current-app information through SigHomeModel.getCurAppAction and passes it to a
 * GetCurAppView. The request is sent as EncryptionUtils.MD5 of itself plus the request, on the io
 * scheduler, with callbacks moved to the Android main thread. A CurAppResult goes to getCurApp,
 * and any error shows the str_net_exception string through showErr. Each callback checks the view
 * first, because release() sets it to null.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.CurAppRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.CurAppResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.GetCurAppPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.GetCurAppView;

public class GetCurAppPresenterImpl implements GetCurAppPresenter{
    private GetCurAppView mView;
    private SigHomeModel mSigHomeModel;


    public GetCurAppPresenterImpl(GetCurAppView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    /**
     * Starts the request and returns at once; the outcome reaches the view later through the
     * subscriber below.
     */
    @Override
    public void getCurAppAction(final CurAppRequest curAppRequest) {
        mSigHomeModel.getCurAppAction(EncryptionUtils.MD5(curAppRequest), curAppRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<CurAppResult>() {


                    @Override
                    public void successResult(CurAppResult curAppResult) {
                        if(mView != null){
                            mView.getCurApp(curAppResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed before the view is updated. The message comes
                        // from the BaseApplication resources, so it follows the device locale.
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

    /**
     * Only the view is cleared; mSigHomeModel is kept, so getCurAppAction can still be called
     * after release.
     */
    @Override
    public void release() {
        mView = null;
    }
}
