package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

/**
 * Failure passes error text to showError(),
 * and success passes a SimpleResult to notifyRemoteModifyFinger().
 */
public interface RemoteModifyFingerView {
    void showError(String err);
    void notifyRemoteModifyFinger(SimpleResult simpleResult);
}
