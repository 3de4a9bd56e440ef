/*
 * Request entity for command 5354 that names a device, a BLE key id and a list of user entries.
 * The cloud session id is read from the application singleton when the object is created.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import java.util.List;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class CancelShareKeyRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;
    private String ble_key_id;
    private List<String> user_list;

    @Override
    public void initCMDid() {
        setCmdid("5354");
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setBle_key_id(String ble_key_id) {
        this.ble_key_id = ble_key_id;
    }

    /**
     * Stores the caller's list reference as given, so any later changes the caller makes to that
     * list are seen by this request.
     */
    public void setUser_list(List<String> user_list) {
        this.user_list = user_list;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getBle_key_id() {
        return ble_key_id;
    }

    public List<String> getUser_list() {
        return user_list;
    }
}
