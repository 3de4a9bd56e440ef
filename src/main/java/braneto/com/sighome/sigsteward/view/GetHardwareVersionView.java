/*
 * Hardware version lookup reports a failure message string or a GetHardwareVersionResult on
 * success.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.GetHardwareVersionResult;

public interface GetHardwareVersionView {
    void getVersionFailed(String err);
    void getVersionSuccess(GetHardwareVersionResult result);
}
