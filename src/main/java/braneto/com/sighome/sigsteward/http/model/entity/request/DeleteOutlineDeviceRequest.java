/*
 * Holds the fields of the offline-client delete command and sets its command id when initCMDid is
 * called.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import java.util.List;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Deletes offline clients, by MAC, from a router. Command id "3011".
 */
public class DeleteOutlineDeviceRequest extends BaseRequest {

    /**
     * Read once, when the request is built, from the cloud session; a later login leaves this copy
     * unchanged unless setSessionid is called.
     */
    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;
    /**
     * One entry per client MAC; the list is held by reference, so changes the caller makes after
     * setMac are still sent.
     */
    private List<String> mac;

    @Override
    public void initCMDid() {
        setCmdid("3011");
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

    public List<String> getMac() {
        return mac;
    }

    public void setMac(List<String> mac) {
        this.mac = mac;
    }
}
