/*
 * Robolectric tests walk the inspection flow and check the upload of readings that could not be
 * sent. openInspection logs in and opens the first village and the room chooser's inspection menu.
 * It then picks the first entry of both popup lists and waits for the four rooms. The test starts
 * a run against LockPeer, then checks the rooms marked done, the battery written to the server,
 * the sync records and the locally stored failed reading. It then taps the drag view to reach
 * UpdateInspectionAction and uploads that stored reading. The helpers menu, pick, checked and tap
 * stand in for user gestures and list inspection.
 */
package braneto.com.sighome.sigsteward.model.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.AppHarness;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.utils.OperateDataBase;
import cloud.CloudServer;
import lockpeer.LockPeer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** R4: inspection over BluetoothService (cmdid 34) against the lock peer, and the upload of stored readings. */
@RunWith(RobolectricTestRunner.class)
public class InspectionJobsTest {

    private final AppHarness app = new AppHarness();
    private LockPeer peer;

    @Before
    public void setUp() throws Exception {
        app.start();
        // Unlike the firmware test, setUp does not log in; openInspection does that as its first
        // step.
        peer = LockPeer.start(app.server.table("devices"));
    }

    @After
    public void tearDown() {
        peer.stop();
        app.stop();
    }

    /**
     * performIdentifierAction runs the same handling as choosing the item from the toolbar menu.
     */
    private static void menu(android.app.Activity activity, int item) {
        ((Toolbar) activity.findViewById(R.id.lay_toolbar)).getMenu().performIdentifierAction(item, 0);
    }

    /**
     * Works on whatever popup window opened last, so callers must first wait for the right popup
     * to be showing; the position doubles as the item id.
     */
    private static void pick(int list, int position) {
        ListView view = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(list);
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
    }

    private InspectionActivity openInspection() {
        ApartmentActivity villages = app.login();
        GridView grid = villages.findViewById(R.id.grid);
        // The village grid fills asynchronously; two villages are expected before the first is
        // clicked.
        AppHarness.waitFor("villages", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ChooseRoomActivity rooms = AppHarness.waitNext(villages, ChooseRoomActivity.class);
        // Drains every queued started-activity intent so the following waitNext looks only at what
        // the inspection menu starts.
        while (shadowOf(rooms).getNextStartedActivity() != null) {
            // the permission request BaseActivity makes
        }
        menu(rooms, R.id.action_inspection);
        InspectionActivity inspection = AppHarness.waitNext(rooms, InspectionActivity.class);
        AppHarness.waitFor("buildings", () -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()
                // the inspection screen's own picker, not the room list's
                && shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getContext() == inspection);
        // The left list's first entry is picked before the right list's, and the room list is then
        // expected to hold four rooms.
        pick(R.id.pop_listview_left, 0);
        pick(R.id.pop_listview_right, 0);
        ListView list = inspection.findViewById(R.id.lv_room);
        AppHarness.waitFor("rooms", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        return inspection;
    }

    /**
     * Inflates each row afresh with a null convertView and counts rows whose cb_select is visible,
     * which is how a finished room shows.
     */
    private static int checked(ListView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getView(i, null, list).findViewById(R.id.cb_select).getVisibility() == View.VISIBLE) {
                n++;
            }
        }
        return n;
    }

    /**
     * Sends a down and an up event at (5, 5) with the same timestamp, so the drag view's own touch
     * handling sees a tap rather than a click call.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void inspectsTheFloorsLocksAndUploadsTheStoredReadingLater() {
        // the server holds 103's lock as unbound while the run uploads, so that reading is stored
        app.server.first("devices", "deviceid", "L4X41").addProperty("unbound", "1");
        // The peer reports battery 42 for L3X30, which the run must copy to the server's device
        // row.
        peer.lock("L3X30").battery = 42;
        InspectionActivity inspection = openInspection();
        ListView list = inspection.findViewById(R.id.lv_room);

        menu(inspection, R.id.action_start);
        // The run is done when the floor-complete dialog for building 1, floor 1 shows.
        AppHarness.waitFor("run done", () -> HardwareUpdateJobsTest.dialogShows("1号楼1层巡检完毕"));
        assertEquals(4, checked(list));
        assertEquals("42", CloudServer.str(app.server.first("devices", "deviceid", "L3X30"), "battery"));
        // Three sync records reach the server and one reading, L4X41's, is kept locally under cmd
        // "5458"; together that accounts for all four rooms.
        assertEquals(3, app.server.table("syncRecords").size());
        assertEquals(1, OperateDataBase.getIntance().queryFailedMessageByCmd("5458").size());

        // The server accepts L4X41 again, so the later upload of the stored reading can succeed.
        app.server.first("devices", "deviceid", "L4X41").remove("unbound");
        tap(inspection.findViewById(R.id.dragview));
        UpdateInspectionAction upload = AppHarness.waitNext(inspection, UpdateInspectionAction.class);
        TextView shown = upload.findViewById(R.id.tv_show);
        // The upload screen counts one pending reading from the local store.
        assertEquals("您有1条巡检记录未上传", shown.getText().toString());
        upload.findViewById(R.id.btn_update).performClick();
        AppHarness.waitFor("uploaded", () -> "上传完毕,成功1条，失败0条".equals(shown.getText().toString()));
        // The uploaded reading becomes the fourth sync record (index 3) and carries L4X41's device
        // id.
        assertEquals("L4X41", CloudServer.str(app.server.table("syncRecords").get(3).getAsJsonObject(), "deviceid"));
        assertEquals(0, OperateDataBase.getIntance().queryFailedMessageByCmd("5458").size());
    }
}
