package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.ChangeRoomRequest;

/**
 * Implemented by ChangeRoomPresenterImpl, which reports results to the ChangeRoomView
 * given to its constructor.
 */
public interface ChangeRoomPresenter {
    void doAppChangeHouse(ChangeRoomRequest request);
    void release();
}
