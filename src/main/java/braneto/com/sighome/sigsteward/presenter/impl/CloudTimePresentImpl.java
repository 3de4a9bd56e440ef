/*
 * Fetches cloud time data for a request and delivers it to a CloudTimeView on the Android main
 * thread. cloudTimeAction passes the model the MD5 value of the request plus the request, with the
 * network work running on RxJava's I/O scheduler. Success goes to notifyCloudTime and any error
 * goes to showErrorMsg with a fixed network-exception string. release() clears only the view, so
 * later callbacks become no-ops while the model stays usable.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.CloudTimeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.CloudTimeResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.CloudTimePresent;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.CloudTimeView;

public class CloudTimePresentImpl implements CloudTimePresent {

    private CloudTimeView mView;

    private SigHomeModel mSigHomeModel;

    public CloudTimePresentImpl(CloudTimeView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void cloudTimeAction(CloudTimeRequest mRequest) {
        // Arguments are the digest of mRequest and mRequest itself. The digest is computed
        // synchronously on the caller's thread.
        mSigHomeModel.cloudTimeAction(EncryptionUtils.MD5(mRequest),mRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<CloudTimeResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView!=null){
                            // Resolves the message through the application's getString, which
                            // yields the same string as going through getResources().
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(CloudTimeResult mCloudTimeResult) {
                         if(mView!=null){
                               // Runs on the main thread because of observeOn, so the view may
                               // update widgets directly.
                               mView.notifyCloudTime(mCloudTimeResult);
                         }


                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // The subscription keeps running; only the view reference is dropped.
        mView = null;
    }
}
