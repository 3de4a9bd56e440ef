/*
 * Implementer gets an error string via showErrnsg, or a SimpleResult via cancelMessagesSuccess.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

public interface CancelMessagesView {
    void showErrnsg(String err);
    void cancelMessagesSuccess(SimpleResult simpleResult);
}
