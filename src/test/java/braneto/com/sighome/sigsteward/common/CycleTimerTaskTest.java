/*
 * Checks CycleTimerTask's schedule on the main looper: start ticks once at once and then once per
 * interval, pause and cancel stop the ticks, and resume ticks at once again.
 */
package braneto.com.sighome.sigsteward.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The polling timer the router tab runs its state requests on. */
@RunWith(RobolectricTestRunner.class)
public class CycleTimerTaskTest {

    private int ticks;

    private final CycleTimerTask task = new CycleTimerTask() {
        @Override
        public void onTick() {
            ticks++;
        }
    };

    @Test
    public void ticksEveryIntervalUntilPausedOrCancelled() {
        task.setMills(1000);
        task.start();
        shadowOf(Looper.getMainLooper()).idle();
        // idle runs only what is due now, so one tick shows that start posts its first tick with
        // no delay.
        assertEquals(1, ticks);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // 2000 ms at a 1000 ms interval adds two ticks: 1 + 2 = 3.
        assertEquals(3, ticks);

        task.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(3, ticks);

        task.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // resume ticks at once as start does: 3 + 1 = 4.
        assertEquals(4, ticks);

        task.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(4, ticks);
    }
}
