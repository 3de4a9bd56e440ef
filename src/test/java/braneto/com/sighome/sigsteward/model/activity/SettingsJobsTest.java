/*
 * Robolectric tests that drive the app from login to one room's lock-settings hub
 * (MenuItemActivity) and check each settings job, both on screen and in the tables of the
 * harness's CloudServer (app.server). Each test gets a freshly started AppHarness and stops it
 * afterwards. Way walks login, the first village, the room list, the device screen and the hub,
 * and keeps the room-list and device controllers so that a second hub call goes back to the room
 * list instead of logging in again. Helpers find hub items by their shown name and read the latest
 * dialog's text. Other helpers advance the main looper's clock so that polling, timeouts and
 * transfers run.
 */
package braneto.com.sighome.sigsteward.model.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.AppHarness;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.DfuService;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult.DevicesBean;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult.ApartmentListBean;
import braneto.com.sighome.sigsteward.model.entity.MenuItem;
import braneto.com.sighome.sigsteward.model.router.DeviceActivity;
import braneto.com.sighomesdk.SIGLockApi;
import cloud.CloudServer;
import com.google.gson.JsonObject;
import no.nordicsemi.android.dfu.DfuBaseService;

import com.github.lzyzsd.circleprogress.DonutProgress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * JUnit builds a new test instance for every test method, so each test gets its own harness,
     * server and app state.
     */
    private final AppHarness app = new AppHarness();

    @Before
    public void setUp() throws Exception {
        // The harness is started before every test; if start throws, the test fails before any of
        // its steps run.
        app.start();
    }

    @After
    public void tearDown() {
        // This runs after a failing test too, so the harness a test started is stopped before the
        // next test starts its own.
        app.stop();
    }

    @Test
    public void theHubShowsTheItemsOfTheLocksModelAndAnItemOpensItsScreen() {
        Way way = new Way(app);
        MenuItemActivity hub = way.hub("101");
        List<String> items = names(hub);
        // The hub's items depend on the lock's model: room 101's lock lists 常开时间 but not 同步时间,
        // eight items in all.
        assertTrue(items.contains("常开时间"));
        assertFalse(items.contains("同步时间"));
        assertEquals(8, items.size());

        // The same Way is reused, so this call resumes the room list and searches for 202 rather
        // than logging in again.
        hub = way.hub("202");
        items = names(hub);
        assertTrue(items.contains("同步时间"));
        assertFalse(items.contains("常开时间"));

        click(hub, "省电模式设置");
        // The hub starts the screen itself; getNextStartedActivity reads the intent Robolectric
        // recorded, without building the activity.
        Intent started = shadowOf(hub).getNextStartedActivity();
        assertEquals(SavingModeActivity.class.getName(), started.getComponent().getClassName());
        // The device reaches the saving-mode screen as a serialized DevicesBean in the extra
        // "extra_gateban"; room 202's lock is L6X.
        assertEquals("L6X", ((DevicesBean) started.getSerializableExtra("extra_gateban")).getDeviceid());
    }

    @Test
    public void aNetLockUpgradesRemotelyUntilItReportsSuccess() {
        MenuItemActivity hub = new Way(app).hub("204");
        TextView state = acceptRemoteUpgrade(hub);
        AppHarness.waitFor("upgrading", () -> "正在升级，请稍后...".equals(state.getText().toString()));
        // Advances the clock five seconds so the update screen's timed polling runs until the
        // server reports the new version.
        idle(5);
        AppHarness.waitFor("upgraded", () -> "升级成功".equals(state.getText().toString()));
        // The server's device row for NET01 now carries the version that was offered and accepted.
        assertEquals("SL4D13-1.02.00", CloudServer.str(app.server.first("devices", "deviceid", "NET01"), "version"));
        // the ten-minute watch ends with the upgrade
        idle(10 * 60);
        // After ten more minutes of clock the state line still reads success, so the ended watch
        // did not overwrite it with a failure.
        assertEquals("升级成功", state.getText().toString());

        // Checked again, the lock's version now matches the newest, so the hub's HUD reports that
        // the lock is already up to date.
        click(hub, "检查固件版本");
        AppHarness.waitFor("newest", () -> "当前已是最新版本！".equals(shownText(R.id.tv_simplehud_message)));
    }

    @Test
    public void aRemoteUpgradeFailsOnALowBatteryAndWhenTheLockStopsAnswering() {
        // The test edits the server's device row in place; the app only sees the change on its
        // next request.
        JsonObject lock = app.server.first("devices", "deviceid", "NET01");
        lock.addProperty("battery", "10");
        MenuItemActivity hub = new Way(app).hub("204");
        TextView state = acceptRemoteUpgrade(hub);
        // At 10 percent battery the same accept ends in the failure state, not in the upgrading
        // message.
        AppHarness.waitFor("failed", () -> "升级失败".equals(state.getText().toString()));

        // charged again, but the lock drops off the network once told: the watch gives up after ten minutes
        lock.addProperty("battery", "95");
        TextView stateAgain = acceptRemoteUpgrade(hub);
        // The lock goes offline only after the update screen has opened, so the command is
        // accepted but success never arrives.
        lock.addProperty("online", "0");
        idle(9 * 60);
        // Nine minutes in, the screen is still polling: more than 100 logged requests end in
        // cmdid=5112, and the state has not turned to failure.
        AppHarness.waitFor("still polling", () -> app.server.log.stream().filter(r -> r[0].endsWith("cmdid=5112")).count() > 100);
        assertFalse("升级失败".equals(stateAgain.getText().toString()));
        // One more minute reaches the ten-minute limit, after which the state line must switch to
        // the failure text.
        idle(60);
        AppHarness.waitFor("given up", () -> "升级失败".equals(stateAgain.getText().toString()));
    }

    /** Checks the net lock's firmware from its hub and takes the offered version: the watch screen's state line. */
    private static TextView acceptRemoteUpgrade(MenuItemActivity hub) {
        click(hub, "检查固件版本");
        // The dialog's message shows the offered version; waiting for it proves the check has
        // reached the server.
        AppHarness.waitFor("new version", () -> "SL4D13-1.02.00".equals(shownText(R.id.txt_msg)));
        // btn_pos is the dialog's confirming button; accepting makes the hub start
        // NetLockUpdateActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // waitNext waits until the hub has started that activity and gives the built activity,
        // whose state line is returned.
        return (TextView) AppHarness.waitNext(hub, NetLockUpdateActivity.class).findViewById(R.id.tv_update_state);
    }

    @Test
    public void aBluetoothLocksFirmwareIsDownloadedAndSentThroughItsMasterBoard() {
        // MasterUpdateActivity downloads the firmware to storage, so external storage is marked
        // mounted before the hub is opened.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Room 102 holds the Bluetooth lock L4X11, which is updated through its master board.
        MenuItemActivity hub = new Way(app).hub("102");
        click(hub, "检查固件版本");
        MasterUpdateActivity update = AppHarness.waitNext(hub, MasterUpdateActivity.class);
        assertEquals("最新版本：SL4D11-1.01.00", ((TextView) update.findViewById(R.id.tv_new_version)).getText().toString());
        update.findViewById(R.id.btn_update).performClick();
        View done = update.findViewById(R.id.lay_update_result);
        // waitLong lets the clock run between checks, so the timed steps of the download and
        // transfer can finish.
        waitLong("updated", () -> done.getVisibility() == View.VISIBLE);
        // The donut ends at 100, within a tolerance of 0.1.
        assertEquals(100f, ((DonutProgress) update.findViewById(R.id.donut_progress)).getProgress(), 0.1f);
        AppHarness.waitFor("result uploaded", () -> !app.server.where("otaRecords", "deviceid", "L4X11").isEmpty());
        // The outcome is uploaded as an otaRecords row: status "3" after this successful transfer,
        // "-1" after the failed one in the next test but one.
        assertEquals("3", CloudServer.str(app.server.first("otaRecords", "deviceid", "L4X11"), "status"));
        assertEquals("SL4D11-1.01.00", CloudServer.str(app.server.first("devices", "deviceid", "L4X11"), "version"));
    }

    @Test
    public void aDfuPackageIsHandedToTheNordicDfuServiceOnceTheLockIsInItsBootloader() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Room 103's lock is updated through the Nordic DFU library instead of the master board.
        MenuItemActivity hub = new Way(app).hub("103");
        click(hub, "检查固件版本");
        MasterUpdateActivity update = AppHarness.waitNext(hub, MasterUpdateActivity.class);
        update.findViewById(R.id.btn_update).performClick();
        // A one-element array lets the lambda store the started intent, since a lambda can only
        // capture effectively final locals.
        Intent[] dfu = new Intent[1];
        waitLong("DFU service", () -> (dfu[0] = shadowOf(update).getNextStartedService()) != null);
        assertEquals(DfuService.class.getName(), dfu[0].getComponent().getClassName());
        assertEquals("C0:00:00:00:44:41", dfu[0].getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        // The intent carries the lock's Bluetooth address and a path ending in the downloaded
        // zip's file name.
        assertTrue(dfu[0].getStringExtra(DfuBaseService.EXTRA_FILE_PATH).endsWith("/SL4D41_1.01.00.zip"));
    }

    @Test
    public void aFailedTransferIsReportedAndSentAgainOnceTheLockIsBack() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MenuItemActivity hub = new Way(app).hub("102");
        click(hub, "检查固件版本");
        MasterUpdateActivity update = AppHarness.waitNext(hub, MasterUpdateActivity.class);
        // The lock is taken out of reach by its Bluetooth address before the transfer starts, so
        // sending the firmware fails.
        SIGLockApi.setLockInReach("c0:00:00:00:41:11", false);
        update.findViewById(R.id.btn_update).performClick();
        waitLong("send error", () -> "固件发送失败".equals(shownText(R.id.txt_msg)));
        AppHarness.waitFor("failure uploaded", () -> !app.server.where("otaRecords", "deviceid", "L4X11").isEmpty());
        assertEquals("-1", CloudServer.str(app.server.first("otaRecords", "deviceid", "L4X11"), "status"));

        // back within reach, "send again": the master board, then the lock's reset and its Bluetooth board
        SIGLockApi.setLockInReach("c0:00:00:00:41:11", true);
        // Back within reach, the failure dialog's confirming button sends the firmware again.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        waitLong("updated", () -> update.findViewById(R.id.lay_update_result).getVisibility() == View.VISIBLE);
        assertEquals(100f, ((DonutProgress) update.findViewById(R.id.donut_progress)).getProgress(), 0.1f);
        // Two rows for L4X11: the failure uploaded earlier and the success added now.
        AppHarness.waitFor("success uploaded", () -> app.server.where("otaRecords", "deviceid", "L4X11").size() == 2);
    }

    @Test
    public void resettingTheBluetoothKeyWritesANewKeyToTheLockAndKeepsIt() {
        MenuItemActivity hub = new Way(app).hub("101");
        click(hub, "重置蓝牙钥匙");
        // Confirms the reset in the dialog; the new key is written to the lock and then reported
        // to the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        AppHarness.waitFor("reset", () -> "蓝牙钥匙重置成功".equals(shownText(R.id.tv_simplehud_message)));
        JsonObject lock = app.server.first("devices", "deviceid", "L3X30");
        // The server's key id becomes 2, and the key differs from the one the test data seeded.
        assertEquals("2", CloudServer.str(lock, "bleKeyId"));
        assertFalse("K3X30BLEKEY00001".equals(CloudServer.str(lock, "bleKey")));
        // The app's in-memory key map holds the same new key the server stored, so later Bluetooth
        // operations use it.
        assertEquals(CloudServer.str(lock, "bleKey"), BaseApplication.mBLueKeysMap.get("L3X30").getKeys().getBle_key());
    }

    @Test
    public void unbindingTheLockLeavesTheRoomUnbound() {
        Way way = new Way(app);
        MenuItemActivity hub = way.hub("104");
        click(hub, "解除绑定");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        AppHarness.waitFor("unbound", () -> "解绑成功".equals(shownText(R.id.tv_simplehud_message)));
        // A successful unbind closes the settings hub.
        AppHarness.waitFor("settings closed", hub::isFinishing);
        // Resuming the device screen, as happens once the hub is gone, makes it finish as well.
        way.device.resume();
        assertTrue(way.device.get().isFinishing());
        // back resumes the room list and waits for it to load its rooms again.
        way.back(way.rooms);
        GridView grid = (GridView) way.rooms.get().findViewById(R.id.grid_room);
        View cell = grid.getAdapter().getView(0, null, grid);
        // The first cell now shows the no-lock marker carrying the room's name.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.tv_no_bind).getVisibility());
        assertEquals("104", ((TextView) cell.findViewById(R.id.tv_no_bind)).getText().toString());
        // The server's room row R104 no longer has a deviceId.
        assertNull(CloudServer.str(app.server.first("rooms", "apartId", "R104"), "deviceId"));
    }

    @Test
    public void syncingTheClockSetsTheLockToTheServersTime() {
        // the lock takes the cloud's time (the SDK stand-in keeps it as the lock's clock)
        MenuItemActivity hub = new Way(app).hub("202");
        click(hub, "同步时间");
        AppHarness.waitFor("synced", () -> "校时成功".equals(shownText(R.id.tv_simplehud_message)));
        // A request ending in cmdid=5418 must have reached the server for the sync to count.
        assertTrue(app.server.log.stream().anyMatch(r -> r[0].endsWith("cmdid=5418")));
    }

    @Test
    public void aLockThatLostItsKeyAsksToBeResetWhenItsClockIsSynced() {
        // Places a lock at that address for device L6X with two arguments null; a clock sync then
        // finds it reset and the app asks for unbinding and binding again.
        SIGLockApi.placeLock("c0:00:00:00:60:01", "L6X", "SL6D01", null, null, "SL6D01-1.00.10", "85");
        MenuItemActivity hub = new Way(app).hub("202");
        click(hub, "同步时间");
        AppHarness.waitFor("reset asked", () -> "该锁已经复位，如想正常使用，请先解绑再绑定！".equals(shownText(R.id.txt_msg)));
    }

    /** Opens the hub's saving modes, waits for the lock's current one and picks the first. */
    private static SavingModeActivity pickTheFirstSavingMode(MenuItemActivity hub, int current) {
        click(hub, "省电模式设置");
        SavingModeActivity modes = AppHarness.waitNext(hub, SavingModeActivity.class);
        ListView list = (ListView) modes.findViewById(R.id.lv_saving);
        // The list is first given time to show the lock's current mode, so the click cannot land
        // before the list has loaded.
        AppHarness.waitFor("current mode", () -> selectedMode(list) == current);
        list.performItemClick(null, 0, 0);
        // Picking a mode asks for confirmation; confirming sends it to the lock.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        return modes;
    }

    @Test
    public void aNewSavingModeIsSetOnTheLockAndUploaded() {
        MenuItemActivity hub = new Way(app).hub("101");
        // Room 101's lock starts in mode row 1; picking row 0 changes it.
        SavingModeActivity modes = pickTheFirstSavingMode(hub, 1);
        AppHarness.waitFor("set", () -> "节能模式设置成功".equals(shownText(R.id.tv_simplehud_message)));
        assertEquals(0, selectedMode(modes.findViewById(R.id.lv_saving)));
        // The new mode is uploaded: the server's lockSettings row for L3X30 has time_interval
        // "150".
        assertEquals("150", CloudServer.str(app.server.first("lockSettings", "deviceid", "L3X30"), "time_interval"));
    }

    @Test
    public void aLockWithoutSavingModeSaysSoAndAnNbLockGetsTheModeWhenItWakes() {
        Way way = new Way(app);
        // 2号楼 301 (the gate; 1号楼 has a 301 too)
        MenuItemActivity hub = way.hub("301", "R301");
        SavingModeActivity modes = pickTheFirstSavingMode(hub, 1);
        // The gate's lock refuses; a toast says the device lacks the feature.
        AppHarness.waitFor("not supported", () -> "该设备不支持此功能".equals(AppHarness.latestToast()));
        // The selection stays on the lock's current mode, row 1.
        assertEquals(1, selectedMode(modes.findViewById(R.id.lv_saving)));

        // The NB lock L4X40 is marked online on the server before its hub is opened.
        app.server.first("devices", "deviceid", "L4X40").addProperty("online", "1");
        hub = way.hub("203");
        // Room 203's NB lock starts in mode row 2.
        SavingModeActivity nb = pickTheFirstSavingMode(hub, 2);
        // For this lock the app only sends the command, then closes the screen; the mode is
        // applied when the lock wakes.
        AppHarness.waitFor("sent", () -> "指令已发送".equals(shownText(R.id.tv_simplehud_message)));
        AppHarness.waitFor("closed", nb::isFinishing);
        assertEquals("150", CloudServer.str(app.server.first("lockSettings", "deviceid", "L4X40"), "time_interval"));
    }

    @Test
    public void pushDoorModeRunsUntilAPickedTimeAndClosesNow() {
        MenuItemActivity hub = new Way(app).hub("101");
        click(hub, "常开时间");
        SetOpenTimeActivity openTime = AppHarness.waitNext(hub, SetOpenTimeActivity.class);
        // With the mode off, only the no-time layout shows and the open-time layout is gone.
        AppHarness.waitFor("mode off", () -> openTime.findViewById(R.id.layout_no_time).getVisibility() == View.VISIBLE
                && openTime.findViewById(R.id.lay_opentime).getVisibility() == View.GONE);
        openTime.findViewById(R.id.btn_set).performClick();
        // pickNextYear turns the picker's year wheel one year on and confirms, giving back the
        // year.
        int year = pickNextYear(ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        AppHarness.waitFor("set", () -> "配置成功".equals(shownText(R.id.tv_simplehud_message)));
        JsonObject state = app.server.first("lockSettings", "deviceid", "L3X30");
        // open_status "1" means the mode is on.
        assertEquals("1", CloudServer.str(state, "open_status"));
        java.util.Calendar end = java.util.Calendar.getInstance();
        // end_time is stored in seconds, so it is multiplied by 1000 to get the milliseconds
        // Calendar expects.
        end.setTimeInMillis(Long.parseLong(CloudServer.str(state, "end_time")) * 1000);
        // Compares years in the default time zone; the end time's year must be the picked one.
        assertEquals(year, end.get(java.util.Calendar.YEAR));

        click(hub, "常开时间");
        SetOpenTimeActivity again = AppHarness.waitNext(hub, SetOpenTimeActivity.class);
        AppHarness.waitFor("mode on", () -> again.findViewById(R.id.layout_no_time).getVisibility() == View.GONE
                && again.findViewById(R.id.lay_opentime).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.btn_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // Closing asks for confirmation first; the HUD then reports that the mode is closed.
        AppHarness.waitFor("closed", () -> "关闭成功".equals(shownText(R.id.tv_simplehud_message)));
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_no_time).getVisibility());
        // state is the row object read earlier, not fetched again, so this checks that the server
        // updated that same row.
        assertEquals("0", CloudServer.str(state, "open_status"));
    }

    // ---------------------------------------------------------------- the way to the hub

    /** From the launcher to a room's lock settings: log in, the first village, the room found by name. */
    public static class Way {
        /**
         * The harness that logs in; one Way serves one test.
         */
        private final AppHarness app;
        /**
         * Null until the first hub call; kept afterwards so later calls only go back to the room
         * list.
         */
        ActivityController<ChooseRoomActivity> rooms;
        /**
         * The device screen of the latest room, kept so tests can resume it after the hub closes.
         */
        ActivityController<DeviceActivity> device;

        public Way(AppHarness app) {
            this.app = app;
        }

        public MenuItemActivity hub(String room) {
            return hub(room, null);
        }

        /** The room of that name and id (null: the only room of that name). */
        public MenuItemActivity hub(String room, String apartId) {
            if (rooms == null) {
                // Logs in and gives the villages screen.
                Activity home = app.login();
                // the villages screen asks for its permissions on start: leave that request unanswered
                while (shadowOf(home).getNextStartedActivity() != null) {
                    // drained
                }
                // The villages screen starts another activity when it asks for its permissions,
                // and the loop above drains those intents, so the next recorded intent is the one
                // a village click starts.
                GridView villages = (GridView) home.findViewById(R.id.grid);
                // The wait holds until the grid has an adapter with at least one village.
                AppHarness.waitFor("villages", () -> villages.getAdapter() != null && villages.getAdapter().getCount() > 0);
                villages.performItemClick(null, 0, 0);
                // open asserts that the click started ChooseRoomActivity and builds it from that
                // intent.
                rooms = open((Activity) villages.getContext(), ChooseRoomActivity.class);
                TextView hint = (TextView) rooms.get().findViewById(R.id.tv_hint);
                // The hint text shows once the building filter is ready, marking the room list as
                // usable.
                AppHarness.waitFor("buildings", () -> "请选择筛选条件".equals(hint.getText().toString()));
            } else {
                back(rooms);
            }
            ChooseRoomActivity list = rooms.get();
            GridView grid = (GridView) list.findViewById(R.id.grid_room);
            // The old adapter is kept so the wait below only accepts a list produced by the
            // search.
            Object before = grid.getAdapter();
            ((EditText) list.findViewById(R.id.et_search)).setText(room);
            int[] at = {-1};
            // The wait ends only when the search has produced a new adapter and the wanted room is
            // in it. Without an id, the name must also match exactly one room: for "301" the count
            // is 2, so the wait never ends.
            AppHarness.waitFor("room " + room, () -> grid.getAdapter() != before
                    && (at[0] = position(grid, apartId)) >= 0 && (apartId != null || grid.getAdapter().getCount() == 1));
            // The found item must carry the searched name, not just a name that contains it.
            assertEquals(room, ((ApartmentListBean) grid.getAdapter().getItem(at[0])).getApartName());
            grid.performItemClick(null, at[0], at[0]);
            device = open(list, DeviceActivity.class);
            // The room list is paused as it would be behind the device screen; back resumes it
            // later.
            rooms.pause();
            DeviceActivity owner = device.get();
            // The room's deviceId comes from the "room" extra that the room list put into the
            // intent.
            String deviceId = ((ApartmentListBean) owner.getIntent().getSerializableExtra("room")).getDeviceId();
            ListView tenants = (ListView) owner.findViewById(R.id.list_tenement);
            // The device screen is ready once the tenants list has loaded and the app holds the
            // lock's keys, which the settings jobs need.
            AppHarness.waitFor("lock of " + room, () -> tenants.getAdapter() != null
                    && BaseApplication.mBLueKeysMap.containsKey(deviceId));
            owner.findViewById(R.id.image_setting).performClick();
            // The settings icon starts the hub, and open builds it from that intent.
            MenuItemActivity hub = open(owner, MenuItemActivity.class).get();
            // The device screen is paused as it would be behind the hub.
            device.pause();
            return hub;
        }

        /** The room's position in the list: the one with that id, or (no id) the first; -1 if not there. */
        private static int position(GridView grid, String apartId) {
            // Linear scan of the adapter: with a null id the first item wins, so an empty list
            // gives -1.
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (apartId == null || apartId.equals(((ApartmentListBean) grid.getAdapter().getItem(i)).getApartId())) {
                    return i;
                }
            }
            return -1;
        }

        /** Back to the room list, which loads its rooms again. */
        void back(ActivityController<ChooseRoomActivity> rooms) {
            // The current adapter is kept so that the wait holds until the resume has loaded a new
            // one.
            GridView grid = (GridView) rooms.get().findViewById(R.id.grid_room);
            Object before = grid.getAdapter();
            rooms.resume();
            AppHarness.waitFor("rooms again", () -> grid.getAdapter() != before);
        }
    }

    /** Runs the main looper's clock on by that many seconds. */
    static void idle(int seconds) {
        // idleFor moves the paused main looper's clock forward and runs every task that falls due
        // on the way.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
    }

    /** As AppHarness.waitFor, with the main looper's clock running ten times as fast (for transfers). */
    static void waitLong(String what, java.util.function.BooleanSupplier condition) {
        AppHarness.waitFor(what, () -> {
            // Before each check the clock moves 200 ms, so delayed tasks posted by transfers run
            // between checks.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    /** Turns the time picker's year wheel a year on and confirms; gives the year picked. */
    static int pickNextYear(Dialog picker) {
        // Breadth-first walk over the dialog's view tree, with the list itself serving as the
        // queue.
        List<View> views = new ArrayList<>();
        views.add(picker.getWindow().getDecorView());
        NumberPicker yearWheel = null;
        View confirm = null;
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            // The first NumberPicker found in walk order is taken as the year wheel.
            if (v instanceof NumberPicker && yearWheel == null) {
                yearWheel = (NumberPicker) v;
            } else if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) {
                confirm = v;
            } else if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
                for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) {
                    views.add(((ViewGroup) v).getChildAt(c));
                }
            }
        }
        // setValue moves the wheel one year on before confirming; the value read back afterwards
        // is the year returned.
        yearWheel.setValue(yearWheel.getValue() + 1);
        confirm.performClick();
        return yearWheel.getValue();
    }

    /** The row of the saving modes shown as selected, or -1. */
    static int selectedMode(ListView list) {
        // A null adapter counts as nothing selected, giving -1, so waitFor can keep polling until
        // the list loads.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            ImageView check = (ImageView) list.getAdapter().getView(i, null, list).findViewById(R.id.rb_select);
            // A row counts as selected when its check image was created from image_jzq_selected.
            if (shadowOf(check.getDrawable()).getCreatedFromResId() == R.mipmap.image_jzq_selected) {
                return i;
            }
        }
        return -1;
    }

    /** The text of the view with that id in the latest dialog, or null. */
    public static String shownText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null when no dialog has been shown or the dialog lacks that view, so callers can
        // poll before it appears.
        TextView view = dialog == null ? null : (TextView) dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // The intent is the one the source activity recorded; its class name must match before the
        // activity is built.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume using the recorded intent.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The names in the hub's settings grid, as shown. */
    static List<String> names(MenuItemActivity hub) {
        GridView grid = (GridView) hub.findViewById(R.id.gv_lock_set);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Names are read from the adapter's MenuItem objects, not from the rendered cells.
            names.add(((MenuItem) grid.getAdapter().getItem(i)).menuName);
        }
        return names;
    }

    /** Clicks the hub's item (settings or records grid) with that name. */
    public static void click(MenuItemActivity hub, String name) {
        // The settings grid is searched before the records grid, and the first item whose name
        // matches is clicked.
        for (int id : new int[]{R.id.gv_lock_set, R.id.gv_lock_records}) {
            GridView grid = (GridView) hub.findViewById(id);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (name.equals(((MenuItem) grid.getAdapter().getItem(i)).menuName)) {
                    grid.performItemClick(null, i, i);
                    return;
                }
            }
        }
        // A name found in neither grid fails the test at once.
        throw new AssertionError("no item " + name);
    }
}
