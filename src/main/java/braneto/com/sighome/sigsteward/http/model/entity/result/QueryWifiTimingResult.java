package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Wi-Fi timer of the router (cmdid 1106); wifi_status "1" means on.
 */
public class QueryWifiTimingResult extends BaseResult {

    private String wifi_status;

    public String getWifi_status() {
        return wifi_status;
    }

    public void setWifi_status(String wifi_status) {
        this.wifi_status = wifi_status;
    }
}
