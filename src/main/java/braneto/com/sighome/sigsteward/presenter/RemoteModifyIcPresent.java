package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.RemoteModifyIcRequest;

/**
 * Implemented by RemoteModifyIcPresentImpl, which reports results to the RemoteModifyIcView
 * given to its constructor (none when built with the no-argument one).
 */
public interface RemoteModifyIcPresent {
    void remoteModifyIcAction(RemoteModifyIcRequest request);
    void release();
}
