package braneto.com.sighome.sigsteward.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Helper service BluetoothService binds to on API 18+: both start in the foreground with the same
 * notification id, then this one leaves the foreground and is unbound, so BluetoothService stays
 * a foreground service.
 */
public class AssistService extends Service {

    private final LocalBinder mBinder = new LocalBinder();

    public class LocalBinder extends Binder {
        public AssistService getService() {
            return AssistService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
