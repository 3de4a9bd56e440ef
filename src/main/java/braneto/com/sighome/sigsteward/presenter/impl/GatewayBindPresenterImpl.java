/*
 * Binds a gateway through SigSAMModel.gatewayBindAction and reports the outcome to a
 * GatewayBindView. The request goes out with EncryptionUtils.MD5 of the request as the first
 * argument and runs on the io scheduler, and its callbacks run on the Android main thread. On
 * success the SimpleResult goes to notifyGatewayBind. On failure the view gets the localized
 * str_net_exception text through showErr. release() clears the view so that later callbacks do
 * nothing.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigSAMModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.DoorLockBindRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigSAMModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.GatewayBindPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.GatewayBindView;

public class GatewayBindPresenterImpl implements GatewayBindPresenter{
    private GatewayBindView mView;
    /**
     * Created in the constructor and never reassigned in this class.
     */
    private SigSAMModel mSigHomeModel;

    public GatewayBindPresenterImpl(GatewayBindView view) {
        this.mView = view;
        mSigHomeModel = new SigSAMModelImpl();
    }

    @Override
    public void gatewayBindAction(DoorLockBindRequest param) {
        mSigHomeModel.gatewayBindAction(EncryptionUtils.MD5(param), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {

                    @Override
                    public void successResult(SimpleResult doorLockBindResult) {
                        if(mView !=null){
                            mView.notifyGatewayBind(doorLockBindResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error, whatever its cause, shows the same str_net_exception
                        // message from the application resources; the Throwable is only printed.
                        e.printStackTrace();
                        if(mView !=null){
                            mView.showErr(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Clears only the view, so the model stays usable for another gatewayBindAction.
     */
    @Override
    public void release() {
        mView = null;
    }
}
