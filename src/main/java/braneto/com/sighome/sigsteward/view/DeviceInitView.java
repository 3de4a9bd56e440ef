/*
 * Initialization reports either a failure message string or a DeviceInitResult on success.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.DeviceInitResult;

public interface DeviceInitView {
    void initFailed(String err);
    void initSuccess(DeviceInitResult result);
}
