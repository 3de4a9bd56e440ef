package braneto.com.sighome.sigsteward.model.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import braneto.com.sighome.sigsteward.AppHarness;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.LoginActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult.ApartmentListBean;
import braneto.com.sighome.sigsteward.model.router.DeviceActivity;
import braneto.com.sighome.sigsteward.tools.WholeEditText;
import braneto.com.sighomesdk.SIGLockApi;
import cloud.CloudServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the key screens as a user reaches them: logs in, opens a village, finds a room by its
 * name and opens its hub; fills fields, picks times on the time picker, answers dialogs. Also
 * places the seeded codes, cards and fingerprints in the simulated locks, as granted before.
 */
public class KeysRun {

    public final AppHarness app = new AppHarness();
    private ChooseRoomActivity rooms;

    public KeysRun start() throws Exception {
        app.start();
        for (String kind : new String[]{"code", "card", "finger"}) {
            String table = kind.equals("code") ? "codeKeys" : kind.equals("card") ? "icCards" : "fingers";
            String id = kind.equals("code") ? "code_id" : kind.equals("card") ? "cardid" : "fingerid";
            for (com.google.gson.JsonElement e : app.server.table(table)) {
                JsonObject row = e.getAsJsonObject();
                JsonObject valid = row.getAsJsonObject("valid_time");
                SIGLockApi.placeCredential(mac(str(row, "deviceid")), kind, str(row, id),
                        kind.equals("card") ? str(row, "card_num") : str(row, "digital_code"), str(row, "userid"),
                        Long.parseLong(str(valid, "begin_time")), Long.parseLong(str(valid, "end_time")));
            }
        }
        return this;
    }

    public void stop() {
        app.stop();
    }

    public String mac(String deviceid) {
        return str(app.server.first("devices", "deviceid", deviceid), "mac");
    }

    public static String str(JsonObject o, String field) {
        return CloudServer.str(o, field);
    }

    /** The server's row of a table whose field has the value, or null. */
    public JsonObject row(String table, String field, String value) {
        synchronized (app.server) {
            return app.server.first(table, field, value);
        }
    }

    /** The hub of a room of village V1 (logging in on first use), once its lock row shows. */
    public DeviceActivity room(String apartName) {
        if (rooms == null) {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
            welcome.findViewById(R.id.tv_jump).performClick();
            LoginActivity login = AppHarness.waitNext(welcome, LoginActivity.class);
            type(login, R.id.wet_user, AppHarness.PHONE);
            type(login, R.id.wet_pass, AppHarness.PASSWORD);
            login.findViewById(R.id.btn_login).performClick();
            // the splash may open the login screen once more (skip, then its start page answer): pass over it
            final Intent[] next = new Intent[1];
            AppHarness.waitFor("villages", () -> {
                for (Intent i; next[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    next[0] = i.getComponent().getClassName().equals(ApartmentActivity.class.getName()) ? i : null;
                }
                return next[0] != null;
            });
            ApartmentActivity villages = Robolectric.buildActivity(ApartmentActivity.class, next[0]).setup().get();
            final GridView grid = villages.findViewById(R.id.grid);
            AppHarness.waitFor("villages", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
            click(grid, 0);
            rooms = AppHarness.waitNext(villages, ChooseRoomActivity.class);
            AppHarness.waitFor("buildings", () -> logged("queryBuildFloor"));
        }
        AppHarness.idle();
        final GridView grid = rooms.findViewById(R.id.grid_room);
        final Object before = grid.getAdapter();
        ((TextView) rooms.findViewById(R.id.et_search)).setText(apartName);
        // each query answered sets a new adapter
        AppHarness.waitFor("room " + apartName, () -> grid.getAdapter() != before && grid.getAdapter().getCount() == 1);
        click(grid, 0);
        DeviceActivity hub = AppHarness.waitNext(rooms, DeviceActivity.class);
        AppHarness.waitFor("lock row", () -> lockRow(hub) != null && lockRow(hub).findViewById(R.id.lay_bind).getVisibility() == View.VISIBLE);
        // the room's keys (cmdid 5352) come apart from the row: the key jobs need them
        String deviceId = ((ApartmentListBean) hub.getIntent().getSerializableExtra("room")).getDeviceId();
        AppHarness.waitFor("keys", () -> BaseApplication.mBLueKeysMap.containsKey(deviceId));
        return hub;
    }

    /**
     * From the hub's lock row item (fingerprint or IC card) through the holder form, filled with a
     * valid phone, name and validity (now to 30 days on): the Intent of the screen it opens.
     */
    public Intent holder(DeviceActivity hub, int item, String phone, String name) {
        lockRow(hub).findViewById(item).performClick();
        ShareInfoActivity info = AppHarness.next(hub, ShareInfoActivity.class);
        type(info, R.id.et_phone, phone);
        type(info, R.id.et_name, name);
        pick(info.findViewById(R.id.lay_end), minutesFromNow(30 * 24 * 60));
        info.findViewById(R.id.btn_next).performClick();
        return shadowOf(info).getNextStartedActivity();
    }

    /** The hub's settings, then its grant records (ShareAllActivity). */
    public static ShareAllActivity records(DeviceActivity hub) {
        hub.findViewById(R.id.image_setting).performClick();
        MenuItemActivity menu = AppHarness.next(hub, MenuItemActivity.class);
        click((AdapterView<?>) menu.findViewById(R.id.gv_lock_records), 0);
        return AppHarness.next(menu, ShareAllActivity.class);
    }

    /** A tab of the records (0 keys, 1 codes, 2 one-time codes, 3 fingerprints, 4 cards), once listed. */
    public static ListView tab(ShareAllActivity all, int index, int count) {
        ViewPager pager = all.findViewById(R.id.pager);
        pager.setCurrentItem(index);
        AppHarness.idle();
        final ListView list = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(index).getView().findViewById(R.id.share_list);
        AppHarness.waitFor("tab " + index, () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /** Row 0 of the hub's tenant list: the lock with its key, code, card and fingerprint items. */
    public static View lockRow(Activity hub) {
        ListView list = hub.findViewById(R.id.list_tenement);
        if (list == null || list.getAdapter() == null) {
            return null;
        }
        return childAt(list, 0);
    }

    /** The view the list shows for an item, laid out as on screen. */
    public static View childAt(android.widget.AbsListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    public static void click(AdapterView<?> list, int position) {
        View child = list instanceof android.widget.AbsListView ? childAt((android.widget.AbsListView) list, position) : null;
        list.performItemClick(child, position, list.getAdapter().getItemId(position));
    }

    public boolean logged(String path) {
        synchronized (app.server) {
            for (String[] entry : app.server.log) {
                if (entry[0].endsWith(path)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        if (v instanceof WholeEditText) {
            ((WholeEditText) v).setText(text);
        } else {
            ((TextView) v).setText(text);
        }
    }

    public static void type(View root, int id, String text) {
        ((WholeEditText) root.findViewById(id)).setText(text);
    }

    /** Opens the time picker with the trigger and picks the time (seconds since the epoch). */
    public static void pick(View trigger, long seconds) {
        trigger.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        List<Button> buttons = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels, buttons);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        wheels.get(0).setValue(c.get(Calendar.YEAR));
        wheels.get(1).setValue(c.get(Calendar.MONTH) + 1);
        wheels.get(2).setValue(c.get(Calendar.DAY_OF_MONTH));
        wheels.get(3).setValue(c.get(Calendar.HOUR_OF_DAY));
        wheels.get(4).setValue(c.get(Calendar.MINUTE));
        for (Button b : buttons) {
            if ("确定".contentEquals(b.getText())) {
                b.performClick();
            }
        }
        AppHarness.idle();
    }

    private static void collect(View v, List<NumberPicker> wheels, List<Button> buttons) {
        if (v instanceof NumberPicker) {
            wheels.add((NumberPicker) v);
        } else if (v instanceof Button) {
            buttons.add((Button) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), wheels, buttons);
            }
        }
    }

    /** Whole minutes from now (seconds since the epoch). */
    public static long minutesFromNow(long minutes) {
        return (System.currentTimeMillis() / 60000 + minutes) * 60;
    }

    /** Clicks a button of the latest AlertDialog (R.id.btn_pos or R.id.btn_neg), after checking its message. */
    public static void answer(String message, int button) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        if (message != null) {
            assertEquals(message, ((TextView) d.findViewById(R.id.txt_msg)).getText().toString());
        }
        d.findViewById(button).performClick();
        AppHarness.idle();
    }

    /** Whether the latest dialog is an AlertDialog with that message. */
    public static boolean answerable(String message) {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView msg = d == null ? null : d.findViewById(R.id.txt_msg);
        return msg != null && d.isShowing() && message.equals(msg.getText().toString());
    }

    /** The message of the latest success prompt (SimplePrompt). */
    public static String prompt() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null ? null : d.findViewById(R.id.tv_simplehud_message);
        return t == null ? null : t.getText().toString();
    }

    /** Waits like AppHarness.waitFor, with the clock moving 250 ms a step (lock enrolment, searches). */
    public static void waitLong(String what, BooleanSupplier condition) {
        for (int step = 0; !condition.getAsBoolean(); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            if (step == 1000) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
