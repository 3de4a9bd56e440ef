/*
 * Builds the alarm status query for one lock. It carries the device id and the cloud session id on
 * top of the base fields set at construction.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Alarm status query. Command id "5495".
 */
public class AlarmStatusRequest extends BaseRequest {

    private String deviceid;
    /**
     * Read once at construction; if no cloud session exists yet it stays null and is omitted.
     */
    private String sessionid = BaseApplication.getInstance().getCloudSessionId();

    @Override
    public void initCMDid() {
        setCmdid("5495");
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
