/*
 * Deletes a code key through SigHomeModel and reports the outcome to a DeleteCodeKeyView when one
 * is attached. Two constructors exist: one with a view, and a no-argument one that leaves the view
 * null so results reach no view. deleteCodeKeyAction remembers the request in mRequest, then sends
 * the request's MD5 value and the request itself on the I/O scheduler, with the callbacks on the
 * Android main thread. release() nulls both the view and the model.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeleteCodeKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.DeleteCodeKeyPresent;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.DeleteCodeKeyView;

public class DeleteCodeKeyPresentImpl implements DeleteCodeKeyPresent{

    private DeleteCodeKeyView mView;

    private SigHomeModel mSigHomeModel;
    /**
     * Holds the most recent request passed to deleteCodeKeyAction; each call overwrites it, and it
     * stays set after release().
     */
    private DeleteCodeKeyRequest mRequest;

    public DeleteCodeKeyPresentImpl(DeleteCodeKeyView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    /**
     * With this constructor mView is never set, so both callbacks skip the view and the call only
     * has its server-side effect.
     */
    public DeleteCodeKeyPresentImpl(){
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void deleteCodeKeyAction(DeleteCodeKeyRequest mDeleteCodeKeyRequest) {
        // Stored before the request is sent, so the callbacks can read it later. Overlapping calls
        // share this one field, so it holds whichever request was sent last.
        mRequest = mDeleteCodeKeyRequest;
        // Model arguments are the MD5 value of the request, then the request; after release() this
        // line throws NullPointerException because the model is null.
        mSigHomeModel.deleteCodeKeyAction(EncryptionUtils.MD5(mDeleteCodeKeyRequest),mDeleteCodeKeyRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView!=null){
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }else{
                          Gson gson=new Gson();
                            String requestJson= gson.toJson(mRequest);
                        }
                    }

                    @Override
                    public void successResult(SimpleResult mSimpleResult) {
                         if(mView!=null){
                             // Receives the server's SimpleResult as it is; this presenter does
                             // not check its content.
                             mView.notifyDeleteCodeKey(mSimpleResult);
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
        // After this the presenter cannot send another delete; a new instance is needed.
        mSigHomeModel = null;
    }
}
