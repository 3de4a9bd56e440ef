/*
 * Queries the smart devices linked to a router for a QueryRouterDeviceView.
 * queryRouterDeviceAction sends the request with EncryptionUtils.MD5(request) through SigHomeModel
 * on an IO thread. On the main thread, success hands the QueryRouterDeviceResult to the view and
 * any error shows a network-exception string. release() only detaches the view.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryRouterDeviceRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRouterDeviceResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.QueryRouterDevicePresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.QueryRouterDeviceView;

/**
 * 描述：路由器关联的智能设备查询的IP实现类
 */
public class QueryRouterDevicePresenterImpl implements QueryRouterDevicePresenter {

    private QueryRouterDeviceView mView;
    /**
     * Created once in the constructor and, unlike mView, kept through release().
     */
    private SigHomeModel mSigHomeModel;

    public QueryRouterDevicePresenterImpl(QueryRouterDeviceView mView) {
        this.mView = mView;
        this.mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void queryRouterDeviceAction(QueryRouterDeviceRequest request) {
        // Without observeOn(AndroidSchedulers.mainThread()) the view callbacks below would run on
        // an IO thread, and Android allows views to be touched only from the UI thread.
        mSigHomeModel.queryRouterDeviceAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<QueryRouterDeviceResult>() {
                    @Override
                    public void successResult(QueryRouterDeviceResult result) {
                        // Skips delivery once release() has cleared mView.
                        if(mView!=null){
                            mView.queryRouterDeviceAction(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView != null){
                            // Errors go to queryDeviceErr rather than a generic showErr. The text
                            // is read from the application's resources, so it follows the device
                            // locale.
                            mView.queryDeviceErr(
                                    BaseApplication.getInstance().getResources().getString(R.string.str_net_exception)
                            );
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
