/*
 * Pairs the session id read at construction with the apartId of the room whose cards are listed.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Cards of a room (SAM "queryIcList").
 */
public class QueryIcListRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getSessionId();
    /**
     * Starts null, unlike the renter and contract requests, which default to the application's
     * apartId; set it with setApartId.
     */
    private String apartId;

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getApartId() {
        return apartId;
    }

    public void setApartId(String apartId) {
        this.apartId = apartId;
    }
}
