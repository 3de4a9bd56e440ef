/*
 * Builds the body that uploads the number read from a card. The card id names the card and
 * card_num carries the value, both as strings. The device id names the lock, and the base fields
 * and session id are set at construction.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Uploads the number read from a card for a card id. Command id "5493".
 */
public class CardNumUpRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;
    /**
     * Two separate values: cardid identifies the card record and card_num is the number read. A
     * swap of the two would go out silently, since both are unchecked strings.
     */
    private String cardid;
    private String card_num;

    @Override
    public void initCMDid() {
        setCmdid("5493");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }
}
