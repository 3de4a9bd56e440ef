/*
 * Wraps one push token together with a session id so that the operator can be registered for
 * notifications.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Registers the operator's push token (SAM "insertOperatorToken"; cloud command id "5115").
 */
public class PushTokenRequest extends BaseRequest {

    /**
     * Reads getSessionId, not getCloudSessionId as most requests in this package do.
     */
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String token;

    /**
     * The token is fixed at construction; setToken can replace it.
     */
    public PushTokenRequest(String token) {
        this.token = token;
    }

    @Override
    public void initCMDid() {
        setCmdid("5115");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
