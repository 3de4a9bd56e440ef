/*
 * Carries only the cloud session id, taken at construction; unlike the other router requests it
 * has no deviceid, so nothing in this payload picks a router.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Asks for the router firmware download progress. Command id "1156".
 */
public class RouterDownloadInfoRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getCloudSessionId();

    @Override
    public void initCMDid() {
        setCmdid("1156");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
