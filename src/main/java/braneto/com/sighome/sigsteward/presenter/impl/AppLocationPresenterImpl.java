/*
 * Reports the device location to the server and tells the view the outcome. The request is signed
 * and sent through the model on the IO scheduler. The SimpleResult or an error comes back on the
 * Android main thread through reportLocation or showErr. release drops the view, so later replies
 * are ignored.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.AppLocationRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.AppLocationPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.AppLocationView;

/**
 * 上报当前位置 输出为默认成功，或者网络问题
 *
 */
public class AppLocationPresenterImpl implements AppLocationPresenter {
    private AppLocationView mView;
    private SigHomeModel mSigHomeModel;

    public AppLocationPresenterImpl(AppLocationView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void reportLocationAction(AppLocationRequest request) {
        String sign = EncryptionUtils.MD5(request);
        // The model returns an observable; subscribeOn and observeOn decide which threads the call
        // and its callbacks run on.
        mSigHomeModel.reportLocationAction(sign, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void successResult(SimpleResult result) {
                        if (mView != null) {
                            mView.reportLocation(result);
                        }
                    }
                    // The message is fetched through getResources() on the application instance,
                    // and the view receives only the text, not the throwable.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            mView.showErr(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    // Completion needs no handling here.
                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // The model is left in place, so a later reportLocationAction still sends its request.
        mView = null;
    }
}
