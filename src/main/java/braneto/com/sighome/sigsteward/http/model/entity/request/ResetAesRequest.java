/*
 * Names the lock whose AES key the server is to replace and pairs it with the cloud session id
 * read at construction; the payload has no field for the key itself.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Has the server create and send a new AES key to a networked lock. Command id "3014".
 */
public class ResetAesRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;

    /**
     * The device id is required at construction, because this class has no constructor that leaves
     * it unset.
     */
    public ResetAesRequest(String deviceid) {
        this.deviceid = deviceid;
    }

    @Override
    public void initCMDid() {
        setCmdid("3014");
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
}
