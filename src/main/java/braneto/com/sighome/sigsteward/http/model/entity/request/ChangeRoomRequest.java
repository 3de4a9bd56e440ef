/*
 * Request entity passed to SigSAMModel.doAppChangeHouse, describing a move from apartId to
 * changeApartId, with renterIds and outRenters each held as a single string. Like
 * ChangeCardnumRequest, it reads the plain session id at construction, offers no accessor for it,
 * and keeps the base class's initCMDid.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class ChangeRoomRequest extends BaseRequest {
    private String sessionid= BaseApplication.getInstance().getSessionId();
    private String apartId;
    private String changeApartId;
    private String renterIds;
    private String outRenters;

    public String getApartId() {
        return apartId;
    }

    public void setApartId(String apartId) {
        this.apartId = apartId;
    }

    public String getChangeApartId() {
        return changeApartId;
    }

    public void setChangeApartId(String changeApartId) {
        this.changeApartId = changeApartId;
    }

    public String getRenterIds() {
        return renterIds;
    }

    public void setRenterIds(String renterIds) {
        this.renterIds = renterIds;
    }

    public String getOutRenters() {
        return outRenters;
    }

    public void setOutRenters(String outRenters) {
        this.outRenters = outRenters;
    }
}
