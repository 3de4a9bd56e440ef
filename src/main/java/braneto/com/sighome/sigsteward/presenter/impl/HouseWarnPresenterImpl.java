/*
 * Loads the house alarm list through a SigSAMModel and passes it to a HouseWarnView.
 * queryAlarmListAction starts the call and returns; later a main-thread callback hands the view
 * either the result through notifyHouseWarn or the shared network-error string through showErr.
 * After release clears the view reference, both callbacks become no-ops.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigSAMModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.HouseWarnRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.HouseWarnResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigSAMModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.HouseWarnPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.HouseWarnView;

public class HouseWarnPresenterImpl implements HouseWarnPresenter {

    private HouseWarnView mView;

    /**
     * Holds a SigSAMModel, the same client type that the login and unbound-device presenters use,
     * not a SigHomeModel.
     */
    private SigSAMModel mSigHomeModel;

    public HouseWarnPresenterImpl(HouseWarnView view) {
        mView = view;
        mSigHomeModel = new SigSAMModelImpl();

    }

    @Override
    public void queryAlarmListAction(HouseWarnRequest houseWarnRequest) {
        // subscribeOn sends the request to the IO scheduler, and observeOn brings the callbacks
        // back to the main thread so notifyHouseWarn and showErr can update the UI directly.
        mSigHomeModel.queryAlarmListAction(EncryptionUtils.MD5(houseWarnRequest), houseWarnRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<HouseWarnResult>() {
                    @Override
                    public void successResult(HouseWarnResult result) {
                        if (mView != null) mView.notifyHouseWarn(result);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The null check covers a view that was released while the request was
                        // still in flight.
                        if (mView != null)
                            mView.showErr(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    }
                });

    }

    @Override
    public void release() {
        mView = null;
    }
}
