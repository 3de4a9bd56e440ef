/*
 * Reports an ad click to the home model in a fire-and-forget way. The request runs on an RxJava
 * I/O thread, the reply is ignored, and errors are only printed. No view is involved and release
 * does nothing.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.UpClickAdRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.UpClickAdPresent;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;

public class UpClickAdPresentImpl implements UpClickAdPresent {

    private SigHomeModel mSighomeModel;

    public UpClickAdPresentImpl() {
        mSighomeModel = new SigHomeModelImpl();
    }

    @Override
    public void upClickAdAction(UpClickAdRequest request) {
        // Even though nothing is done with the reply, the MD5 value of the request is still sent
        // alongside it, as in the other calls.
        mSighomeModel.upClickAdAction(EncryptionUtils.MD5(request), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<SimpleResult>() {
            @Override
            public void successResult(SimpleResult simpleResult) {

            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; the caller never learns whether the click was
                // recorded.
                e.printStackTrace();

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void release() {

    }
}
