/*
 * Implementer gets an error string via showErrmsg, or a GateWayDeviceResult via
 * getGatewayDeviceSuccess.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.GateWayDeviceResult;

public interface GateWayDeviceView {
    void showErrmsg(String err);
    void getGatewayDeviceSuccess(GateWayDeviceResult result);
}
