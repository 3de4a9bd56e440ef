/*
 * Carries a time interval for one device, with command id 3022 and the cloud session id read at
 * construction.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class NetLockSavingModeRequest extends BaseRequest {

    private String sessionid;
    /**
     * Held as a string with no default and no validation; its unit and range are not fixed in this
     * class.
     */
    private String time_interval;
    private String deviceid;

    /**
     * Reads the cloud session id in the constructor instead of a field initializer, so the value
     * is fixed when the object is built.
     */
    public NetLockSavingModeRequest() {
        sessionid = BaseApplication.getInstance().getCloudSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("3022");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getTime_interval() {
        return time_interval;
    }

    public void setTime_interval(String time_interval) {
        this.time_interval = time_interval;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }
}
