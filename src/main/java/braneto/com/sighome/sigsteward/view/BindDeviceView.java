/*
 * Binding reports either a failure message string or a BindDeviceResult on success.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.BindDeviceResult;

public interface BindDeviceView {
    void bindFailed(String err);
    void bindSuccess(BindDeviceResult result);
}
