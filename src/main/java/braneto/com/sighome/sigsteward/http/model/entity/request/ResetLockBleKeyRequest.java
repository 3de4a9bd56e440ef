/*
 * Names one Bluetooth key by ble_key_id on a device, with command id 3013 and the cloud session id
 * read at construction. ResetBlurtoothKeyRequest has the same fields and uses 5355.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class ResetLockBleKeyRequest extends BaseRequest{
    /**
     * sessionid : xxxx
     * deviceid : xxx
     * ble_key_id : xxx
     */

    private String sessionid=BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;
    /**
     * Null until setBle_key_id is called; no other field identifies the key.
     */
    private String ble_key_id;

    @Override
    public void initCMDid() {setCmdid("3013");}


    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setBle_key_id(String ble_key_id) {
        this.ble_key_id = ble_key_id;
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
}
