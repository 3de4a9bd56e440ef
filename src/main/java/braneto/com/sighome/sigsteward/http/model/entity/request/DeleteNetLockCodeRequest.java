/*
 * Builds the body that deletes a code on a networked lock through the server. Unlike
 * DeleteCodeKeyRequest it also carries a userid next to the device and code ids. The base fields,
 * the command id and the session id are set at construction.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Deletes a code on a networked lock through the server. Command id "3017".
 */
public class DeleteNetLockCodeRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;
    private String code_id;
    /**
     * A body field of its own, separate from the base operId that the constructor fills from the
     * login. It is sent only when the caller sets it.
     */
    private String userid;

    @Override
    public void initCMDid() {
        setCmdid("3017");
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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
