/*
 * Pairs the session id read at construction with the villageId whose buildings and floors are
 * wanted.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Buildings and floors of a village (SAM "queryBuildFloor").
 */
public class QueryBuildFloorRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getSessionId();
    /**
     * Has no default value; it stays null until setVillageId is called.
     */
    private String villageId;

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }
}
