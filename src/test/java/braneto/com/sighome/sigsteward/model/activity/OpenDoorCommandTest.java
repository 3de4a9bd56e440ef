package braneto.com.sighome.sigsteward.model.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import braneto.com.sighome.sigsteward.AppHarness;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DownBluetoothKeysResult;
import braneto.com.sighome.sigsteward.service.BluetoothService;
import cloud.CloudServer;
import lockpeer.LockPeer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * BluetoothService cmdid 3 with the extras RoomDetailActivity.openDoor puts, against the lock peer.
 * The lock and its key are in BaseApplication's maps as the room screens leave them after loading
 * (DeviceDetailsPresenterImpl, RoomDetailActivity.notifyBlekey).
 */
@RunWith(RobolectricTestRunner.class)
public class OpenDoorCommandTest {

    private final AppHarness app = new AppHarness();
    private LockPeer peer;
    private Intent answer;

    @Before
    public void setUp() throws Exception {
        app.start();
        app.login();
        peer = LockPeer.start(app.server.table("devices"));
        // the phone plays the app's sounds (the open-door tone)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answer = intent;
            }
        }, new IntentFilter("sigsteward_gateban_open_status_action"));
    }

    @After
    public void tearDown() {
        peer.stop();
        app.stop();
    }

    /** Open records the server held before the door was opened (the seed has some): the new one comes after them. */
    private int recordsBefore;

    private void open(String deviceid) {
        recordsBefore = app.server.table("openRecords").size();
        JsonObject d = app.server.first("devices", "deviceid", deviceid);
        DevicesListResult.DevicesBean device = new Gson().fromJson(d, DevicesListResult.DevicesBean.class);
        device.setAuthority("0");
        BaseApplication.mAllDeviceMap.put(device.getMac(), device);
        JsonObject key = new JsonObject();
        key.addProperty("deviceid", deviceid);
        JsonObject keys = new JsonObject();
        keys.addProperty("ble_key_id", "BK-" + deviceid);
        keys.addProperty("ble_key", CloudServer.str(d, "bleKey"));
        keys.addProperty("aes_key", CloudServer.str(d, "aesKey"));
        JsonObject valid = new JsonObject();
        valid.addProperty("begin_time", "0");
        valid.addProperty("end_time", "0");
        keys.add("valid_time", valid);
        key.add("keys", keys);
        DownBluetoothKeysResult.KeyListBean bean = new Gson().fromJson(key, DownBluetoothKeysResult.KeyListBean.class);
        BaseApplication.mBLueKeysMap.put(deviceid, bean);

        Intent intent = new Intent();
        intent.setClass(RuntimeEnvironment.getApplication(), BluetoothService.class);
        intent.putExtra("cmdid", 3);
        intent.putExtra("key", bean.getKeys().getBle_key());
        intent.putExtra("keyid", bean.getKeys().getBle_key_id());
        intent.putExtra("deviceid", deviceid);
        intent.putExtra("name", "101");
        intent.putExtra("mac", device.getMac());
        intent.putExtra("sn", deviceid);
        intent.putExtra("aeskey", bean.getKeys().getAes_key());
        RuntimeEnvironment.getApplication().startService(intent);
        AppHarness.waitFor("open result", () -> answer != null);
        AppHarness.waitFor("open record", () -> app.server.table("openRecords").size() == recordsBefore + 1);
    }

    @Test
    public void opensTheDoorAndUploadsTheRecord() {
        open("L3X30");
        assertTrue(answer.getBooleanExtra("extra_gateban_status", false));
        assertEquals("90", answer.getStringExtra("elec"));
        assertEquals(1, peer.lock("L3X30").opened);
        JsonObject record = app.server.table("openRecords").get(recordsBefore).getAsJsonObject();
        assertEquals("1", CloudServer.str(record, "success"));
        assertEquals("BK-L3X30", CloudServer.str(record, "ble_key_id"));
        AppHarness.waitFor("open records read from the lock", () -> peer.lock("L3X30").records.isEmpty());
    }

    @Test
    public void aLockHoldingAnotherKeyRefuses() {
        peer.lock("L4X11").bleKey = "K4X11BLEKEY00002";
        open("L4X11");
        assertFalse(answer.getBooleanExtra("extra_gateban_status", true));
        assertEquals(LockPeer.KEY_MISMATCH, answer.getIntExtra("extra_status", 0));
        assertEquals(0, peer.lock("L4X11").opened);
        assertEquals("0", CloudServer.str(app.server.table("openRecords").get(recordsBefore).getAsJsonObject(), "success"));
        AppHarness.waitFor("reset dialog", () -> HardwareUpdateJobsTest.dialogShows("该锁已经复位，如想正常使用，请先解绑再绑定！"));
    }
}
