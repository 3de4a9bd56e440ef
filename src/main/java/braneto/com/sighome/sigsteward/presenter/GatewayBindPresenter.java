package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.DoorLockBindRequest;

/**
 * Implemented by GatewayBindPresenterImpl, which reports results to the GatewayBindView
 * given to its constructor.
 */
public interface GatewayBindPresenter {
    void gatewayBindAction(DoorLockBindRequest param);
    void release();
}
