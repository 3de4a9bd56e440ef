/*
 * Asks to unbind a device, with command id 5233 and the cloud session id read in both
 * constructors. A flag controls whether key information under the lock is cleared.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class UnBindRequest extends BaseRequest {
    /**
     * sessionid : yrti54uu54ererr
     * deviceid : ssg46474634
     * clearusrinfo : 是否清空门锁仪器下所有钥匙信息;0：不清空;1:清空;
     */
    private String sessionid;
    private String deviceid;
    /**
     * Defaults to "1", so clearing is requested unless setClearusrinfo("0") is called.
     */
    private String clearusrinfo = "1";

    public UnBindRequest() {
        sessionid = BaseApplication.getInstance().getCloudSessionId();
    }

    /**
     * Sets deviceid before reading the session; the order does not matter, because the two
     * assignments do not depend on each other.
     */
    public UnBindRequest(String deviceid) {
        this.deviceid = deviceid;
        sessionid = BaseApplication.getInstance().getCloudSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5233");
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }


    public void setClearusrinfo(String clearusrinfo) {
        this.clearusrinfo = clearusrinfo;
    }


    public String getSessionid() {
        return sessionid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getClearusrinfo() {
        return clearusrinfo;
    }
}
