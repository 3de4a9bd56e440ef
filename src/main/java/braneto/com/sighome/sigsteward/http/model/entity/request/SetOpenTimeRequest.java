package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Sets the open-time mode of a lock. status "1" keeps the mode on until end_time (epoch
 * seconds), "0" ends it; is_data_report 1 marks a change the lock already applied. Command id "3029".
 */
public class SetOpenTimeRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;
    private String status;
    private String end_time;
    private int is_data_report;

    @Override
    public void initCMDid() {
        setCmdid("3029");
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getIs_data_report() {
        return is_data_report;
    }

    public void setIs_data_report(int is_data_report) {
        this.is_data_report = is_data_report;
    }
}
