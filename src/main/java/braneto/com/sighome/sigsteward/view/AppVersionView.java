/*
 * Version check reports either a failure message string or an AppVersionResult on success.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.AppVersionResult;

public interface AppVersionView {
    void checkVersionFailed(String err);
    void checkVersionSuccess(AppVersionResult result);
}
