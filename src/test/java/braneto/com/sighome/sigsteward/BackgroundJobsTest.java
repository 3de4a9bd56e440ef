/*
 * Drives the app's receivers and services with broadcasts and service starts under Robolectric,
 * after logging in through AppHarness against a fresh local cloud server for each test. Push
 * messages are sent as the push library's MESSAGE_RECEIVED broadcast, whose JSON holds an event
 * number and a message. The tests then read the dialogs and notifications the app shows. The clock
 * test checks the server log and the stored time offset, and the DFU test taps the foreground
 * notification's content intent. setUp starts the harness, which clears the app's static screen
 * stack and state, and tearDown stops the server.
 */
package braneto.com.sighome.sigsteward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import braneto.com.sighome.sigsteward.model.activity.ApartmentActivity;
import braneto.com.sighome.sigsteward.service.BluetoothService;
import no.nordicsemi.android.dfu.DfuServiceInitiator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Push messages, the clock change and the DFU notification. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own harness and server.
     */
    private final AppHarness app = new AppHarness();
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        app.start();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void pushEventsShowTheirDialogOrNotificationAndKeyEventsChangeNothing() {
        ApartmentActivity villages = app.login();
        // Takes the start the villages screen makes for its permission request, so the later
        // assertNull sees only what the pushes start.
        shadowOf(villages).getNextStartedActivity(); // the screen's permission request
        // Event 2 shows its message in a dialog, not a notification.
        push(2, "系统已升级到新版本");
        assertEquals("系统已升级到新版本", AppHarness.dialogText(R.id.txt_msg));
        // Events 6 and 10 each post a notification; the test expects them at index 0 and 1.
        push(6, "101房门已打开");
        push(10, "102门锁电量低");
        List<Notification> shown = notifications();
        assertEquals(2, shown.size());
        assertEquals("101房门已打开", text(shown.get(0)));
        assertEquals("102门锁电量低", text(shown.get(1)));

        // The dialogs shown so far are counted, so the check ignores the event 2 dialog and only
        // proves that events 7, 8 and 9 add none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        for (int event : new int[]{7, 8, 9}) {
            push(event, "钥匙已更新");
        }
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(2, notifications().size());
        assertNull(shadowOf(villages).getNextStartedActivity());
    }

    @Test
    public void event4SendsTheUserBackToLogIn() {
        ApartmentActivity villages = app.login();
        // Event 4's dialog confirm stops BluetoothService, starts LoginActivity and finishes the
        // current screen, as the asserts below check.
        push(4, "您的账号已在其他设备登录");
        assertEquals("您的账号已在其他设备登录", AppHarness.dialogText(R.id.txt_msg));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertEquals(BluetoothService.class.getName(), shadowOf(villages).getNextStoppedService().getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), shadowOf(villages).getNextStartedActivity().getComponent().getClassName());
        assertTrue(villages.isFinishing());
    }

    @Test
    public void aClockChangeWhileLoggedInFetchesTheKeysAndTheServerTimeAgain() {
        app.login();
        // an offset kept from before the user set the phone's clock right
        BaseApplication.getInstance().getPreferenceConfig().setLong("timeDiff", 3600L);
        // The service is created before the broadcast so that it is there to receive
        // ACTION_TIME_CHANGED.
        Robolectric.buildService(BluetoothService.class).create();
        context.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        AppHarness.waitFor("keys asked again", () -> {
            // The log is read under the server's lock because the io threads append to it while
            // the test polls.
            synchronized (app.server) {
                return app.server.log.stream().anyMatch(entry -> entry[0].equals("cmdid=5352"));
            }
        });
        // The offset set to 3600 above drops to 0 once the server time is read again; the default
        // of -1 keeps a missing key apart from zero.
        AppHarness.waitFor("offset read again",
                () -> BaseApplication.getInstance().getPreferenceConfig().getLong("timeDiff", -1L) == 0L);
    }

    @Test
    public void theDfuNotificationOpensDfuShowActivity() throws Exception {
        // started as MasterUpdateActivity starts it; the firmware file is missing, so it ends at once
        DfuServiceInitiator.createDfuNotificationChannel(context);
        new DfuServiceInitiator("C0:00:00:00:30:01").setKeepBond(true)
                .setZip(context.getCacheDir() + "/missing.zip").start(context, DfuService.class);
        // The start intent DfuServiceInitiator sent is taken from the shadow and fed to a built
        // service, because Robolectric does not run started services by itself.
        DfuService dfu = Robolectric.buildService(DfuService.class, shadowOf(context).getNextStartedService())
                .create().startCommand(0, 1).get();
        // Both the service's foreground notification and a posted notification must exist before
        // the tap.
        AppHarness.waitFor("DFU notifications", () -> shadowOf(dfu).getLastForegroundNotification() != null
                && !notifications().isEmpty());
        PendingIntent tap = shadowOf(dfu).getLastForegroundNotification().contentIntent;
        // Sending the content intent starts DfuShowActivity, which has finished by the time its
        // setup returns.
        tap.send();
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertEquals(DfuShowActivity.class.getName(), opened.getComponent().getClassName());
        DfuShowActivity show = Robolectric.buildActivity(DfuShowActivity.class, opened).setup().get();
        assertTrue(show.isFinishing());
    }

    /** A custom message as the push service broadcasts it to the app. */
    private void push(int event, String msg) {
        // The category and package keep the broadcast to this app's receiver, and the extra
        // carries the JSON the receiver reads.
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .addCategory(context.getPackageName())
                .setPackage(context.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "{\"event\":" + event + ",\"body\":{\"msg\":\"" + msg + "\"}}");
        context.sendBroadcast(intent);
        // Runs the main looper so the receiver's dialog or notification is in place before the
        // caller asserts.
        AppHarness.idle();
    }

    private List<Notification> notifications() {
        // Every notification the shadow NotificationManager has recorded since the test began.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private String text(Notification notification) {
        // The notifications use a custom RemoteViews layout, so the message is read by applying
        // contentView into a throwaway parent and reading its R.id.text view.
        return ((TextView) notification.contentView.apply(context, new FrameLayout(context))
                .findViewById(R.id.text)).getText().toString();
    }
}
