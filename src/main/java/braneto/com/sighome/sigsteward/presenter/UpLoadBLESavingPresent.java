package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.UpBLESavingModeRequest;

/**
 * Implemented by UpLoadBLESavingPresentImpl, which reports results to the UpLoadBLESavingView
 * given to its constructor (none when built with the no-argument one).
 */
public interface UpLoadBLESavingPresent {
    void upLoadBLESavingAction(UpBLESavingModeRequest request);
    void release();
}
