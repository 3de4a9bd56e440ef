/*
 * Drives the room hub screen under Robolectric against the harness's server and simulated locks.
 * Each test opens a village and a room through the RoomsJobsTest helpers. It then waits in
 * lockShown until the lock row shows a battery and the server has logged enough lock requests,
 * clicks buttons in adapter-built rows, and checks the server's tables, toasts and dialogs. The
 * static helpers sent, lockShown, row and text are public so other tests can reuse them. rows and
 * tenantCode read deep copies of table rows while holding the server's monitor.
 */
package braneto.com.sighome.sigsteward.model.router;

import static braneto.com.sighome.sigsteward.model.activity.RoomsJobsTest.openRoom;
import static braneto.com.sighome.sigsteward.model.activity.RoomsJobsTest.openVillage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.AppHarness;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.model.activity.ChooseRoomActivity;
import braneto.com.sighome.sigsteward.model.fragment.LockFragment;
import braneto.com.sighome.sigsteward.model.fragment.RouterFragment;
import braneto.com.sighomesdk.SIGLockApi;
import cloud.CloudServer;

/** The room hub (D1), opening its door (D2) and sharing a tenant's code from it (D4). */
@RunWith(RobolectricTestRunner.class)
public class RoomHubJobsTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own harness and
     * server tables.
     */
    private final AppHarness app = new AppHarness();

    @Before
    public void setUp() throws Exception {
        // the door-opened sound, as the phone plays it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.sound_open), new ShadowMediaPlayer.MediaInfo(500, 0));
        // The sound is registered before the app starts, so the media shadow knows its 500 ms
        // duration and zero preparation delay whenever the app plays it.
        app.start();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Requests the app sent to the path for the device. */
    public static int sent(AppHarness app, String path, String deviceid) {
        // The server's monitor is held so its log does not change while it is counted.
        synchronized (app.server) {
            int n = 0;
            for (String[] r : app.server.log) {
                // Each log entry is a path in r[0] and a body in r[1]. An entry counts only when
                // its path ends with the suffix and its body holds the id wrapped in double
                // quotes, so "L3X30" does not match a body holding "L3X301".
                n += r[0].endsWith(path) && r[1].contains("\"" + deviceid + "\"") ? 1 : 0;
            }
            return n;
        }
    }

    /**
     * The hub's tenant list once its lock panel shows the lock, and (withKeys) once the keys came:
     * the lock is read again after them.
     */
    public static ListView lockShown(AppHarness app, android.app.Activity hub, String deviceid, boolean withKeys) {
        ListView list = hub.findViewById(R.id.list_tenement);
        // Polls until the adapter exists and row 0, the lock row, shows a battery ending in "%".
        // The cmdid=5361 request for the device must also be logged at least once, or at least
        // twice when withKeys is set.
        AppHarness.waitFor("lock " + deviceid, () -> list.getAdapter() != null
                && text(row(list, 0), R.id.tv_battery).endsWith("%")
                && sent(app, "cmdid=5361", deviceid) >= (withKeys ? 2 : 1));
        // Lets the app settle after the wait, so the returned list reflects the last answers.
        AppHarness.idle();
        return list;
    }

    public static View row(ListView list, int position) {
        // Builds a fresh view with no convert view, so it always shows the adapter's current data,
        // not a recycled row.
        return list.getAdapter().getView(position, null, list);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private List<JsonObject> rows(String table, String deviceid) {
        synchronized (app.server) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : app.server.table(table)) {
                if (deviceid.equals(CloudServer.str(e.getAsJsonObject(), "deviceid"))) {
                    // Copied so a caller's snapshot does not change when the server later writes
                    // the same row.
                    rows.add(e.getAsJsonObject().deepCopy());
                }
            }
            return rows;
        }
    }

    /** The open button's icon (0 while the spinner turns). */
    private static int openIcon(ListView list) {
        android.graphics.drawable.Drawable icon = ((ImageView) row(list, 0).findViewById(R.id.iv_blue_open)).getDrawable();
        // An empty image view gives 0. Otherwise the shadow reports the resource id the drawable
        // was created from, which the tests compare with R.mipmap ids.
        return icon == null ? 0 : shadowOf(icon).getCreatedFromResId();
    }

    @Test
    public void hubShowsTenantsLockAndKeysAndTheRouterTab() {
        DeviceActivity hub = openRoom(openVillage(app), "101");
        // withKeys is true here, so the wait needs two cmdid=5361 requests before the rows are
        // read.
        ListView list = lockShown(app, hub, "L3X30", true);
        // Row 0 is the lock, and rows 1 and 2 are the room's two tenants.
        assertEquals(3, list.getCount());
        assertEquals("张三", text(row(list, 1), R.id.tv_name));
        assertEquals("13900000002", text(row(list, 2), R.id.tv_tel));
        View lock = row(list, 0);
        assertEquals("77%", text(lock, R.id.tv_battery));
        assertEquals("门锁版本：SL3D30-1.00.09", text(lock, R.id.tv_version));
        assertEquals("门锁状态：正常", text(lock, R.id.tv_lock_status));
        // Opening the hub must send exactly one cmdid=5352 request for this lock.
        assertEquals(1, sent(app, "cmdid=5352", "L3X30"));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.image_setting).getVisibility());

        // the room also has a gateway router: its tab shows the router
        hub.findViewById(R.id.btn_router).performClick();
        AppHarness.idle();
        // Of the lock and router fragments, only the RouterFragment may be both added and visible.
        // The class name is the failure message, so a failure names the fragment.
        for (Fragment f : hub.getFragmentManager().getFragments()) {
            if (f instanceof LockFragment || f instanceof RouterFragment) {
                assertEquals(f.getClass().getSimpleName(), f instanceof RouterFragment, f.isAdded() && !f.isHidden());
            }
        }
        assertEquals(View.GONE, hub.findViewById(R.id.image_setting).getVisibility());
    }

    @Test
    public void openTheDoorOverBluetoothAndOverTheNetwork() {
        ChooseRoomActivity rooms = openVillage(app);
        ListView list = lockShown(app, openRoom(rooms, "101"), "L3X30", true);
        // the lock's earlier records (seed) come before the new one
        int before = rows("openRecords", "L3X30").size();
        row(list, 0).findViewById(R.id.tv_open).performClick();
        AppHarness.waitFor("open record", () -> rows("openRecords", "L3X30").size() == before + 1);
        JsonObject record = rows("openRecords", "L3X30").get(before);
        assertEquals("1", CloudServer.str(record, "success"));
        assertEquals("L3X30-1001", CloudServer.str(record, "ble_key_id"));
        // The opened icon only appears once the spinner has stopped, which would otherwise give 0.
        assertEquals(R.mipmap.icon_opened, openIcon(list));
        // the lock reports its own battery and version with the record, so the server keeps the seeded ones
        JsonObject lock = rows("devices", "L3X30").get(0);
        assertEquals("77", CloudServer.str(lock, "battery"));
        assertEquals("SL3D30-1.00.09", CloudServer.str(lock, "version"));

        // a net lock opens through the server
        ListView net = lockShown(app, openRoom(rooms, "204"), "NET01", true);
        row(net, 0).findViewById(R.id.tv_open).performClick();
        AppHarness.waitFor("remote open", () -> rows("openRecords", "NET01").size() == 1);
        assertEquals("remote", CloudServer.str(rows("openRecords", "NET01").get(0), "open_type"));
        AppHarness.waitFor("opened icon", () -> openIcon(net) == R.mipmap.icon_opened);
    }

    @Test
    public void aBatteryReportedWithASpaceStillRecordsTheOpening() {
        // Re-places the simulated lock with the same arguments as the seeded one, except that the
        // last one has a leading space. The opening must still be recorded as a success.
        SIGLockApi.placeLock("c0:00:00:00:30:01", "L3X30", "SL3D30", "K3C43HTINYX54547", "A3S24CZEJXT85507", "SL3D30-1.00.09", " 76");
        ListView list = lockShown(app, openRoom(openVillage(app), "101"), "L3X30", true);
        int before = rows("openRecords", "L3X30").size();
        row(list, 0).findViewById(R.id.tv_open).performClick();
        AppHarness.waitFor("open record", () -> rows("openRecords", "L3X30").size() == before + 1);
        assertEquals("1", CloudServer.str(rows("openRecords", "L3X30").get(before), "success"));
    }

    @Test
    public void openTheDoorWithoutKeyOrWithAKeyTheLockRefuses() {
        ChooseRoomActivity rooms = openVillage(app);
        // the server holds no key for this lock
        ListView list = lockShown(app, openRoom(rooms, "302"), "L3X32", false);
        row(list, 0).findViewById(R.id.tv_open).performClick();
        AppHarness.idle();
        // No server record is waited for here. The dialog title is checked right after the app
        // settles.
        assertEquals("暂无蓝牙钥匙", AppHarness.dialogText(R.id.txt_title));

        // the lock was given another key since: it refuses the server's, and the failure is recorded
        SIGLockApi.placeLock("c0:00:00:00:30:01", "L3X30", "SL3D30", "K3Q22XTMEDQNL753", "A3S24CZEJXT85507", "SL3D30-1.00.09", "77");
        list = lockShown(app, openRoom(rooms, "101"), "L3X30", true);
        int before = rows("openRecords", "L3X30").size();
        row(list, 0).findViewById(R.id.tv_open).performClick();
        AppHarness.waitFor("failed record", () -> rows("openRecords", "L3X30").size() == before + 1);
        // A refused key still adds a record, with success "0".
        assertEquals("0", CloudServer.str(rows("openRecords", "L3X30").get(before), "success"));
        assertEquals("开门失败,钥匙无效", AppHarness.latestToast());
    }

    @Test
    public void shareATenantsCodeFromTheHub() {
        ListView list = lockShown(app, openRoom(openVillage(app), "101"), "L3X30", true);
        // Row 1 is the tenant whose code is looked up by tenantCode.
        row(list, 1).findViewById(R.id.tv_send_num).performClick();
        // tenantCode may be null until the server has stored the code, so null is checked before
        // is_success is read.
        AppHarness.waitFor("code confirmed", () -> tenantCode() != null && "1".equals(CloudServer.str(tenantCode(), "is_success")));
        // The stored code must be exactly six digits.
        assertTrue(CloudServer.str(tenantCode(), "digital_code").matches("[0-9]{6}"));
        AppHarness.waitFor("prompt", () -> "密码分享成功".equals(AppHarness.dialogText(R.id.tv_simplehud_message)));
    }

    private JsonObject tenantCode() {
        // Matches the tenant's number against either phone or userid, and returns the first match
        // or null.
        for (JsonObject c : rows("codeKeys", "L3X30")) {
            if ("13900000001".equals(CloudServer.str(c, "phone")) || "13900000001".equals(CloudServer.str(c, "userid"))) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void aLockThatRefusesTheCodeHasItDeletedOnTheServer() {
        // a 4X lock that lost its key: it takes no code
        SIGLockApi.placeLock("c0:00:00:00:41:11", "L4X11", "SL4D11", null, null, "SL4D11-1.00.10", "80");
        // a first code for 王五 on this lock: seed-keys.json gives him one (302), which would make this a re-grant
        synchronized (app.server) {
            // first finds the seeded row by code_id, and the remove happens under the server's
            // monitor like every other table access here.
            app.server.table("codeKeys").remove(app.server.first("codeKeys", "code_id", "302"));
        }
        ListView list = lockShown(app, openRoom(openVillage(app), "102"), "L4X11", true);
        row(list, 1).findViewById(R.id.tv_send_num).performClick();
        // Waits for one cmdid=5375 request for the lock, then for its codeKeys rows to be gone.
        // The cmdid=5470 request must have been sent exactly once.
        AppHarness.waitFor("code deleted", () -> sent(app, "cmdid=5375", "L4X11") == 1);
        AppHarness.waitFor("deleted", () -> rows("codeKeys", "L4X11").isEmpty());
        assertEquals(1, sent(app, "cmdid=5470", "L4X11"));
        assertEquals("门锁未初始化，请重置门锁", AppHarness.latestToast());
    }
}
