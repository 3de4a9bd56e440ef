/*
 * Holds a session id and a device id for command id 5364. Which session value it carries depends
 * on the constructor used.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class NumCodeRequest extends BaseRequest {
    /**
     * sessionid : sdufisd7f87
     * deviceid : 45234552
     */

    private String sessionid;
    private String deviceid;
      /**
       * Takes the cloud session id; deviceid stays null until setDeviceid is called.
       */
      public NumCodeRequest() {
           sessionid = BaseApplication.getInstance().getCloudSessionId();
    }

    /**
     * Takes getSessionId rather than the cloud session id, so a request built this way carries a
     * different session value than one built by the no-argument constructor.
     */
    public NumCodeRequest(String deviceid) {
        sessionid = BaseApplication.getInstance().getSessionId();
        this.deviceid = deviceid;
    }


    @Override
    public void initCMDid() {setCmdid("5364");}

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getSessionid() {  return sessionid; }

    public String getDeviceid() {
        return deviceid;
    }
}
