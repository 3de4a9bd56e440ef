/*
 * Device details arrive as a DeviceDetailsResult on success, or as an error message string on
 * failure.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.DeviceDetailsResult;

public interface DeviceDetailsView {
    void getDeviceDetailsSuccess(DeviceDetailsResult result);
    void getDeviceDetailsFailed(String errMsg);
}
