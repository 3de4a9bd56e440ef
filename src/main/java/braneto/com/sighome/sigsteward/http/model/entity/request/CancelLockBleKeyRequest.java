/*
 * Request entity for command 3016 that names a lock device, a BLE key id and a phone number. Only
 * the cloud session id is filled in automatically, at construction. The other fields stay null
 * until their setters are called.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class CancelLockBleKeyRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;
    private String ble_key_id;
    private String phone;

    @Override
    public void initCMDid() {
        // There is no super.initCMDid() call, so only this command id is set.
        setCmdid("3016");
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

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getPhone() {
        return phone;
    }
}
