/*
 * Builds the query asking whether a router has an update. It carries the router's device id, a
 * source id and the cloud session id captured at construction, along with the base fields.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Asks whether the router has an update. Command id "5112".
 */
public class CheckRouterUpdateRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;
    /**
     * Sent as given and omitted when null. It is separate from the base class's transient source,
     * which never appears in the JSON.
     */
    private String sourceid;

    @Override
    public void initCMDid() {
        setCmdid("5112");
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

    public String getSourceid() {
        return sourceid;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }
}
