/*
 * Request entity for command 5352 naming the device whose keys are requested. It has no field
 * initializer for the session; instead, each constructor reads the cloud session id itself. Any
 * new constructor must do the same, or sessionid stays null.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class DownBluetoothKeysRequest extends BaseRequest {
    private String sessionid;
    private String deviceid;

    public DownBluetoothKeysRequest(String deviceid) {
        this.deviceid = deviceid;
        this.sessionid = BaseApplication.getInstance().getCloudSessionId();
    }

    public DownBluetoothKeysRequest() {
        this.sessionid = BaseApplication.getInstance().getCloudSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5352");
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getDeviceid() {
        return deviceid;
    }
}
