package braneto.com.sighome.sigsteward.model.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.AppHarness;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult.DevicesBean;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult.ApartmentListBean;
import braneto.com.sighome.sigsteward.model.entity.MenuItem;
import braneto.com.sighome.sigsteward.model.router.DeviceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private final AppHarness app = new AppHarness();

    @Before
    public void setUp() throws Exception {
        BaseApplication.mBLueKeysMap.clear();
        app.start();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void theHubShowsTheItemsOfTheLocksModelAndAnItemOpensItsScreen() {
        Way way = new Way(app);
        MenuItemActivity hub = way.hub("101");
        List<String> items = names(hub);
        assertTrue(items.contains("常开时间"));
        assertFalse(items.contains("同步时间"));
        assertEquals(8, items.size());

        hub = way.hub("202");
        items = names(hub);
        assertTrue(items.contains("同步时间"));
        assertFalse(items.contains("常开时间"));

        click(hub, "省电模式设置");
        Intent started = shadowOf(hub).getNextStartedActivity();
        assertEquals(SavingModeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("L6X", ((DevicesBean) started.getSerializableExtra("extra_gateban")).getDeviceid());
    }

    // ---------------------------------------------------------------- the way to the hub

    /** From the launcher to a room's lock settings: log in, the first village, the room found by name. */
    public static class Way {
        private final AppHarness app;
        ActivityController<ChooseRoomActivity> rooms;
        ActivityController<DeviceActivity> device;
        ActivityController<MenuItemActivity> hub;

        public Way(AppHarness app) {
            this.app = app;
        }

        public MenuItemActivity hub(String room) {
            if (rooms == null) {
                GridView villages = (GridView) app.login().findViewById(R.id.grid);
                AppHarness.waitFor("villages", () -> villages.getAdapter() != null && villages.getAdapter().getCount() > 0);
                villages.performItemClick(null, 0, 0);
                rooms = open((Activity) villages.getContext(), ChooseRoomActivity.class);
                TextView hint = (TextView) rooms.get().findViewById(R.id.tv_hint);
                AppHarness.waitFor("buildings", () -> "请选择筛选条件".equals(hint.getText().toString()));
            } else {
                back(rooms);
            }
            ChooseRoomActivity list = rooms.get();
            GridView grid = (GridView) list.findViewById(R.id.grid_room);
            Object before = grid.getAdapter();
            ((EditText) list.findViewById(R.id.et_search)).setText(room);
            AppHarness.waitFor("room " + room, () -> grid.getAdapter() != before && grid.getAdapter().getCount() == 1);
            assertEquals(room, ((ApartmentListBean) grid.getAdapter().getItem(0)).getApartName());
            grid.performItemClick(null, 0, 0);
            device = open(list, DeviceActivity.class);
            rooms.pause();
            DeviceActivity owner = device.get();
            String deviceId = ((ApartmentListBean) owner.getIntent().getSerializableExtra("room")).getDeviceId();
            ListView tenants = (ListView) owner.findViewById(R.id.list_tenement);
            AppHarness.waitFor("lock of " + room, () -> tenants.getAdapter() != null
                    && BaseApplication.mBLueKeysMap.containsKey(deviceId));
            owner.findViewById(R.id.image_setting).performClick();
            hub = open(owner, MenuItemActivity.class);
            device.pause();
            return hub.get();
        }

        /** Back to the room list, which loads its rooms again. */
        void back(ActivityController<ChooseRoomActivity> rooms) {
            GridView grid = (GridView) rooms.get().findViewById(R.id.grid_room);
            Object before = grid.getAdapter();
            rooms.resume();
            AppHarness.waitFor("rooms again", () -> grid.getAdapter() != before);
        }
    }

    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The names in the hub's settings grid, as shown. */
    static List<String> names(MenuItemActivity hub) {
        GridView grid = (GridView) hub.findViewById(R.id.gv_lock_set);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((MenuItem) grid.getAdapter().getItem(i)).menuName);
        }
        return names;
    }

    /** Clicks the hub's item (settings or records grid) with that name. */
    public static void click(MenuItemActivity hub, String name) {
        for (int id : new int[]{R.id.gv_lock_set, R.id.gv_lock_records}) {
            GridView grid = (GridView) hub.findViewById(id);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (name.equals(((MenuItem) grid.getAdapter().getItem(i)).menuName)) {
                    grid.performItemClick(null, i, i);
                    return;
                }
            }
        }
        throw new AssertionError("no item " + name);
    }
}
