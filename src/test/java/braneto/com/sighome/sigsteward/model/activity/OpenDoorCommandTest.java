package braneto.com.sighome.sigsteward.model.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import braneto.com.sighome.sigsteward.AppHarness;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.model.router.RoomHubJobsTest;
import cloud.CloudServer;
import lockpeer.LockPeer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The room detail screen's open button (D3): BluetoothService cmdid 3 against the lock peer, and the
 * record uploaded. No screen opens RoomDetailActivity, so it starts from its Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenDoorCommandTest {

    private final AppHarness app = new AppHarness();
    private LockPeer peer;

    @Before
    public void setUp() throws Exception {
        app.start();
        app.login();
        peer = LockPeer.start(app.server.table("devices"));
        // the phone plays the app's sounds (the open-door tone)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() {
        peer.stop();
        app.stop();
    }

    /** Open records the server held before the door was opened (the seed has some): the new one comes after them. */
    private int recordsBefore;

    /** Opens the room's detail screen, waits for its lock and keys, and taps the lock row's open button. */
    private ListView open(String apartId, String name, String deviceid) {
        QueryRoomListResult.ApartmentListBean room = new QueryRoomListResult.ApartmentListBean();
        room.setApartId(apartId);
        room.setApartName(name);
        room.setBind("1");
        room.setDeviceId(deviceid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomDetailActivity.class).putExtra("room", room);
        RoomDetailActivity detail = Robolectric.buildActivity(RoomDetailActivity.class, intent).setup().get();
        ListView list = RoomHubJobsTest.lockShown(app, detail, deviceid, true);
        recordsBefore = app.server.table("openRecords").size();
        RoomHubJobsTest.row(list, 0).findViewById(R.id.tv_open).performClick();
        AppHarness.waitFor("open record", () -> app.server.table("openRecords").size() == recordsBefore + 1);
        return list;
    }

    @Test
    public void opensTheDoorAndUploadsTheRecord() {
        ListView list = open("R101", "101", "L3X30");
        assertEquals(1, peer.lock("L3X30").opened);
        JsonObject record = app.server.table("openRecords").get(recordsBefore).getAsJsonObject();
        assertEquals("1", CloudServer.str(record, "success"));
        assertEquals("L3X30-1001", CloudServer.str(record, "ble_key_id"));
        AppHarness.waitFor("opened icon", () -> {
            android.graphics.drawable.Drawable icon = ((ImageView) RoomHubJobsTest.row(list, 0).findViewById(R.id.iv_blue_open)).getDrawable();
            return icon != null && shadowOf(icon).getCreatedFromResId() == R.mipmap.icon_opened;
        });
        AppHarness.waitFor("open records read from the lock", () -> peer.lock("L3X30").records.isEmpty());
    }

    @Test
    public void aLockHoldingAnotherKeyRefuses() {
        peer.lock("L4X11").bleKey = "K4X11BLEKEY00002";
        open("R102", "102", "L4X11");
        assertEquals(0, peer.lock("L4X11").opened);
        assertEquals("0", CloudServer.str(app.server.table("openRecords").get(recordsBefore).getAsJsonObject(), "success"));
        AppHarness.waitFor("reset dialog", () -> HardwareUpdateJobsTest.dialogShows("该锁已经复位，如想正常使用，请先解绑再绑定！"));
    }
}
