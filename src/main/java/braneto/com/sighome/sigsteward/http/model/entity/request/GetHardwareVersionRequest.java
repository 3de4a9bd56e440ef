/*
 * Carries the session and device id for the hardware-version query; initCMDid supplies its command
 * id.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Asks for the latest hardware version of a device. Command id "5417".
 */
public class GetHardwareVersionRequest extends BaseRequest {

    /**
     * Captured from the cloud session when the request object is built.
     */
    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    /**
     * The device whose latest version is asked for; null until setDeviceid is called.
     */
    private String deviceid;

    @Override
    public void initCMDid() {
        setCmdid("5417");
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
