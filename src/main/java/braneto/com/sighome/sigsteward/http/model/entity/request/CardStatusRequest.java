/*
 * Builds the report that tells the server, card by card, whether the lock took each card. The
 * caller fills card_list with one CardListBean per card. The base constructor and the field
 * initialiser supply the shared fields, the command id and the session id.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import java.util.List;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Reports, per card, whether the lock took it. Command id "5496".
 */
public class CardStatusRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;
    /**
     * Each element becomes one JSON object in list order. An empty list is sent as [], while null
     * drops the key.
     */
    private List<CardListBean> card_list;

    @Override
    public void initCMDid() {
        setCmdid("5496");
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

    public List<CardListBean> getCard_list() {
        return card_list;
    }

    public void setCard_list(List<CardListBean> card_list) {
        this.card_list = card_list;
    }

    /**
     * One card: is_success is 1 when the lock confirmed the card, 4 otherwise.
     */
    public static class CardListBean {
        private String cardid;
        /**
         * A primitive int, so unlike the string fields it is never omitted. A CardListBean whose
         * setIs_success was never called is sent with 0.
         */
        private int is_success;

        public String getCardid() {
            return cardid;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

        public int getIs_success() {
            return is_success;
        }

        public void setIs_success(int is_success) {
            this.is_success = is_success;
        }
    }
}
