package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.ChangeOfflineRequest;

/**
 * Implemented by ChangeLockModePresentImpl, which reports results to the ChangeLockModeView
 * given to its constructor.
 */
public interface ChangeLockModePresent {
    void changeLockModeAction(ChangeOfflineRequest request);
    void release();
}
