/*
 * Reports the outcome of a key reset on a device, with command id 5356 and the cloud session id
 * read at construction. The caller sets status to one of the two constants.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class ResetedBluKeyNotifyRequest extends BaseRequest {
    /**
     * Here "0" means success and "1" means failure, the reverse of UpOpenRecordRequest's open-door
     * constants. Because status is a free string, use these constants rather than literals.
     */
    public static final String STATUS_FAILED="1";
    public static final String STATUS_SUCCESS="0";

    /**
     * sessionid : 964657474574
     * deviceid : 9trghikjhkyvgug
     * status : 1|0
     */

    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;
    private String status;

    @Override
    public void initCMDid() {
        setCmdid("5356");
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getDeviceid() {
        return deviceid;
    }


    public String getStatus() {
        return status;
    }
}
