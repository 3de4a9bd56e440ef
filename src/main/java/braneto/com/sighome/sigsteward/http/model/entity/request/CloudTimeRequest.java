/*
 * Request entity for command 5418 whose only field is the cloud session id. The id is read from
 * the application singleton when the object is built and can be replaced through setSessionid.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class CloudTimeRequest extends BaseRequest {


    private String sessionid = BaseApplication.getInstance().getCloudSessionId();

    @Override
    public void initCMDid() {
        setCmdid("5418");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
