package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SetWifiResult;

/**
 * Failure passes error text to setErr(),
 * and success passes a SetWifiResult to setWifi().
 */
public interface SetWifiView {
    void setErr(String err);
    void setWifi(SetWifiResult setWifiResult);
}
