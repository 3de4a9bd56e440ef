package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Contracts of a room (SAM "queryApartContracts"): the room the app last opened from the room list
 * (BaseApplication's apartId), narrowed to one renter by renterPhone when set.
 */
public class QueryApartContractsRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String apartId = BaseApplication.getInstance().getApartId();
    private String renterPhone;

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

    public String getRenterPhone() {
        return renterPhone;
    }

    public void setRenterPhone(String renterPhone) {
        this.renterPhone = renterPhone;
    }
}
