/*
 * Holds the plain session id, read at construction, and an apartId set by the caller. There is no
 * initCMDid override, so the command id is left to BaseRequest.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class StudentsInfoRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String apartId;

    public String getApartId() {
        return apartId;
    }

    public void setApartId(String apartId) {
        this.apartId = apartId;
    }
}
