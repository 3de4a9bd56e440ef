package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.UpOpenRecordRequest;

/**
 * Implemented by OpenDoorPresenterImpl, which reports to no view.
 */
public interface OpenDoorPresenter {
    void upOpenRecordAction(UpOpenRecordRequest mRequest);
    void release();
}
