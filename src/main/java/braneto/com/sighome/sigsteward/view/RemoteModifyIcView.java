package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

/**
 * Failure passes error text to showError(),
 * and success passes a SimpleResult to notifyRemoteModifyIc().
 */
public interface RemoteModifyIcView {
    void showError(String err);
    void notifyRemoteModifyIc(SimpleResult simpleResult);
}
