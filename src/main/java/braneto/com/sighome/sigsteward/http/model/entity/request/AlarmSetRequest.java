package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Alarm setting of a lock. Command id "3036".
 */
public class AlarmSetRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getCloudSessionId();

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
}
