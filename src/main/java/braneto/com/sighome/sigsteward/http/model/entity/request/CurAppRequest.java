/*
 * Builds the query for the apps one client of a router is running. The router is named by deviceid
 * and the client by mac, and the base fields and session id are filled at construction.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Asks for the apps a client of the router is running. Command id "1151".
 */
public class CurAppRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;
    /**
     * Sent as text in whatever format the caller gives; no check or normalisation happens here.
     */
    private String mac;

    @Override
    public void initCMDid() {
        setCmdid("1151");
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

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
