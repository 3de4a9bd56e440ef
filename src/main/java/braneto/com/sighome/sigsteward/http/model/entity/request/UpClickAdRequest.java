/*
 * Reports one advert tap to the cloud under command id "5479": the slot position, the advert's url
 * and a phone number, all as text, with the cloud session read when the object is built.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Records a tap on an advert. Command id "5479".
 */
public class UpClickAdRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    /**
     * A slot index such as 3 is stored and sent as the string "3".
     */
    private String position;
    private String url;
    private String phone;

    @Override
    public void initCMDid() {
        setCmdid("5479");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
