/*
 * Builds the body that reports the phone's position for a device. It carries the device id, a
 * source id and a site string, plus the base fields and the cloud session id captured at
 * construction.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Reports the phone's position (site) for the device. Command id "5200".
 */
public class AppLocationRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;
    /**
     * Both sourceid and site are sent as plain strings exactly as set. Neither is checked here,
     * and either is omitted when left null.
     */
    private String sourceid;
    private String site;

    @Override
    public void initCMDid() {
        setCmdid("5200");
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

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }
}
