/*
 * Requests the address list for a view and hands back either the AddressListResult or a
 * network-error message. The request is signed, sent through the model on the IO scheduler and
 * answered on the Android main thread. release clears only the view reference.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.AddressListRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.AddressListResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.AddressListPresent;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.AddressListView;

/**
 * 地址列表
 *
 */
public class AddressListPresentImpl implements AddressListPresent {
    private AddressListView mView;
    private SigHomeModel mSigHomeModel;

    public AddressListPresentImpl(AddressListView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void addressListAction(AddressListRequest request) {
        // The signature is derived from the request before sending, and both go to
        // addressListsAction.
        String sign = EncryptionUtils.MD5(request);
        mSigHomeModel.addressListsAction(sign,request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<AddressListResult>() {
                    // Failures of any kind reach the view as one fixed network-exception string;
                    // the stack trace is only printed.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(mView != null){
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override

                    public void onCompleted() {

                    }

                    // Results are forwarded only while a view is attached; after release they are
                    // discarded silently.
                    @Override
                    public void successResult(AddressListResult result) {
                        if(mView != null){
                            mView.notifyAddressList(result);
                        }
                    }
                });
    }

    @Override
    public void release() {
        // The model is kept, so addressListAction can still be called, but its replies no longer
        // reach any view.
        mView = null;
    }
}
