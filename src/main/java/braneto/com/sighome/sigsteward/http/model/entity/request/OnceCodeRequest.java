/*
 * Collects what the server needs to issue a one-time code for a lock: the cloud session id, the
 * lock's deviceid, the holder's phone and name, a begin and end time, and digital_code. Every
 * field is a String that the caller sets and that is sent as given.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Asks for a one-time code for a lock. Command id "5456".
 */
public class OnceCodeRequest extends BaseRequest {

    /**
     * Taken from the application's cloud session at construction.
     */
    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;
    private String phone;
    private String name;
    /**
     * begin_time and end_time sit at the top level here, not in a nested validity object as they
     * do in the code-change and card-change requests.
     */
    private String begin_time;
    private String end_time;
    private String digital_code;

    @Override
    public void initCMDid() {
        setCmdid("5456");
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getDigital_code() {
        return digital_code;
    }

    public void setDigital_code(String digital_code) {
        this.digital_code = digital_code;
    }
}
