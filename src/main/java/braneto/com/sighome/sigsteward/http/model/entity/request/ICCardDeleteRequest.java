/*
 * Carries the session, lock and card identity for a card delete, plus two text flags; initCMDid
 * supplies the command id. The whole object is the stored form of a failed send, so every field
 * here needs to be filled before that store.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Deletes a card on the server. set_failed "1" marks the clean-up after a failed write.
 * Command id "3024"; a failed send is stored and replayed from its JSON.
 */
public class ICCardDeleteRequest extends BaseRequest {

    /**
     * Read from the cloud session when the object is constructed, not when it is sent or replayed.
     */
    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;
    /**
     * Names the card by its server id (cardid) and by its number (card_num); each is set
     * separately.
     */
    private String cardid;
    private String userid;
    private String card_num;
    /**
     * Text flag; left null unless setSet_failed is called, for example with "1" on the clean-up
     * path.
     */
    private String set_failed;
    /**
     * Another text flag; it stays null when not set, and no value is checked here.
     */
    private String is_data_report;

    @Override
    public void initCMDid() {
        setCmdid("3024");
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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public String getSet_failed() {
        return set_failed;
    }

    public void setSet_failed(String set_failed) {
        this.set_failed = set_failed;
    }

    public String getIs_data_report() {
        return is_data_report;
    }

    public void setIs_data_report(String is_data_report) {
        this.is_data_report = is_data_report;
    }
}
