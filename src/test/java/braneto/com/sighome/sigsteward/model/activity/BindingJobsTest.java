/*
 * Drives the bind, change-lock, change-card and change-room screens and the nearby device list as
 * a user would, from login through the village and room pickers into a room's hub. Each test
 * starts a fresh harness, reaches its screens through the helpers at the end, and checks both what
 * the app shows and the rows the local cloud server holds afterwards. Robolectric does not run
 * started screens on its own, so start takes the last started intent from the shadow and builds
 * that activity. scan hands results back with receiveResult. Waits go through AppHarness.waitFor
 * because the app's requests finish on io threads.
 */
package braneto.com.sighome.sigsteward.model.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import braneto.com.sighome.sigsteward.AppHarness;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.UnBindLocksResult;
import braneto.com.sighome.sigsteward.model.fragment.LockFragment;
import braneto.com.sighome.sigsteward.model.router.DeviceActivity;
import braneto.com.sighome.sigsteward.model.router.RoomHubJobsTest;
import braneto.com.sighome.sigsteward.zxing.activity.CaptureActivity;
import cloud.CloudServer;

/**
 * B1-B5: binding a lock to a room (picked, scanned, typed), replacing a room's lock, changing a
 * renter's card, moving a renter to another room, and the nearby BLE devices.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingJobsTest {

    private final AppHarness app = new AppHarness();

    @Before
    public void setUp() throws Exception {
        app.start();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void bindsAnUnboundLockPickedFromTheList() {
        // Room R205 has no lock, so its hub shows the bind row, which opens this screen.
        BindLockActivity bind = start(bindRow(openRoom("R205")), BindLockActivity.class).get();
        // a scanned lock that is bound elsewhere is refused first
        scan(bind, "SL4D15000003");
        waitDialog("该门锁已被 13800000002 绑定");
        click(R.id.btn_neg);
        // Picking from the list only asks for confirmation; the server changes after btn_pos.
        pickLock(bind, "L3X31");
        assertEquals("是否将门锁 未绑定门锁 绑定到当前房间？", AppHarness.dialogText(R.id.txt_msg));
        click(R.id.btn_pos);
        waitDialog("门锁和房间绑定成功");
        // The bind is checked in three places: the room row, the hub's static bound id, and the
        // device row losing its unbound mark.
        assertEquals("L3X31", field("rooms", "apartId", "R205", "deviceId"));
        assertEquals("L3X31", LockFragment.mBindeDeviceid);
        assertNull(field("devices", "deviceid", "L3X31", "unbound"));
    }

    @Test
    public void bindsAScannedNbLock() {
        BindLockActivity bind = start(bindRow(openRoom("R302")), BindLockActivity.class).get();
        // The code is entered in lower case, and the assert below expects the stored deviceId in
        // upper case.
        scan(bind, "sl4d45000001");
        waitDialog("门锁和房间绑定成功");
        assertEquals("SL4D45000001", field("rooms", "apartId", "R302", "deviceId"));
        // The bound lock now belongs to operator 1001 and has a BLE key and an imei; the test
        // fixes only their prefixes.
        JsonObject lock = app.server.first("devices", "deviceid", "SL4D45000001");
        assertEquals("1001", CloudServer.str(lock, "operId"));
        assertTrue(CloudServer.str(lock, "bleKey").startsWith("K"));
        assertTrue(CloudServer.str(lock, "imei").startsWith("86"));
    }

    @Test
    public void bindsATypedNumberAfterSyncingTheLockClock() {
        BindLockActivity bind = start(bindRow(openRoom("R205")), BindLockActivity.class).get();
        // The typed path leaves the scan screen for TypeNumActivity, which AppHarness.next builds
        // from the started intent.
        CaptureActivity capture = openScanner(bind).get();
        clickText(capture.getWindow().getDecorView(), "手动输入");
        TypeNumActivity type = AppHarness.next(capture, TypeNumActivity.class);
        ((braneto.com.sighome.sigsteward.tools.WholeEditText) type.findViewById(R.id.wet_sn)).setText("SL3D31000002");
        type.findViewById(R.id.btn_config).performClick();
        // the app waits 5 s after the lock's BLE set-up before it fetches the cloud time for its clock
        AppHarness.waitFor("cloud time", () -> {
            // Each poll also moves the looper clock on by 500 ms, so the 5 s delay passes in about
            // ten polls rather than on the real clock alone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return logged("cmdid=5418");
        });
        waitDialog("门锁和房间绑定成功");
        assertEquals("SL3D31000002", field("rooms", "apartId", "R205", "deviceId"));
        assertTrue(CloudServer.str(app.server.first("devices", "deviceid", "SL3D31000002"), "bleKey") != null);
    }

    @Test
    public void bindRefusesOthersLocksAndNonLocksAndTheLockAlreadyOnTheRoom() {
        // A renter of R205 with no phone number, added to the server before the room is opened;
        // the expected bind message below reports the member grant that fails.
        JsonObject guest = new JsonObject();
        guest.addProperty("renterId", "T9");
        guest.addProperty("apartId", "R205");
        guest.addProperty("renterRole", "2");
        guest.addProperty("renterName", "无手机");
        app.server.table("renters").add(guest);
        ActivityController<DeviceActivity> hub = openRoom("R205");
        BindLockActivity bind = start(bindRow(hub), BindLockActivity.class).get();

        scan(bind, "ABC123");
        assertEquals(bind.getString(R.string.str_swpet_no_gateway), AppHarness.latestToast());
        scan(bind, "SL4D15000003");
        waitDialog("该门锁已被 13800000002 绑定");
        // already the operator's: no BLE set-up, straight to the room; the renter without a phone gets no key
        scan(bind, "SL4D15000004");
        waitDialog("门锁和房间绑定成功,部分成员授权失败，请核实成员信息");
        // The missing cmdid=5232 request in the log is what shows that the BLE set-up was skipped.
        assertFalse(logged("cmdid=5232"));
        assertEquals("SL4D15000004", field("rooms", "apartId", "R205", "deviceId"));

        // Closing the result dialog with btn_neg finishes the bind screen.
        click(R.id.btn_neg);
        assertTrue(bind.isFinishing());
        // Pausing and resuming the hub makes it draw the room with the lock now bound, so start
        // can wait for the bound panel and its settings icon.
        hub.pause().resume();
        BindLockActivity change = start(changeLockItem(start(hub.get(), MenuItemActivity.class)), BindLockActivity.class).get();
        // The lock already on this room is refused on the change-lock screen as well.
        scan(change, "SL4D15000004");
        waitDialog("该门锁已被此房间绑定！");
    }

    @Test
    public void replacesTheRoomsLockFromTheSettings() {
        ActivityController<DeviceActivity> hub = openRoom("R102");
        // start opens the settings by clicking the hub's settings icon once the bound lock panel
        // is drawn.
        ActivityController<MenuItemActivity> menu = start(hub.get(), MenuItemActivity.class);
        BindLockActivity change = start(changeLockItem(menu), BindLockActivity.class).get();
        pickLock(change, "L4X15");
        click(R.id.btn_pos);
        waitDialog("该房间已换锁成功");
        assertEquals("L4X15", field("rooms", "apartId", "R102", "deviceId"));
        // The change marks the old lock L4X11 unbound with "1" and clears the mark on L4X15.
        assertEquals("1", field("devices", "deviceid", "L4X11", "unbound"));
        assertNull(field("devices", "deviceid", "L4X15", "unbound"));
        // the room's renter (王五) has a key on the new lock
        assertEquals("13900000003", field("bleKeys", "deviceid", "L4X15", "phone"));
        // The settings screen closes after the change.
        assertTrue(menu.get().isFinishing());
    }

    @Test
    public void changesACardReadFromAnNfcTagAfterRefusingOneInUse() {
        // The card screen opens from 王五's card number view and starts with that renter's stored
        // card.
        ActivityController<ChangeCardActivity> card = start(renterRow(openRoom("R102"), "王五", R.id.lay_cardnum), ChangeCardActivity.class);
        EditText number = card.get().findViewById(R.id.et_cardnum);
        assertEquals("0A0B0C0D", number.getText().toString());
        // Renter T1 holds A1B2C3D4, so refusing the lower-case a1b2c3d4 shows that the in-use
        // check ignores case.
        number.setText("a1b2c3d4");
        submit(card.get());
        AppHarness.waitFor("card in use", () -> "该卡已被张三使用".equals(AppHarness.latestToast()));

        byte[] id = {0x12, 0x34, 0x56, 0x78};
        // Tag has no public constructor, so createMockTag is called through reflection with the id
        // bytes, no technologies and no extras.
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ReflectionHelpers.ClassParameter.from(byte[].class, id),
                ReflectionHelpers.ClassParameter.from(int[].class, new int[0]),
                ReflectionHelpers.ClassParameter.from(Bundle[].class, new Bundle[0]),
                ReflectionHelpers.ClassParameter.from(long.class, 0L));
        // ACTION_TAG_DISCOVERED goes to onNewIntent and fills the field with the id as hex: bytes
        // 0x12 0x34 0x56 0x78 give 12345678.
        card.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, tag).putExtra(NfcAdapter.EXTRA_ID, id));
        assertEquals("12345678", number.getText().toString());
        submit(card.get());
        // The renter row is polled because the change request finishes off the main thread.
        AppHarness.waitFor("card changed", () -> "12345678".equals(field("renters", "renterId", "T3", "cardNum")));
        // prompt reads the message view of the latest dialog.
        AppHarness.waitFor("success prompt", () -> "更换卡号成功！".equals(prompt()));
    }

    @Test
    public void anEmptyCardFieldDeletesTheCardAfterTheConfirm() {
        ChangeCardActivity card = start(renterRow(openRoom("R101"), "张三", R.id.lay_cardnum), ChangeCardActivity.class).get();
        ((EditText) card.findViewById(R.id.et_cardnum)).setText("");
        // An empty field means delete, so the screen first asks to confirm with the current card
        // named; the server keeps the card until btn_pos.
        submit(card);
        assertEquals("确认删除此卡(A1B2C3D4)?", AppHarness.dialogText(R.id.txt_msg));
        assertEquals("A1B2C3D4", field("renters", "renterId", "T1", "cardNum"));
        click(R.id.btn_pos);
        AppHarness.waitFor("card deleted", () -> "".equals(field("renters", "renterId", "T1", "cardNum")));
    }

    @Test
    public void swapsARenterWithAnOccupantOfAnotherRoom() {
        ChangeRoomActivity swap = start(renterRow(openRoom("R102"), "王五", R.id.tv_changeroom), ChangeRoomActivity.class).get();
        // The village picker and then each picker that opens after a pick; row 0 every time leads
        // to room R101, as the swap check below shows.
        pick(swap, R.id.lay_village, 0);
        pickNext(0);
        pickNext(0);
        pickNext(0);
        GridView people = swap.findViewById(R.id.gv_person);
        // R101 shows three cells: two occupants and a last empty bed.
        AppHarness.waitFor("occupants", () -> people.getAdapter() != null && people.getAdapter().getCount() == 3);
        assertEquals("空床位", cellText(people, 2));
        assertEquals("李四", cellText(people, 1));
        // Choosing 李四 in cell 1 and submitting swaps the two renters' rooms.
        people.performItemClick(null, 1, 0);
        submit(swap);
        AppHarness.waitFor("swap", () -> "R101".equals(field("renters", "renterId", "T3", "apartId")));
        assertEquals("R102", field("renters", "renterId", "T2", "apartId"));
        AppHarness.waitFor("success prompt", () -> "换寝成功".equals(prompt()));
    }

    @Test
    public void swapAsksForSomeoneListsNothingForAnEmptyFloorAndTakesAnEmptyBed() {
        // A floor of building B2 that holds no rooms, so choosing it lists nothing.
        JsonObject floor = new JsonObject();
        floor.addProperty("floorId", "F22");
        floor.addProperty("buildId", "B2");
        floor.addProperty("floorName", "2层");
        app.server.table("floors").add(floor);
        ChangeRoomActivity swap = start(renterRow(openRoom("R102"), "王五", R.id.tv_changeroom), ChangeRoomActivity.class).get();
        // Submitting before a person is chosen is refused with a toast.
        submit(swap);
        assertEquals("请选择和谁换寝！", AppHarness.latestToast());

        pick(swap, R.id.lay_village, 0);
        // Row 1 of the next pickers leads to the new empty floor and its no-rooms toast.
        pickNext(1);
        pickNext(1);
        AppHarness.waitFor("no rooms", () -> "暂无房间数据".equals(AppHarness.latestToast()));
        // Reopening the floor picker and choosing again leads to R302, which has only an empty
        // bed.
        pick(swap, R.id.lay_floor, 0);
        pickNext(1);
        GridView people = swap.findViewById(R.id.gv_person);
        AppHarness.waitFor("empty room", () -> people.getAdapter() != null && people.getAdapter().getCount() == 1);
        assertEquals("空床位", cellText(people, 0));
        // Choosing the empty bed moves the renter into R302 with no one to swap.
        people.performItemClick(null, 0, 0);
        submit(swap);
        AppHarness.waitFor("moved", () -> "R302".equals(field("renters", "renterId", "T3", "apartId")));
    }

    @Test
    public void listsTheBleDevicesTheScanFinds() {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Bluetooth is switched on and BLUETOOTH_CONNECT granted, and the shadow scanner is given
        // one result for the screen's scan to report.
        shadowOf(adapter).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_CONNECT");
        BluetoothDevice lock = ShadowBluetoothDevice.newInstance("C0:00:00:00:41:11");
        shadowOf(lock).setName("SL4D11");
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(lock, null, -60, 0));
        ActivityController<AroundDevicesActivity> around = Robolectric.buildActivity(AroundDevicesActivity.class).setup();
        ListView list = around.get().findViewById(R.id.lv_around);
        // The list fills after the screen starts, so it is polled for exactly one row.
        AppHarness.waitFor("found devices", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("SL4D11", ((TextView) row.findViewById(R.id.tv_sn)).getText().toString());
        assertEquals("C0:00:00:00:41:11", ((TextView) row.findViewById(R.id.tv_mac)).getText().toString());
        around.destroy();
    }

    // ---- navigation as a user goes ----

    /** From the launcher: log in, village V1, the floor filter's "all", then the room. */
    private ActivityController<DeviceActivity> openRoom(String apartId) {
        // Each call logs in again from the launcher; of the two villages listed, cell 0 is taken.
        ApartmentActivity villages = app.login();
        GridView grid = villages.findViewById(R.id.grid);
        AppHarness.waitFor("villages", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 0, 0);
        ChooseRoomActivity rooms = AppHarness.waitNext(villages, ChooseRoomActivity.class);
        // The room list opens with its floor filter popup; row 0 of its left list selects all
        // floors.
        AppHarness.waitFor("floor filter", () -> popup() != null && popup().isShowing());
        ((ListView) popup().getContentView().findViewById(R.id.pop_listview_left)).performItemClick(null, 0, 0);
        GridView roomGrid = rooms.findViewById(R.id.grid_room);
        AppHarness.waitFor("rooms", () -> roomGrid.getAdapter() != null && roomGrid.getAdapter().getCount() > 0);
        // The loop has no bound: the room must be in the grid, or getItem runs past the end and
        // the test fails.
        for (int i = 0; ; i++) {
            if (apartId.equals(((QueryRoomListResult.ApartmentListBean) roomGrid.getAdapter().getItem(i)).getApartId())) {
                roomGrid.performItemClick(null, i, 0);
                // start takes the intent the room click started and builds the room hub from it.
                return start(rooms, DeviceActivity.class);
            }
        }
    }

    /**
     * The tenant list's first row once the room hub has drawn it: the bind row for a room without
     * a lock, else the lock panel with the lock's version (its details have arrived).
     */
    private static View lockRow(Activity hub, boolean bound) {
        ListView list = hub.findViewById(R.id.list_tenement);
        AppHarness.waitFor("lock panel", () -> {
            // The row is rebuilt with getView on each poll because the adapter's data changes as
            // replies arrive; a bound panel also waits until tv_version no longer shows its
            // placeholder.
            View row = list == null || list.getAdapter() == null ? null : list.getAdapter().getView(0, null, list);
            return row != null && (bound ? row.findViewById(R.id.lay_bind).getVisibility() == View.VISIBLE
                    && !((TextView) row.findViewById(R.id.tv_version)).getText().toString().contains("- - - -")
                    : row.findViewById(R.id.lay_not_bind).getVisibility() == View.VISIBLE);
        });
        // A fresh row is returned so the caller's clicks reach a view drawn from the current data.
        return list.getAdapter().getView(0, null, list);
    }

    private static Activity bindRow(ActivityController<DeviceActivity> hub) {
        // lay_to_bind starts BindLockActivity, which the caller then builds with start.
        lockRow(hub.get(), false).findViewById(R.id.lay_to_bind).performClick();
        return hub.get();
    }

    /** Clicks the view of the renter's row (its card number or its change-room button). */
    private static Activity renterRow(ActivityController<DeviceActivity> hub, String name, int id) {
        lockRow(hub.get(), true);
        ListView list = hub.get().findViewById(R.id.list_tenement);
        // the renters come apart from the lock panel: wait for the row, within the adapter's count
        View[] found = new View[1];
        AppHarness.waitFor("renter " + name, () -> {
            // Row 0 is the lock panel, so renters start at 1; the count is read again on each poll
            // as renters arrive.
            for (int i = 1; i < list.getAdapter().getCount(); i++) {
                View row = RoomHubJobsTest.row(list, i);
                if (name.equals(RoomHubJobsTest.text(row, R.id.tv_name))) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        // id picks the part of the row to click: lay_cardnum opens the card screen and
        // tv_changeroom the change-room screen.
        found[0].findViewById(id).performClick();
        return hub.get();
    }

    /** The change-lock item of the settings grid, and its confirm. */
    private static Activity changeLockItem(ActivityController<MenuItemActivity> menu) {
        GridView items = menu.get().findViewById(R.id.gv_lock_set);
        // The item is found by its menu name rather than by position, and its confirm dialog is
        // accepted at once.
        for (int i = 0; ; i++) {
            if (menu.get().getString(R.string.str_change_lock).equals(
                    ((braneto.com.sighome.sigsteward.model.entity.MenuItem) items.getAdapter().getItem(i)).menuName)) {
                items.performItemClick(null, i, 0);
                click(R.id.btn_pos);
                return menu.get();
            }
        }
    }

    /** Starts what the activity started last (its settings icon clicked first when it is the room hub). */
    private static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) {
        // The settings icon is only clicked once the lock panel is bound, when the test requires
        // it to be visible.
        if (from instanceof DeviceActivity && type == MenuItemActivity.class) {
            lockRow(from, true);
            assertEquals(View.VISIBLE, from.findViewById(R.id.image_setting).getVisibility());
            from.findViewById(R.id.image_setting).performClick();
        }
        // Fails unless the last started screen is of the type asked for.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Picks the lock from the bind screen's list of the operator's unbound locks. */
    private static void pickLock(BindLockActivity bind, String deviceId) {
        ListView locks = bind.findViewById(R.id.list_lock);
        // At least five unbound locks must be listed before the search, so the wanted one has
        // arrived.
        AppHarness.waitFor("unbound locks", () -> locks.getAdapter() != null && locks.getAdapter().getCount() >= 5);
        for (int i = 0; ; i++) {
            if (deviceId.equals(((UnBindLocksResult.JsonDataBean) locks.getAdapter().getItem(i)).getDeviceID())) {
                locks.performItemClick(null, i, 0);
                return;
            }
        }
    }

    /** The scan screen the bind screen's scan item opens. */
    private static ActivityController<CaptureActivity> openScanner(Activity bind) {
        // The scan action is fired through the toolbar menu, as a tap on its item would.
        toolbar(bind).getMenu().performIdentifierAction(R.id.action_scan, 0);
        return start(bind, CaptureActivity.class);
    }

    /** The scan screen with the code entered, its result handed back to the bind screen. */
    private static void scan(BindLockActivity bind, String code) {
        CaptureActivity capture = openScanner(bind).get();
        View root = capture.getWindow().getDecorView();
        // The scan screen builds its entry row in code without ids, so the field is found by type
        // and the button by its text.
        find(root, EditText.class).setText(code);
        clickText(root, "确定");
        // The screen must have finished after setting its result; receiveResult then hands the
        // code and result code to the bind screen.
        assertTrue(capture.isFinishing());
        shadowOf(bind).receiveResult(capture.getIntent(), shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        AppHarness.idle();
    }

    private static void submit(Activity screen) {
        // Idling first lets pending main-thread work finish; idling after runs what the submit
        // posts.
        AppHarness.idle();
        toolbar(screen).getMenu().performIdentifierAction(R.id.action_submit, 0);
        AppHarness.idle();
    }

    /** Opens a picker of the change-room screen and picks the row. */
    private static void pick(Activity screen, int row, int position) {
        screen.findViewById(row).performClick();
        pickNext(position);
    }

    /** Picks the row of the picker that shows next (the one before closes on its pick). */
    private static void pickNext(int position) {
        // The latest popup is the picker; it can open after a reply arrives, so it is waited for.
        AppHarness.waitFor("picker", () -> popup() != null && popup().isShowing());
        ((ListView) popup().getContentView().findViewById(R.id.list)).performItemClick(null, position, 0);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static Toolbar toolbar(Activity screen) {
        return find((ViewGroup) screen.getWindow().getDecorView(), Toolbar.class);
    }

    private static <V extends View> V find(View view, Class<V> type) {
        // A depth-first search that returns the first view of the type, the root included, or null
        // if there is none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickText(View root, String text) {
        java.util.ArrayList<View> views = new java.util.ArrayList<>();
        // findViewsWithText matches text that contains the string, ignoring case, and the first
        // such view is clicked.
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
    }

    private static void click(int id) {
        // Clicks a view in the latest dialog, then runs the looper so the click's effects are in
        // place.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        AppHarness.idle();
    }

    private static void waitDialog(String msg) {
        AppHarness.waitFor(msg, () -> {
            TextView text = ShadowDialog.getLatestDialog() == null ? null
                    : (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg);
            // The dialog must still be showing; a closed dialog with the same text does not count.
            return text != null && ShadowDialog.getLatestDialog().isShowing() && msg.equals(text.getText().toString());
        });
    }

    private static String prompt() {
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_simplehud_message);
        // Null when the latest dialog has no tv_simplehud_message view.
        return text == null ? null : text.getText().toString();
    }

    private static String cellText(AdapterView<?> grid, int position) {
        // Reads tv_value from a freshly built cell of the grid.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.tv_value)).getText().toString();
    }

    private String field(String table, String key, String value, String field) {
        // Reads one field from the first server row whose key column equals the value.
        return CloudServer.str(app.server.first(table, key, value), field);
    }

    private boolean logged(String path) {
        synchronized (app.server) {
            // endsWith lets callers pass only the end of a logged path, such as its cmdid query.
            return app.server.log.stream().anyMatch(entry -> entry[0].endsWith(path));
        }
    }
}
