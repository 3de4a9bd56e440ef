/*
 * Holds only the SAM session, read from BaseApplication's getSessionId when built; unlike the
 * command-id requests beside it, it overrides no initCMDid.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Unbinds the lock of a room (SAM "unBindRoomLock").
 */
public class UnbindRoomLockRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getSessionId();

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
