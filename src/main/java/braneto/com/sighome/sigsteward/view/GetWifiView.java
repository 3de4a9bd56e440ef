/*
 * Implementer gets an error string via getErr, or a GetWifiResult via getWifi.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.GetWifiResult;

public interface GetWifiView {
    void getErr(String err);
    void getWifi(GetWifiResult getWifiResult);
}
