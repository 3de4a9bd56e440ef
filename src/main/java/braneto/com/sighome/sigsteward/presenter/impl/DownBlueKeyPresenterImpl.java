/*
 * Downloads Bluetooth keys from the server and, on success, records in shared preferences under
 * "timeDiff" how far the server clock is from the device clock. Results and failures are forwarded
 * to an optional BluekeyFailed callback. The no-argument constructor leaves that callback null, so
 * the request still runs and the offset is still saved, but nobody is notified. release() drops
 * both the model and the callback.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.DownBluetoothKeysRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DownBluetoothKeysResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.DownBlueKeyPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.BluekeyFailed;

/**
 *  下载蓝牙钥匙的 实现类
 */
public class DownBlueKeyPresenterImpl implements DownBlueKeyPresenter{

    private SigHomeModel mSigHomeModel;
    private BluekeyFailed mFailed;
    /**
     * Device time in seconds, captured once when the presenter is constructed rather than when the
     * response arrives.
     */
    private long systemTime= System.currentTimeMillis()/1000;
    private long cloudTime;
    private long diff;
    DownBluetoothKeysResult mResult;

    public DownBlueKeyPresenterImpl() {
        mSigHomeModel=new SigHomeModelImpl();
    }

    public DownBlueKeyPresenterImpl(BluekeyFailed failed) {
        this.mFailed = failed;
        mSigHomeModel=new SigHomeModelImpl();
    }
    @Override
    public void downBluetoothKeysAction(DownBluetoothKeysRequest request) {

        mSigHomeModel.downBluetoothKeysAction(EncryptionUtils.MD5(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<DownBluetoothKeysResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                            if (mFailed!=null){
                                mFailed.failed();
                        }
                    }

                    @Override
                    public void successResult(DownBluetoothKeysResult result) {
                        // Only errcode "0" updates the stored offset; results with other codes
                        // still reach the callback below.
                        if ( result.getErrcode().equals("0")){
                            mResult=result;
                            cloudTime=Long.valueOf(mResult.getTimestamp());
                            // Both values are in seconds: a server timestamp of 1150 against a
                            // device time of 1000 gives a diff of 150.
                            diff = cloudTime - systemTime;
                            // Offsets beyond 120 seconds in either direction are saved as they
                            // are, and smaller ones are stored as 0. So a diff of 150 or -150 is
                            // kept, while a diff of 60 becomes 0.
                            if (Math.abs(diff)>120){
                                BaseApplication.getInstance().getPreferenceConfig().setLong("timeDiff",diff);
                            }else {
                                BaseApplication.getInstance().getPreferenceConfig().setLong("timeDiff",0L);
                            }
                        }
                        if (mFailed!=null){
                            mFailed.notifyBlekey(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        mSigHomeModel=null;
        mFailed=null;
    }
}
