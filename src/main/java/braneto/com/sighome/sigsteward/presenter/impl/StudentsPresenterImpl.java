/*
 * Queries student information through the SAM model, not the home model, and passes the
 * StudentsResult to a StudentsView. The call runs on an RxJava I/O thread and its callbacks return
 * on the Android main thread. release clears only the view, so the model survives. A
 * queryStudentsAction call after release still sends the request, but its result is discarded.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigSAMModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.StudentsInfoRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.StudentsResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigSAMModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.StudentsPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.StudentsView;

public class StudentsPresenterImpl implements StudentsPresenter {

    private StudentsView mView;

    private SigSAMModel mSigSamModel;

    public StudentsPresenterImpl(StudentsView view) {
        this.mView = view;
        mSigSamModel = new SigSAMModelImpl();
    }

    @Override
    public void queryStudentsAction(StudentsInfoRequest request) {
        // The request travels with the value EncryptionUtils.MD5 derives from it. Callbacks are
        // moved to the main thread so the view is updated there.
        mSigSamModel.queryStudentsAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<StudentsResult>() {

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors of every kind collapse into the one network-exception message.
                        // The null check stops it from reaching a released view.
                        if(mView != null){
                            mView.showErrorMsg(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void successResult(StudentsResult studentsResult) {
                        // The result is handed over as received; any empty or failed server answer
                        // is left for the view to judge.
                        if(mView != null){
                            mView.notifyStudents(studentsResult);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        // Only the view is released; mSigSamModel stays set.
        mView = null;
    }
}
