/*
 * Names one Bluetooth key on a device by ble_key_id, with command id 5355 and the cloud session id
 * captured at construction. ResetLockBleKeyRequest has the same three fields and uses 3013
 * instead.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class ResetBlurtoothKeyRequest extends BaseRequest {
    /**
     * sessionid : 8943675438675
     * deviceid : 45i5o345
     * ble_key_id : 4354353swd
     */

    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;
    /**
     * Null until setBle_key_id is called; the request identifies the key only by this id.
     */
    private String ble_key_id;

    @Override
    public void initCMDid() {setCmdid("5355");}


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
