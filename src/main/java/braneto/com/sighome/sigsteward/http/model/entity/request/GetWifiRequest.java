/*
 * Holds only the cloud session for reading the router's Wi-Fi details; initCMDid supplies its
 * command id.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Asks for the router's Wi-Fi SSID and key. Command id "1103".
 */
public class GetWifiRequest extends BaseRequest {

    /**
     * Read from the cloud session once, at construction; no device id is sent with this command.
     */
    private String sessionid = BaseApplication.getInstance().getCloudSessionId();

    @Override
    public void initCMDid() {
        setCmdid("1103");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
