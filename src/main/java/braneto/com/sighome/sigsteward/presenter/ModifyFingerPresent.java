package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyFingerRequest;

/**
 * Implemented by ModifyFingerPresentImpl, which reports results to the ModifyFingerView
 * given to its constructor (none when built with the no-argument one).
 */
public interface ModifyFingerPresent {
    void modifyFingerAction(ModifyFingerRequest request);
    void release();
}
