package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.UnSendMessagesResult;

/**
 * Failure passes error text to showErrnsg(),
 * and success passes an UnSendMessagesResult to unSendMessagesSuccess().
 */
public interface UnSendMessagesView {
    void showErrnsg(String err);
    void unSendMessagesSuccess(UnSendMessagesResult unSendMessagesResult);
}
