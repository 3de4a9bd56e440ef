/*
 * Request entity for command 5367 asking about one device's status. Its only constructor requires
 * the device id, so the class has no no-argument constructor. The cloud session id is captured
 * when the object is built.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class GateLockStatusRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;

    public GateLockStatusRequest(String deviceid) {
        this.deviceid = deviceid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5367");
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
