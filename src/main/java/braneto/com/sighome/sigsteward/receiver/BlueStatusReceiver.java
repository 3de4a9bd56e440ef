package braneto.com.sighome.sigsteward.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes the Bluetooth restart that AppManager.showResetBlue starts: that turns the adapter off
 * and sets isRestart; when the adapter reports it is off, this turns it on again.
 * Listens for BluetoothAdapter.ACTION_STATE_CHANGED.
 */
public class BlueStatusReceiver extends BroadcastReceiver {
    /**
     * Set while the app has turned Bluetooth off in order to turn it on again.
     */
    public static boolean isRestart = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_OFF && isRestart) {
            isRestart = false;
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                adapter.enable();
            }
        }
    }
}
