package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.DoorLockBindRequest;

/**
 * Implemented by DoorLockBindPresneterImpl, which reports results to the DoorLockBindView
 * given to its constructor.
 */
public interface DoorLockBindPresneter {
    void doorLockBindAction(DoorLockBindRequest mRequest);
    void release();
}
