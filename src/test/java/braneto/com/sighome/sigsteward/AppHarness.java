package braneto.com.sighome.sigsteward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import braneto.com.sighome.sigsteward.common.AppManager;
import braneto.com.sighome.sigsteward.common.IConfig;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.http.remote.RetrofitHelper;
import braneto.com.sighome.sigsteward.http.remote.own.RemoteAddress;
import braneto.com.sighome.sigsteward.model.activity.ApartmentActivity;
import braneto.com.sighome.sigsteward.model.activity.RoomDetailActivity;
import braneto.com.sighome.sigsteward.model.activity.WelcomeActivity;
import braneto.com.sighome.sigsteward.model.fragment.LockFragment;
import braneto.com.sighomesdk.SIGLockApi;
import cloud.CloudServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app as a user would against the stand-ins: a fresh cloud server on 127.0.0.1 whose address
 * goes into the app's own server settings, the seeded locks placed within reach of the lock SDK
 * stand-in, and helpers that let the io threads finish and the main looper run.
 */
public class AppHarness {

    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "steward123";

    public final CloudServer server = new CloudServer();

    private static AppHarness last;

    public AppHarness start() throws Exception {
        last = this;
        // the screen stack and its prompts are static: start each run without the last test's screens
        for (String field : new String[]{"instance", "activityStack"}) {
            java.lang.reflect.Field f = AppManager.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        }
        // the rest of the app's process-wide state, as a fresh process has it: no keys read yet, no
        // prompt left showing (the prompt skips a new message while one shows), and nothing that an
        // unbind or a bind leaves for the room hub's next resume
        BaseApplication.mBLueKeysMap.clear();
        SimplePrompt.getIntance().dismiss();
        LockFragment.isUnbind = false;
        RoomDetailActivity.isUnbind = false;
        LockFragment.mBindeDeviceid = null;
        RoomDetailActivity.mBindeDeviceid = null;
        server.start();
        IConfig config = BaseApplication.getInstance().getCurrentConfig();
        config.setString("contral_address", "http://127.0.0.1");
        config.setString("contral_port", String.valueOf(server.port()));
        config.setString("sams_address", "http://127.0.0.1");
        config.setString("sams_port", String.valueOf(server.port()));
        config.setString(RemoteAddress.KEY_PUBLIC_ADDRESS, server.url());
        config.setString(RemoteAddress.KEY_ROUTER_ADDRESS, server.url());
        RemoteAddress.initAddress();
        RetrofitHelper.clearCache();
        for (JsonElement e : server.table("devices")) {
            JsonObject d = e.getAsJsonObject();
            SIGLockApi.placeLock(CloudServer.str(d, "mac"), CloudServer.str(d, "deviceid"),
                    CloudServer.str(d, "productid"), CloudServer.str(d, "bleKey"), CloudServer.str(d, "aesKey"),
                    CloudServer.str(d, "version"), CloudServer.str(d, "battery"));
        }
        return this;
    }

    public void stop() {
        server.stop();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while the io threads work, until the condition holds (at most 20 s). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // the app's clock moves on with the real one, so its delays and countdowns run
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() >= end) {
                for (String[] r : last.server.log.subList(Math.max(0, last.server.log.size() - 4), last.server.log.size())) {
                    System.out.println("last requests: " + r[0] + " " + r[1]);
                }
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The activity that the given one started last, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the activity starts the given one, then creates and resumes that. */
    public static <T extends Activity> T waitNext(final Activity from, Class<T> type) {
        final Intent[] started = new Intent[1];
        waitFor(type.getSimpleName(), () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) {
            return text;
        }
        View view = toast.getView();
        return view instanceof TextView ? ((TextView) view).getText().toString()
                : view == null ? null : String.valueOf(((TextView) view.findViewById(android.R.id.message)).getText());
    }

    /** The text of the view with the id in the latest dialog's window. */
    public static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** From the launcher: the privacy consent, the splash, then log in with the operator's account. */
    public ApartmentActivity login() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        LoginActivity login = waitNext(welcome, LoginActivity.class);
        return loginWith(login, PHONE, PASSWORD);
    }

    public ApartmentActivity loginWith(LoginActivity login, String phone, String password) {
        ((braneto.com.sighome.sigsteward.tools.WholeEditText) login.findViewById(R.id.wet_user)).setText(phone);
        ((braneto.com.sighome.sigsteward.tools.WholeEditText) login.findViewById(R.id.wet_pass)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return waitNext(login, ApartmentActivity.class);
    }
}
