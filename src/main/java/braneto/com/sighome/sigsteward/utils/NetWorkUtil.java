package braneto.com.sighome.sigsteward.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import braneto.com.sighome.sigsteward.BaseApplication;

/**
 * The phone's current data connection.
 */
public class NetWorkUtil {

    /**
     * wifi: Wi-Fi; CMNET and CMWAP: mobile data (direct, or through a WAP gateway);
     * noneNet: no connection.
     */
    public enum netType {
        wifi, CMNET, CMWAP, noneNet
    }

    private NetWorkUtil() {
    }

    /**
     * The kind of the active, connected network, or noneNet.
     */
    public static netType getAPNType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return netType.noneNet;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return netType.wifi;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            String extra = info.getExtraInfo();
            if (extra != null && extra.toLowerCase().equals("cmnet")) {
                return netType.CMNET;
            }
            return netType.CMWAP;
        }
        return netType.CMNET;
    }

    /**
     * True when the app's connection is Wi-Fi.
     */
    public static boolean isCurrentWifi() {
        return getAPNType(BaseApplication.getInstance()) == netType.wifi;
    }
}
