/*
 * Gathers a remote lock command with command id 2060. It holds the cloud session id, the lock's
 * deviceid, a key, an open flag and the caller's phone and user name. The session, phone and user
 * name are all read from the application when the object is built.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class RemoteLockRequest extends BaseRequest {
    /**
     * sessionid : 9trghikjhkyvgug
     * deviceid : xxx
     * key : 123
     * phone : phone number
     * username : user name
     * is_open : 1
     */

    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;
    private String key;
    private String is_open = "1";
    /**
     * Phone and username are read once at construction and have no setters here, so changing them
     * means building a new request; if no user name is stored, username gets an empty string.
     */
    private String phone = BaseApplication.getInstance().getPhone();
    private String username = BaseApplication.getInstance().getPreferenceConfig()
            .getString("userName","");

    @Override
    public void initCMDid() {setCmdid("2060");}


    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getKey() {
        return key;
    }

    public String getIs_open() {
        return is_open;
    }
}
