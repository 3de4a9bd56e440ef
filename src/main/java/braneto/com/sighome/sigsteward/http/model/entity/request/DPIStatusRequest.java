/*
 * Builds the DPI status query for several routers at once. The routers are given as a list of
 * device ids rather than the single deviceid the other request types use.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import java.util.List;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Asks for the DPI status of the listed routers. Command id "5480".
 */
public class DPIStatusRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    /**
     * Sent as a JSON array of strings in list order. An empty list gives [], and null drops the
     * key.
     */
    private List<String> deviceid_list;

    @Override
    public void initCMDid() {
        setCmdid("5480");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public List<String> getDeviceid_list() {
        return deviceid_list;
    }

    public void setDeviceid_list(List<String> deviceid_list) {
        this.deviceid_list = deviceid_list;
    }
}
