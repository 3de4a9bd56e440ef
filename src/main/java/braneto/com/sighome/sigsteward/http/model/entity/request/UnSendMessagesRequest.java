/*
 * Asks, under command id "5490" and with the cloud session read at construction, which messages
 * are still pending for one lock, named by deviceid.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Lists the messages still pending for a lock. Command id "5490".
 */
public class UnSendMessagesRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;

    /**
     * This is the only constructor, so every instance starts with a lock id; a null is stored as
     * it is.
     */
    public UnSendMessagesRequest(String deviceid) {
        this.deviceid = deviceid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5490");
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
}
