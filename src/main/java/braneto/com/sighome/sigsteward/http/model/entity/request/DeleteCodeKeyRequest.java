/*
 * Builds the body that deletes a code on the server. The device id and the code id the server
 * assigned name the code to delete, and the base fields and session id are set at construction.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Deletes a code on the server. Command id "5375".
 */
public class DeleteCodeKeyRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;
    /**
     * The code id as the server returned it, sent unchanged. If left null the key is omitted.
     */
    private String code_id;

    @Override
    public void initCMDid() {
        setCmdid("5375");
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

    public String getCode_id() {
        return code_id;
    }

    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }
}
