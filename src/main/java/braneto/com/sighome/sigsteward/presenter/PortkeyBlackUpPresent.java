package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.PortkeyBlackUploadRequest;

/**
 * Implemented by PortkeyBlackUpPresentImpl, which reports results to the PortkeyBlackUpView
 * given to its constructor (none when built with the no-argument one).
 */
public interface PortkeyBlackUpPresent {
    void portkeyBlackUploadAction(PortkeyBlackUploadRequest mRequest);
    void release();
}
