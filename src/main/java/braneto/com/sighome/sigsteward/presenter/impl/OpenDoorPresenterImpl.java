/*
 * Uploads an open-door record and keeps a local copy when the upload fails, with no view involved.
 * upOpenRecordAction sends the request and its EncryptionUtils.MD5 digest on the io scheduler, and
 * observes on the main thread. A success is ignored. On error, the request is serialized to JSON,
 * tagged with a fixed command id and stored through OperateDataBase as a failed message.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.greendao.FAILEDMESSAGES;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.UpOpenRecordRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.OpenDoorPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.utils.OperateDataBase;

public class OpenDoorPresenterImpl implements OpenDoorPresenter {

    private SigHomeModel model;

    public OpenDoorPresenterImpl() {
        model = new SigHomeModelImpl();
    }


    @Override
    public void upOpenRecordAction(final UpOpenRecordRequest request) {
        model.upOpenRecordAction(EncryptionUtils.MD5(request), request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<SimpleResult>() {

            @Override
            public void successResult(SimpleResult result) {

            }

            @Override
            public void onError(Throwable e) {
                // Gson writes out the whole request, so the stored message keeps every field that
                // was sent.
                String message = new Gson().toJson(request);
                FAILEDMESSAGES data = new FAILEDMESSAGES();
                data.setMessage(message);
                // Every record queued from this presenter carries this same command id.
                data.setCmdid("5362");
                // Because of observeOn, this database write runs on the Android main thread.
                OperateDataBase.getIntance().addFailedMessage(data);
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    @Override
    public void release() {
        model = null;
    }
}
