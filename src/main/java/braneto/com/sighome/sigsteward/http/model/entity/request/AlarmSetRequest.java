/*
 * Builds the body that sets a lock's alarm switches. The base constructor fills the shared fields
 * and the command id, and the session id is read after it. Each of the four switches is a String
 * sent exactly as set, so the caller decides the values.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Alarm setting of a lock. Command id "3036".
 */
public class AlarmSetRequest extends BaseRequest {

    private String deviceid;
    /**
     * These four switches are independent. Any left null is dropped by Gson, so one body can carry
     * any subset of them.
     */
    private String open_opened;
    private String open_inner;
    private String open_virtual;
    private String open_violence;
    /**
     * Declared last but still initialised right after the base constructor, like every field
     * initialiser, regardless of its place in the class.
     */
    private String sessionid = BaseApplication.getInstance().getCloudSessionId();

    /**
     * Invoked by the base constructor before deviceid or sessionid exist, so it touches nothing
     * but the command id.
     */
    @Override
    public void initCMDid() {
        setCmdid("3036");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getOpen_opened() {
        return open_opened;
    }

    public void setOpen_opened(String open_opened) {
        this.open_opened = open_opened;
    }

    public String getOpen_inner() {
        return open_inner;
    }

    public void setOpen_inner(String open_inner) {
        this.open_inner = open_inner;
    }

    public String getOpen_virtual() {
        return open_virtual;
    }

    public void setOpen_virtual(String open_virtual) {
        this.open_virtual = open_virtual;
    }

    public String getOpen_violence() {
        return open_violence;
    }

    public void setOpen_violence(String open_violence) {
        this.open_violence = open_violence;
    }
}
