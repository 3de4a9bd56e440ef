/*
 * Pairs the cloud session id, taken at construction, with the deviceid of the router whose system
 * information is wanted; initCMDid supplies the command id.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Asks for the router's system information. Command id "1100".
 */
public class QueryRouterInfoRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    /**
     * Starts null; the caller sets it with setDeviceid before sending.
     */
    private String deviceid;

    @Override
    public void initCMDid() {
        setCmdid("1100");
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
