/*
 * Holds only the application session for the building lookup; it overrides no initCMDid.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Buildings of a village (SAM "getBuildByVillage").
 */
public class GetBuildByVillageRequest extends BaseRequest {

    /**
     * Uses getSessionId, the application session, not the cloud one, and reads it once at
     * construction.
     */
    private String sessionid = BaseApplication.getInstance().getSessionId();

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
