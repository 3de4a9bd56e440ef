/*
 * Stand-in for the lock vendor's SDK (braneto.com.sighomesdk): progress of a Nordic DFU update
 * (zip packages), registered through SIGLockApi.registerProgressListener. The app overrides
 * exactly the callbacks of the Nordic DFU library's progress listener, so it is that listener.
 * Written from the app's implementation.
 */
package braneto.com.sighomesdk.listener;

import no.nordicsemi.android.dfu.DfuProgressListener;

public interface DfuUpdateListener extends DfuProgressListener {
}
