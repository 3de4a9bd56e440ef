/*
 * Request entity for command 5357 naming a device; the cloud session id is read at construction.
 * The no-argument constructor leaves deviceid null until setDeviceid is called, while the
 * one-argument form fills it directly.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class GetBluKeysRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;

    public GetBluKeysRequest() {
    }

    public GetBluKeysRequest(String deviceid) {
        this.deviceid = deviceid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5357");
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
