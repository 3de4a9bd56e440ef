/*
 * Nordic DFU base service subclass that points its progress notification at DfuShowActivity and
 * returns null from onBind, so clients cannot bind.
 */
package braneto.com.sighome.sigsteward;

import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {
	@Override
	protected Class<? extends Activity> getNotificationTarget() {
		return DfuShowActivity.class;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
