/*
 * Request entity for command 5220 that carries an authority value. Its constructor also derives
 * the inherited authid from the cloud session id.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class CheckBindRequest extends BaseRequest{
    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String authority;

    public CheckBindRequest() {
        // the auth id is the part of the session id before the first '+'
        this.authid = sessionid.split("\\+")[0];
    }

    @Override
    public void initCMDid() {
        setCmdid("5220");
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
