/*
 * Implementer gets an error string via showErr, or an UnBindLocksResult via
 * notifyListUnboundDevice.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.UnBindLocksResult;

public interface ListUnboundDeviceView {
    void showErr(String err);
    void notifyListUnboundDevice(UnBindLocksResult unBindLocksResult);
}
