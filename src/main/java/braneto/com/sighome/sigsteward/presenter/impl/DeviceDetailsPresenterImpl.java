/*
 * Fetches one device's details through SigHomeModel, stores the returned device in the
 * application-wide BaseApplication.mAllDeviceMap, and then informs a DeviceDetailsView. The
 * request and its MD5 value are sent on the I/O scheduler, and the callbacks run on the Android
 * main thread. The cache write happens even after release(), because it does not depend on the
 * view. Failures go to getDeviceDetailsFailed with a fixed network-exception string.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeviceDetailsRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DeviceDetailsResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.DeviceDetailsPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.DeviceDetailsView;

public class DeviceDetailsPresenterImpl implements DeviceDetailsPresenter {


    private DeviceDetailsView mView;

    private SigHomeModel mSigHomeModel;

    public DeviceDetailsPresenterImpl(DeviceDetailsView view) {
        mView = view;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void getDeviceDetailsAction(DeviceDetailsRequest request) {
        // The model receives the EncryptionUtils.MD5 value of the request followed by the request.
        // The digest is computed before the subscription starts.
        mSigHomeModel.getDeviceDetailsAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<DeviceDetailsResult>() {
                    @Override
                    public void successResult(DeviceDetailsResult result) {

                        // cache the device by its lower-case MAC
                        if (result.getDevice() != null) {
                            // The key is always lowercased, so a MAC returned as "AB:CD" and one
                            // returned as "ab:cd" map to the same entry, and a later put replaces
                            // the earlier device. This runs before the view is told, so the view
                            // can read the map and find the fresh entry. The map is a static field
                            // shared across the app.
                            BaseApplication.mAllDeviceMap.put(result.getDevice().getMac().toLowerCase(), result.getDevice());
                        }
                        if (mView != null) {
                            // Reached whether or not a device was present, so the view must handle
                            // a result whose getDevice() is null.
                            mView.getDeviceDetailsSuccess(result);
                        }


                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            // Uses the view's failure callback instead of a showErr method; the
                            // message is the same generic network string every time.
                            mView.getDeviceDetailsFailed(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }
                });
    }

    @Override
    public void release() {
        // Leaves the model and the cache alone; only the view is detached.
        mView = null;
    }
}
