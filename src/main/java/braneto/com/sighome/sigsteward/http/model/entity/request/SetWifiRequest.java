/*
 * Carries a new Wi-Fi name and key for the router under command id "2200", signed with the cloud
 * session. The session is read once, when the object is built, so a request built before a session
 * change keeps the old value unless setSessionid replaces it.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Sets the router's Wi-Fi SSID and key. Command id "2200".
 */
public class SetWifiRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String ssid;
    private String key;

    @Override
    public void initCMDid() {
        setCmdid("2200");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
