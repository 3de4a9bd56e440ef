package braneto.com.sighome.sigsteward.http.remote;

import android.content.Context;
import android.widget.Toast;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AppConfig;
import braneto.com.sighome.sigsteward.common.AppManager;

/**
 * Shared handling of a result whose errcode is not "0".
 */
public class HttpErrorHandler {

    /**
     * "200": the session is no longer valid, so the re-login prompt is shown with msg; isShow is
     * handed on to AppManager.reLogin (true replaces a prompt already on screen). "404": the
     * device is offline, which is shown in place of msg. Any other code: msg is shown as a toast.
     */
    public static void handlerError(String errcode, String msg, boolean isShow, Context context) {
        if (AppConfig.HTTP_RESPONSE_ERROR_CODE_RELOGIN.equals(errcode)) {
            AppManager.getAppManager().reLogin(isShow, msg);
        } else if (AppConfig.HTTP_RESPONSE_ERROR_OFFLINE.equals(errcode)) {
            Toast.makeText(context, context.getString(R.string.str_offline_status), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
