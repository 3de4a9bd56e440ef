/*
 * Request entity passed to SigSAMModel.changeCardnumAction, carrying renter, apartment and school
 * ids plus the old and new card numbers. It takes the plain session id at construction, not the
 * cloud one, and has no getter or setter for it. It does not override initCMDid, so it keeps
 * whatever command id the base class assigns.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class ChangeCardnumRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String renterId;
    private String apartId;
    private String schoolId;
    private String oldCardNum;
    private String newCardNum;

    public String getNewCardNum() {
        return newCardNum;
    }

    public void setNewCardNum(String newCardNum) {
        this.newCardNum = newCardNum;
    }

    public String getRenterId() {
        return renterId;
    }

    public void setRenterId(String renterId) {
        this.renterId = renterId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getOldCardNum() {
        return oldCardNum;
    }

    public void setOldCardNum(String oldCardNum) {
        this.oldCardNum = oldCardNum;
    }

    public String getApartId() {
        return apartId;
    }

    public void setApartId(String apartId) {
        this.apartId = apartId;
    }
}
