/*
 * Drives the app under Robolectric through the rooms screen: filters and paging, the village-wide
 * search popup, the alarm list and one alarm's details, a lock's alarm settings, the room detail
 * screen, and the NB lock's mode and message screens. Each test gets a fresh AppHarness, started
 * in setUp after the location and storage grants and stopped in tearDown. openVillage logs in and
 * returns the rooms screen, and openRoom searches that screen and returns the room hub, so most
 * tests begin with the two chained. Checks read both on-screen text and the harness server's
 * tables, and those tables are read while holding app.server's lock.
 */
package braneto.com.sighome.sigsteward.model.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import braneto.com.sighome.sigsteward.AppHarness;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.model.router.DeviceActivity;
import braneto.com.sighome.sigsteward.model.router.RoomHubJobsTest;
import cloud.CloudServer;

/** Rooms and alarms (R1, R2, R3), the room detail screen (D3) and the NB lock screens (D5). */
@RunWith(RobolectricTestRunner.class)
public class RoomsJobsTest {

    private final AppHarness app = new AppHarness();

    @Before
    public void setUp() throws Exception {
        // permissions already granted: the village screen initialises the lock SDK at once
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The harness starts only after the grants, so every activity it builds already finds them
        // granted.
        app.start();
    }

    @After
    public void tearDown() {
        // Stopping here lets the next test's setUp start a new harness rather than reuse this
        // one's state.
        app.stop();
    }

    // ---- helpers shared with the room hub tests ----

    /** Logs in and taps the first village: its rooms screen asks for a building first. */
    public static ChooseRoomActivity openVillage(AppHarness app) {
        // login returns the village screen that the app lands on after signing in.
        ApartmentActivity villages = app.login();
        GridView grid = villages.findViewById(R.id.grid);
        // The click below asks the adapter for position 0, so it needs the villages to be loaded
        // first.
        AppHarness.waitFor("villages", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        click(grid, 0);
        ChooseRoomActivity rooms = AppHarness.waitNext(villages, ChooseRoomActivity.class);
        // This hint text shows that the rooms screen has loaded and is waiting for a building
        // choice, which is the state the tests expect on return.
        AppHarness.waitFor("building hint", () -> "请选择筛选条件".equals(text(rooms, R.id.tv_hint)));
        return rooms;
    }

    /** Searches the room by name and taps the first one found: the room hub opens. */
    public static DeviceActivity openRoom(ChooseRoomActivity rooms, String name) {
        ((EditText) rooms.findViewById(R.id.et_search)).setText(name);
        GridView grid = rooms.findViewById(R.id.grid_room);
        // Matching the exact name at position 0, not just a non-empty grid, keeps the test from
        // tapping a room left over from an earlier answer.
        AppHarness.waitFor("room " + name, () -> grid.getAdapter() != null && grid.getCount() > 0
                && name.equals(name(grid, 0)));
        click(grid, 0);
        return AppHarness.waitNext(rooms, DeviceActivity.class);
    }

    private static String name(GridView grid, int position) {
        // Fails with a cast error if the grid holds items of any other type.
        return ((QueryRoomListResult.ApartmentListBean) grid.getItemAtPosition(position)).getApartName();
    }

    public static void click(AdapterView<?> list, int position) {
        // Builds a fresh row view from the adapter instead of the on-screen child and passes the
        // position as the id; unlike KeysRun.click it needs no layout pass, so it also works on
        // lists never measured.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    public static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ListView popupList(int id) {
        // Only the popup shown last is searched, so this must run after the popup opens.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    private static void waitRooms(GridView grid, int count) {
        // Waits for an exact count; the count is part of the timeout message.
        AppHarness.waitFor(count + " rooms", () -> grid.getAdapter() != null && grid.getCount() == count);
    }

    // ---- jobs ----

    @Test
    public void roomsByBuildingFloorStateLockAndNameWithPaging() {
        ChooseRoomActivity rooms = openVillage(app);
        GridView grid = rooms.findViewById(R.id.grid_room);
        // Both lists come from the building popup that the rooms screen already shows: buildings
        // on the left, floors on the right.
        ListView buildings = popupList(R.id.pop_listview_left);
        ListView floors = popupList(R.id.pop_listview_right);

        // building 3 has 101 rooms: a page of 100, the rest when the list is scrolled to its end
        click(buildings, 3);
        // Floor position 0 leaves the floor open: the label below reads just "3号楼", while floor 2
        // of building 1 gives "1号楼2层".
        click(floors, 0);
        waitRooms(grid, 100);
        assertEquals("3号楼", text(rooms, R.id.choose_floor));
        // Robolectric does not scroll, so the test selects the last row of the page and calls the
        // grid's scroll listener with the idle state by hand to ask for the next page.
        grid.setSelection(99);
        AppHarness.idle();
        shadowOf(grid).getOnScrollListener().onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitRooms(grid, 101);
        // the next page is added below the rooms in view: the grid stays where it was scrolled to
        AppHarness.idle();
        // The next page must not reset the grid, so its first visible row stays past 0.
        assertTrue("grid back at the top", grid.getFirstVisiblePosition() > 0);

        // the name narrows the list; clearing it brings all back
        ((EditText) rooms.findViewById(R.id.et_search)).setText("3-05");
        // "3-05" matches 10 of building 3's 101 rooms.
        waitRooms(grid, 10);
        rooms.findViewById(R.id.iv_deleteall).performClick();
        // Clearing the name loads again from the first page, so the count is back to 100 and not
        // 101.
        waitRooms(grid, 100);

        // 1号楼 2层: five rooms, two let, one of those with its lock offline
        rooms.findViewById(R.id.choose_floor).performClick();
        click(buildings, 1);
        click(floors, 2);
        waitRooms(grid, 5);
        assertEquals("1号楼2层", text(rooms, R.id.choose_floor));
        rooms.findViewById(R.id.choose_state).performClick();
        // A state chosen at position 4 leaves one of the floor's five rooms.
        click(popupList(R.id.list), 4);
        waitRooms(grid, 1);
        // a state replaces the bind choice before it
        rooms.findViewById(R.id.choose_state).performClick();
        // Position 1 is the let state, "入住", which leaves the two let rooms.
        click(popupList(R.id.list), 1);
        waitRooms(grid, 2);
        assertEquals("入住", text(rooms, R.id.choose_state));
        rooms.findViewById(R.id.choose_lock).performClick();
        // Lock choice 2 narrows the two let rooms to the offline one, 202.
        click(popupList(R.id.list), 2);
        AppHarness.waitFor("offline room", () -> grid.getCount() == 1 && "202".equals(name(grid, 0)));

        // no let room there has a low battery; with any state, 3层 has one
        rooms.findViewById(R.id.choose_lock).performClick();
        // Lock choice 1, with the let state still set, leaves no room and shows the empty view.
        click(popupList(R.id.list), 1);
        AppHarness.waitFor("no room", () -> rooms.findViewById(R.id.tv_no_room).getVisibility() == View.VISIBLE);
        rooms.findViewById(R.id.choose_state).performClick();
        // State position 0 drops the state filter.
        click(popupList(R.id.list), 0);
        // its answer (none there either) comes before the floor changes: a late empty answer would
        // hide the next floor's rooms
        AppHarness.waitFor("no room with any state", () -> rooms.findViewById(R.id.tv_no_room).getVisibility() == View.VISIBLE);
        rooms.findViewById(R.id.choose_floor).performClick();
        click(buildings, 1);
        // Floor position 3 is 3层 of building 1, where the low-battery room 301 is.
        click(floors, 3);
        AppHarness.waitFor("low battery room", () -> grid.getVisibility() == View.VISIBLE && grid.getCount() == 1
                && "301".equals(name(grid, 0)));

        // a room opens its hub
        click(grid, 0);
        // Reads the started Intent instead of building the hub, so only the target class and the
        // room extra are checked.
        Intent hub = shadowOf(rooms).getNextStartedActivity();
        assertEquals(DeviceActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals("R1301", ((QueryRoomListResult.ApartmentListBean) hub.getSerializableExtra("room")).getApartId());
    }

    @Test
    public void theSearchWindowFindsRoomsInTheVillageAndOpensTheTappedOnesHub() {
        ChooseRoomActivity rooms = openVillage(app);
        rooms.findViewById(R.id.tv_title).performClick();
        PopupWindow search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) search.getContentView().findViewById(R.id.et_search)).setText("301");
        ListView found = search.getContentView().findViewById(R.id.device_list);
        // "301" matches two rooms across the village; row 1 is the one in room R1301, whose lock
        // is L2X02.
        AppHarness.waitFor("search results", () -> found.getAdapter() != null && found.getCount() == 2);
        RoomHubJobsTest.row(found, 1).performClick();
        Intent hub = shadowOf(rooms).getNextStartedActivity();
        assertEquals(DeviceActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals("R1301", ((QueryRoomListResult.ApartmentListBean) hub.getSerializableExtra("room")).getApartId());
        assertEquals("L2X02", hub.getStringExtra("deviceId"));
    }

    @Test
    public void villageAlarmsAndOneAlarmsDetails() {
        ChooseRoomActivity rooms = openVillage(app);
        android.support.v7.widget.Toolbar toolbar = rooms.findViewById(R.id.lay_toolbar);
        // The alert item is invoked only after the toolbar menu holds it.
        AppHarness.waitFor("menu", () -> toolbar.getMenu().findItem(R.id.action_alert) != null);
        toolbar.getMenu().performIdentifierAction(R.id.action_alert, 0);
        AlertActivity alerts = AppHarness.waitNext(rooms, AlertActivity.class);
        ListView list = alerts.findViewById(R.id.lv_alert);
        AppHarness.waitFor("alarms", () -> list.getAdapter() != null && list.getCount() == 2);
        // Row 1 is built from the adapter, so its fields can be read without laying out the list.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("房间号：101", ((TextView) row.findViewById(R.id.tv_room)).getText().toString());
        assertEquals("暴力撬锁告警", ((TextView) row.findViewById(R.id.tv_kind)).getText().toString());

        row.findViewById(R.id.layout).performClick();
        AlertDetailsActivity details = AppHarness.waitNext(alerts, AlertDetailsActivity.class);
        assertEquals("房间号：101", text(details, R.id.tv_room));
        assertEquals("门锁被撬", text(details, R.id.tv_state));
        // Only the prefix is compared; the assertion message shows the whole text if it fails.
        assertTrue(text(details, R.id.tv_recover), text(details, R.id.tv_recover).startsWith("该设备暴力撬锁告警于"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_recover).getVisibility());
    }

    /** Opens the hub's settings and taps the item with the label. */
    private static <T extends android.app.Activity> T setting(DeviceActivity hub, String label, Class<T> screen) {
        hub.findViewById(R.id.image_setting).performClick();
        MenuItemActivity menu = AppHarness.waitNext(hub, MenuItemActivity.class);
        GridView items = menu.findViewById(R.id.gv_lock_set);
        // The item is found by its label, so the order of the settings grid can change; a label
        // that is not there gives -1, and the click then fails.
        click(items, shadowOf(items).findIndexOfItemContainingText(label));
        return AppHarness.waitNext(menu, screen);
    }

    private static int image(android.app.Activity activity, int id) {
        // Compares the resource an icon was made from, not the drawable object itself.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void alarmSettingsOfALockAreReadAndChanged() {
        DeviceActivity hub = openRoom(openVillage(app), "101");
        RoomHubJobsTest.lockShown(app, hub, "L3X30", false);
        AlarmSetActiviity alarms = setting(hub, "报警设置", AlarmSetActiviity.class);
        CheckBox opened = alarms.findViewById(R.id.cb_opened);
        CheckBox inner = alarms.findViewById(R.id.cb_inner);
        // The opened box turning checked shows the lock's alarm state has been read; only then are
        // the other boxes checked.
        AppHarness.waitFor("alarm state", opened::isChecked);
        assertFalse(inner.isChecked());
        assertTrue(((CheckBox) alarms.findViewById(R.id.cb_violence)).isChecked());

        inner.performClick();
        // Turning on the inner alarm and confirming is expected to store "1" in the open_inner
        // field of the alarmSettings row for L3X30.
        alarms.findViewById(R.id.btn_sure).performClick();
        AppHarness.waitFor("set", () -> "设置成功".equals(AppHarness.dialogText(R.id.tv_simplehud_message)));
        // The server is read under its own lock, as elsewhere in these tests, because the app's
        // requests also reach it.
        synchronized (app.server) {
            assertEquals("1", CloudServer.str(app.server.first("alarmSettings", "deviceid", "L3X30"), "open_inner"));
        }
    }

    @Test
    public void roomDetailFromItsIntentShowsTenantsAndLock() {
        // Only the login is needed; the detail screen is built straight from an Intent that
        // carries the room bean.
        app.login();
        QueryRoomListResult.ApartmentListBean room = new QueryRoomListResult.ApartmentListBean();
        room.setApartId("R101");
        room.setApartName("101");
        room.setBind("1");
        room.setDeviceId("L3X30");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomDetailActivity.class).putExtra("room", room);
        RoomDetailActivity detail = Robolectric.buildActivity(RoomDetailActivity.class, intent).setup().get();
        assertEquals("101", text(detail, R.id.tv_title));
        ListView list = RoomHubJobsTest.lockShown(app, detail, "L3X30", true);
        // Three rows: the lock at row 0, then the tenants, with 张三 at row 1.
        assertEquals(3, list.getCount());
        assertEquals("张三", RoomHubJobsTest.text(RoomHubJobsTest.row(list, 1), R.id.tv_name));
        assertEquals("门锁版本：SL3D30-1.00.09", RoomHubJobsTest.text(RoomHubJobsTest.row(list, 0), R.id.tv_version));
    }

    @Test
    public void nbLockModeAndItsUnsentMessages() {
        DeviceActivity hub = openRoom(openVillage(app), "103");
        RoomHubJobsTest.lockShown(app, hub, "L4X41", true);

        // the mode icon opens the mode screen: the lock is offline, so Bluetooth is chosen
        View mode = hub.findViewById(R.id.iv_lock_mode);
        assertEquals(View.VISIBLE, mode.getVisibility());
        // A raw down and up touch pair at (5,5) is sent instead of performClick, so the icon gets
        // the same events as a real tap.
        mode.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        mode.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        NBModeChooseActivity modes = AppHarness.waitNext(hub, NBModeChooseActivity.class);
        assertEquals(R.mipmap.image_mode_blue_selected, image(modes, R.id.iv_blue));
        // Choosing network swaps the two icons; choosing Bluetooth again returns the lock to the
        // mode it started in before the remote open.
        modes.findViewById(R.id.iv_bn_net).performClick();
        assertEquals(R.mipmap.image_mode_net_selected, image(modes, R.id.iv_bn_net));
        assertEquals(R.mipmap.image_mode_blue, image(modes, R.id.iv_blue));
        modes.findViewById(R.id.iv_blue).performClick();

        // a remote open waits among the lock's unsent messages
        hub.findViewById(R.id.iv_nb_remote).performClick();
        AppHarness.waitFor("sent", () -> "指令已发送".equals(AppHarness.latestToast()));
        NbMessagesActivity messages = setting(hub, "NB消息管理", NbMessagesActivity.class);
        ListView list = messages.findViewById(R.id.message_list);
        // The remote open joins the two messages already waiting and is listed last, at row 2.
        AppHarness.waitFor("messages", () -> list.getAdapter() != null && list.getCount() == 3);
        assertEquals("远程开门", RoomHubJobsTest.text(RoomHubJobsTest.row(list, 2), R.id.type));

        // Cancelling row 0 drops the count to 2 and moves the former row 1, "删除IC卡", up to row 0.
        RoomHubJobsTest.row(list, 0).findViewById(R.id.tv_cancel).performClick();
        AppHarness.waitFor("cancelled", () -> list.getCount() == 2);
        assertEquals("删除IC卡", RoomHubJobsTest.text(RoomHubJobsTest.row(list, 0), R.id.type));
    }
}
