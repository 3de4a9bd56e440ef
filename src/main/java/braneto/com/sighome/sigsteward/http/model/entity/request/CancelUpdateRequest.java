/*
 * Builds the body that cancels the router firmware download. It carries only the base fields, the
 * command id and the cloud session id.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Cancels the router firmware download. Command id "3003".
 */
public class CancelUpdateRequest extends BaseRequest {

    /**
     * Null before a cloud session exists, and omitted from the JSON in that case.
     */
    private String sessionid = BaseApplication.getInstance().getCloudSessionId();

    @Override
    public void initCMDid() {
        setCmdid("3003");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
