package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.UserDeleteRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.UserDeletePresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.UserDeleteView;

/**
 * Deletes a user of a lock on the server (cmdid 3028) and hands
 * the outcome to its view.
 */
public class UserDeletePresenterImpl implements UserDeletePresenter {

    private UserDeleteView mView;
    private SigHomeModel mSigHomeModel;

    public UserDeletePresenterImpl(UserDeleteView mView) {
        this.mView = mView;
        mSigHomeModel = new SigHomeModelImpl();
    }

    @Override
    public void userDeleteAction(UserDeleteRequest request) {
        // The signature covers the request as it is now, so fill in every field before calling.
        String sign = EncryptionUtils.MD5(request);
        mSigHomeModel.userDeleteAction(sign, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SimpleResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            // Every failure shows the same network-exception text.
                            mView.showErrMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(SimpleResult result) {
                        if (mView != null) {
                            mView.notifyUserDelete(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
