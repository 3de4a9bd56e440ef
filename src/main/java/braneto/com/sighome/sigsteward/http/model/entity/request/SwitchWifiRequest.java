/*
 * Carries a single on or off switch for the router's Wi-Fi under command id "2202", with the cloud
 * session read when the object is built.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Turns the router's Wi-Fi on ("1") or off ("0"). Command id "2202".
 */
public class SwitchWifiRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String enable;

    @Override
    public void initCMDid() {
        setCmdid("2202");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getEnable() {
        return enable;
    }

    /**
     * The value is stored as given, with no check; only "1" and "0" have a stated meaning, so
     * callers must pass one of them.
     */
    public void setEnable(String enable) {
        this.enable = enable;
    }
}
