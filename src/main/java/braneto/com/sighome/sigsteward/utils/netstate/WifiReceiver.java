/*
 * Listens for Wi-Fi network state broadcasts and reads the current SSID and availability. When
 * either shows a usable connection, it calls checkDPIState on the WifiStateUtil singleton.
 */
package braneto.com.sighome.sigsteward.utils.netstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.utils.WifiStateUtil;

public class WifiReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())){
            Parcelable networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // A broadcast without network info is ignored entirely.
            if (networkInfo != null){
                NetworkInfo netInfo = (NetworkInfo)networkInfo;
                // The Wi-Fi service is taken from the application context, not from the context
                // passed to onReceive.
                WifiManager wifiManager = (WifiManager)BaseApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifiManager.getConnectionInfo();
                // Null connection info counts as an empty SSID, so only availability can then
                // trigger the check.
                String name = info != null ? info.getSSID() : "";
                boolean available = netInfo.isAvailable();
                // The check runs when the network is available or an SSID is known; with neither,
                // nothing happens.
                if (available || !TextUtils.isEmpty(name)){
                    Log.e("test",name  + "****" +  available);
                    WifiStateUtil.getInstance().checkDPIState();
                }
            }
        }
    }
}
