/*
 * Loads the number-code key list for a lock and shows it in a CodeKeyListView. codeKeyListAction
 * sends the request, with its MD5 value, through SigHomeModel's numCodeAction on the I/O scheduler
 * and delivers the callbacks on the Android main thread. Success calls notifyCodeKeyList and
 * failure calls showErrorMsg with a fixed network-exception string. release() drops both the view
 * and the model, so the presenter cannot issue requests afterwards.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.NumCodeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.NumCodeResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.CodeKeyListPresent;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.CodeKeyListView;

public class CodeKeyListPresentImpl implements CodeKeyListPresent{
    private CodeKeyListView mView;

    private SigHomeModel mSigHomeModel;

    public CodeKeyListPresentImpl(CodeKeyListView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void codeKeyListAction(NumCodeRequest mNumCodeRequest) {
        // The presenter method maps onto the model's numCodeAction; the model receives
        // EncryptionUtils.MD5 of the request followed by the request. Calling this after release()
        // throws NullPointerException because mSigHomeModel is null by then.
        mSigHomeModel.numCodeAction(EncryptionUtils.MD5(mNumCodeRequest),mNumCodeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<NumCodeResult>() {

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView!=null){
                            // A single generic network message covers every kind of error.
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(NumCodeResult mNumCodeResult) {
                         if(mView!=null){
                             // Skipped when release() has already run, so a reply that arrives
                             // after the screen is gone does nothing.
                             mView.notifyCodeKeyList(mNumCodeResult);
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
        // Nulling the model as well as the view means a new presenter must be built to send
        // another request.
        mSigHomeModel = null;
    }
}
