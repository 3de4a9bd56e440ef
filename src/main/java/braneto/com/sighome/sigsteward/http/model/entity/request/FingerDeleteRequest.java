/*
 * Request entity for command 3026 that identifies a fingerprint on a lock by device id, finger id
 * and name. It also carries phone, userid and the string flags set_failed and is_data_report. The
 * cloud session id is captured at construction; every other field starts null and is filled only
 * through setters.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class FingerDeleteRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;
    private String fingerid;
    private String phone;
    private String finger_name;
    /**
     * Held as a String like every other field, so the flag's value is whatever text the caller
     * sets.
     */
    private String set_failed;
    private String userid;
    private String is_data_report;

    public String getIs_data_report() {
        return is_data_report;
    }

    public void setIs_data_report(String is_data_report) {
        this.is_data_report = is_data_report;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSet_failed() {
        return set_failed;
    }

    public void setSet_failed(String set_failed) {
        this.set_failed = set_failed;
    }

    @Override
    public void initCMDid() {
        // The base setup runs first, so "3026" is the last command id written and replaces
        // anything the base version set.
        super.initCMDid();
        setCmdid("3026");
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

    public String getFingerid() {
        return fingerid;
    }

    public void setFingerid(String fingerid) {
        this.fingerid = fingerid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFinger_name() {
        return finger_name;
    }

    public void setFinger_name(String finger_name) {
        this.finger_name = finger_name;
    }
}
