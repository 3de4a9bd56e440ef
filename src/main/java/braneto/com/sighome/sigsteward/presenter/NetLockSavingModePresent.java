package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.NetLockSavingModeRequest;

/**
 * Implemented by NetLockSavingModePresentImpl, which reports results to the NetLockSavingModeView
 * given to its constructor (none when built with the no-argument one).
 */
public interface NetLockSavingModePresent {
    void netLockSavingModeAction(NetLockSavingModeRequest request);
    void release();
}
