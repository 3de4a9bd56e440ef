/*
 * Cancellation reports either a failure message string or a CancelUpdateResult via cancelUpdate.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.CancelUpdateResult;

public interface CancelUpdateView {
    void cancelFailed(String err);
    void cancelUpdate(CancelUpdateResult result);
}
