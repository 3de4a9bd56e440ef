package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.RemoteModifyFingerRequest;

/**
 * Implemented by RemoteModifyFingerPresentImpl, which reports results to the RemoteModifyFingerView
 * given to its constructor (none when built with the no-argument one).
 */
public interface RemoteModifyFingerPresent {
    void remoteModifyFingerAction(RemoteModifyFingerRequest request);
    void release();
}
