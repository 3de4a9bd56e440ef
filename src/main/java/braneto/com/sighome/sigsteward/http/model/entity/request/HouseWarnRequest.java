/*
 * Carries a village id and the application session for the alarm list; it overrides no initCMDid.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Alarm list (SAM "queryAlarmList").
 */
public class HouseWarnRequest extends BaseRequest {

    /**
     * The village whose alarms are listed; null until setVillageId is called.
     */
    private String villageId;
    /**
     * Uses getSessionId, the application session, not the cloud one, read when the object is
     * built.
     */
    private String sessionid = BaseApplication.getInstance().getSessionId();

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
