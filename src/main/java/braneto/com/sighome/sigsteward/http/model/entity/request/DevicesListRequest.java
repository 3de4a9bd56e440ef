/*
 * Request entity for command 5351. Unlike most requests here, it carries the plain session id
 * rather than the cloud one. Its auth_type defaults to "0" unless setAuth_type changes it.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class DevicesListRequest extends BaseRequest {
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String auth_type = "0";

    @Override
    public void initCMDid() {
        setCmdid("5351");
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getAuth_type() {
        return auth_type;
    }
}
