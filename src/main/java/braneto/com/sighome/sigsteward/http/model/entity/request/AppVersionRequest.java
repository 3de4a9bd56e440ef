/*
 * Builds the version check body, which PublicModel.checkAppVersionAction sends to the public
 * address.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * App version check. Command id "5111".
 */
public class AppVersionRequest extends BaseRequest {

    /**
     * May be null before login, since the check needs no session; Gson then omits the key.
     */
    private String sessionid = BaseApplication.getInstance().getCloudSessionId();

    @Override
    public void initCMDid() {
        setCmdid("5111");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
