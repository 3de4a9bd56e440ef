package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SwitchWifiResult;

/**
 * Failure passes error text to switchErr(),
 * and success passes a SwitchWifiResult to switchWifi().
 */
public interface SwitchWifiView {
    void switchErr(String err);
    void switchWifi(SwitchWifiResult switchWifiResult);
}
