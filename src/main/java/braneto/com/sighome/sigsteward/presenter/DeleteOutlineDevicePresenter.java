package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.DeleteOutlineDeviceRequest;

/**
 * Implemented by DeleteOutlineDevicePresenterImpl, which reports results to the DeleteOutlineDeviceView
 * given to its constructor.
 */
public interface DeleteOutlineDevicePresenter {
    void deleteOutlineDeviceAction(DeleteOutlineDeviceRequest mRequest);
    void release();
}
