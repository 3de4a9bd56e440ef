package braneto.com.sighome.sigsteward.manager.listener;

import braneto.com.sighome.sigsteward.http.model.entity.result.AppVersionResult;

/**
 * Result of an app version check.
 */
public interface OnAppVersionCheckedListener {
    /**
     * The check was answered; isForceUpdate tells whether the new version must be installed
     * before the app can be used.
     */
    void responseAppVersion(boolean isForceUpdate, AppVersionResult appVersionResult);

    /**
     * The check failed (network or server error).
     */
    void responseAppVersionError();
}
