/*
 * Fetches unsent messages through the home model and passes them to an UnSendMessagesView. The
 * request runs on an RxJava I/O thread, and results or errors are delivered on the Android main
 * thread. release clears only the view, so the model stays usable: further calls still send
 * requests, but their answers are dropped.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.UnSendMessagesRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.UnSendMessagesResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.UnSendMessagesPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.UnSendMessagesView;

public class UnSendMessagesPresenterImpl implements UnSendMessagesPresenter{
    private UnSendMessagesView mView;
    private SigHomeModel mSighomeModel;

    public UnSendMessagesPresenterImpl(UnSendMessagesView view) {
        this.mView = view;
        mSighomeModel = new SigHomeModelImpl();
    }

    @Override
    public void unSendMessagesAction(UnSendMessagesRequest request) {
        // The request is sent together with the EncryptionUtils.MD5 value computed from it.
        // observeOn makes both callbacks run on the main thread.
        mSighomeModel.unSendMessagesAction(EncryptionUtils.MD5(request), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<UnSendMessagesResult>() {
            @Override
            public void successResult(UnSendMessagesResult unSendMessagesResult) {
                // The null check lets a response that arrives after release be discarded.
                if(mView != null){
                    mView.unSendMessagesSuccess(unSendMessagesResult);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Every error, whatever its cause, is reported through showErrnsg with the
                // str_net_exception text.
                if(mView != null){
                    mView.showErrnsg(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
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
