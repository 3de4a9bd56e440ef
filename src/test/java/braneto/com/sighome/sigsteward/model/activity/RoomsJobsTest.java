package braneto.com.sighome.sigsteward.model.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import braneto.com.sighome.sigsteward.AppHarness;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.model.router.DeviceActivity;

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
        app.start();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    // ---- helpers shared with the room hub tests ----

    /** Logs in and taps the first village: its rooms screen asks for a building first. */
    public static ChooseRoomActivity openVillage(AppHarness app) {
        ApartmentActivity villages = app.login();
        GridView grid = villages.findViewById(R.id.grid);
        AppHarness.waitFor("villages", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        click(grid, 0);
        ChooseRoomActivity rooms = AppHarness.waitNext(villages, ChooseRoomActivity.class);
        AppHarness.waitFor("building hint", () -> "请选择筛选条件".equals(text(rooms, R.id.tv_hint)));
        return rooms;
    }

    /** Searches the room by name and taps the first one found: the room hub opens. */
    public static DeviceActivity openRoom(ChooseRoomActivity rooms, String name) {
        ((EditText) rooms.findViewById(R.id.et_search)).setText(name);
        GridView grid = rooms.findViewById(R.id.grid_room);
        AppHarness.waitFor("room " + name, () -> grid.getAdapter() != null && grid.getCount() > 0
                && name.equals(((QueryRoomListResult.ApartmentListBean) grid.getItemAtPosition(0)).getApartName()));
        click(grid, 0);
        return AppHarness.waitNext(rooms, DeviceActivity.class);
    }

    public static void click(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    public static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ListView popupList(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    private static void waitRooms(GridView grid, int count) {
        AppHarness.waitFor(count + " rooms", () -> grid.getAdapter() != null && grid.getCount() == count);
    }

    // ---- jobs ----

    @Test
    public void roomsByBuildingFloorStateLockAndNameWithPaging() {
        ChooseRoomActivity rooms = openVillage(app);
        GridView grid = rooms.findViewById(R.id.grid_room);
        ListView buildings = popupList(R.id.pop_listview_left);
        ListView floors = popupList(R.id.pop_listview_right);

        // building 3 has 101 rooms: a page of 100, the rest when the list is scrolled to its end
        click(buildings, 3);
        click(floors, 0);
        waitRooms(grid, 100);
        assertEquals("3号楼", text(rooms, R.id.choose_floor));
        grid.setSelection(99);
        AppHarness.idle();
        shadowOf(grid).getOnScrollListener().onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitRooms(grid, 101);

        // the name narrows the list; clearing it brings all back
        ((EditText) rooms.findViewById(R.id.et_search)).setText("3-05");
        waitRooms(grid, 10);
        rooms.findViewById(R.id.iv_deleteall).performClick();
        waitRooms(grid, 100);

        // 1号楼 2层: five rooms, two let, one of those with its lock offline
        rooms.findViewById(R.id.choose_floor).performClick();
        click(buildings, 1);
        click(floors, 2);
        waitRooms(grid, 5);
        assertEquals("1号楼2层", text(rooms, R.id.choose_floor));
        rooms.findViewById(R.id.choose_state).performClick();
        click(popupList(R.id.list), 1);
        waitRooms(grid, 2);
        assertEquals("入住", text(rooms, R.id.choose_state));
        rooms.findViewById(R.id.choose_lock).performClick();
        click(popupList(R.id.list), 2);
        AppHarness.waitFor("offline room", () -> grid.getCount() == 1
                && "202".equals(((QueryRoomListResult.ApartmentListBean) grid.getItemAtPosition(0)).getApartName()));

        // the search window finds rooms by name in the whole village
        rooms.findViewById(R.id.tv_title).performClick();
        PopupWindow search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) search.getContentView().findViewById(R.id.et_search)).setText("301");
        ListView found = search.getContentView().findViewById(R.id.device_list);
        AppHarness.waitFor("search results", () -> found.getAdapter() != null && found.getCount() == 2);
        search.getContentView().findViewById(R.id.tv_cancel).performClick();

        // a room opens its hub
        click(grid, 0);
        Intent hub = shadowOf(rooms).getNextStartedActivity();
        assertEquals(DeviceActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals("R202", ((QueryRoomListResult.ApartmentListBean) hub.getSerializableExtra("room")).getApartId());
    }

    @Test
    public void villageAlarmsAndOneAlarmsDetails() {
        ChooseRoomActivity rooms = openVillage(app);
        android.support.v7.widget.Toolbar toolbar = rooms.findViewById(R.id.lay_toolbar);
        AppHarness.waitFor("menu", () -> toolbar.getMenu().findItem(R.id.action_alert) != null);
        toolbar.getMenu().performIdentifierAction(R.id.action_alert, 0);
        AlertActivity alerts = AppHarness.waitNext(rooms, AlertActivity.class);
        ListView list = alerts.findViewById(R.id.lv_alert);
        AppHarness.waitFor("alarms", () -> list.getAdapter() != null && list.getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("房间号：101", ((TextView) row.findViewById(R.id.tv_room)).getText().toString());
        assertEquals("暴力撬锁告警", ((TextView) row.findViewById(R.id.tv_kind)).getText().toString());

        row.findViewById(R.id.layout).performClick();
        AlertDetailsActivity details = AppHarness.waitNext(alerts, AlertDetailsActivity.class);
        assertEquals("房间号：101", text(details, R.id.tv_room));
        assertEquals("门锁被撬", text(details, R.id.tv_state));
        assertTrue(text(details, R.id.tv_recover), text(details, R.id.tv_recover).startsWith("该设备暴力撬锁告警于"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_recover).getVisibility());
    }
}
