package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Renters of a room (SAM "queryRenterList"). The room is the one the app last opened from the room
 * list (BaseApplication's apartId), unless setApartId names another.
 */
public class QueryRenterListRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String apartId = BaseApplication.getInstance().getApartId();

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
