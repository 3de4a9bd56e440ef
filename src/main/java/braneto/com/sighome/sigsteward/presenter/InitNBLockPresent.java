package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.InitNBLockRequest;

/**
 * Implemented by InitNBLockPresentImpl, which reports results to the InitNBLockView
 * given to its constructor.
 */
public interface InitNBLockPresent {
    void initNBLockAction(InitNBLockRequest requst);
    void release();
}
