package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * The router web API's answer to checkRouter: errcode "0" and a deviceid (the router's MAC) when
 * the app is connected to a router the server knows (a DPI router).
 */
public class CheckRouterResult extends BaseResult {

    private String deviceid;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }
}
