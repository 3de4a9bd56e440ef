/*
 * Carries the session and device id for the command that starts gateway initialisation of a lock;
 * initCMDid supplies the command id.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Tells the server a lock was activated, so the gateway initialises it. Command id "5350".
 */
public class DeviceInitRequest extends BaseRequest {

    /**
     * Filled from the cloud session when the object is built, so a session obtained later is not
     * seen unless setSessionid is called.
     */
    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    /**
     * The lock to initialise; it stays null until setDeviceid is called, so set it before sending.
     */
    private String deviceid;

    @Override
    public void initCMDid() {
        setCmdid("5350");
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
