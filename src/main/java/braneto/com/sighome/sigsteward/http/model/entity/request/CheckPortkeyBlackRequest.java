/*
 * Request entity for command 5449 that carries a key_mac and a userid alongside the cloud session
 * id read at construction. Both key_mac and userid stay null until they are set.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class CheckPortkeyBlackRequest extends BaseRequest {


    private String sessionid = BaseApplication.getInstance().getCloudSessionId();

    private String key_mac;
    private String userid;

    @Override
    public void initCMDid() {
        setCmdid("5449");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getKey_mac() {
        return key_mac;
    }

    public void setKey_mac(String key_mac) {
        this.key_mac = key_mac;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
