/*
 * Reacts to connectivity-change broadcasts by asking NetWorkUtil for the current network type and
 * passing it to every registered observer. An observer gets onDisConnect for noneNet and onConnect
 * with the type otherwise. Observers sit in one static list shared by every receiver instance and
 * guarded by locking on that list.
 */
package braneto.com.sighome.sigsteward.utils.netstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.utils.NetWorkUtil;

/**
 * Receives android.net.conn.CONNECTIVITY_CHANGE and tells every registered observer whether the
 * phone is now connected (and how) or not.
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    /**
     * Static, so observers registered through the class reach whichever receiver instance gets the
     * broadcast.
     */
    private static final List<NetChangeObserver> sObservers = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetWorkUtil.netType type = NetWorkUtil.getAPNType(context);
        List<NetChangeObserver> observers;
        synchronized (sObservers) {
            // Observers are notified from a copy taken under the lock. A callback that registers
            // another observer therefore can't disturb the loop, and callbacks run without holding
            // the lock.
            observers = new ArrayList<>(sObservers);
        }
        for (NetChangeObserver observer : observers) {
            if (type == NetWorkUtil.netType.noneNet) {
                observer.onDisConnect();
            } else {
                observer.onConnect(type);
            }
        }
    }

    /**
     * Adds observer; it stays registered for the life of the process.
     */
    public static void registerObserver(NetChangeObserver observer) {
        synchronized (sObservers) {
            // Duplicates are judged by equals, so registering the same observer twice still gives
            // one callback per broadcast.
            if (!sObservers.contains(observer)) {
                sObservers.add(observer);
            }
        }
    }
}
