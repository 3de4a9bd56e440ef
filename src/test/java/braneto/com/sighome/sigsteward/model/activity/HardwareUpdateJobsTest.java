/*
 * Robolectric tests drive UpdateHardwareVersionActivity against the AppHarness cloud server and a
 * LockPeer that plays lock L3X30. Each test gets a freshly started and logged-in harness, and a
 * peer built on the server's devices table. The open helper passes the lock's mac, a firmware URL
 * on that server, the target version and the lock's device row. The first test checks the full
 * run: a download, the bytes reaching the lock and an OTA record on the server. The other two
 * cover leaving mid-download, a lock without OTA and a lock out of reach. dialogShows is static so
 * InspectionJobsTest can reuse it.
 */
package braneto.com.sighome.sigsteward.model.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import braneto.com.sighome.sigsteward.AppHarness;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.utils.SdCardUtil;
import cloud.CloudServer;
import lockpeer.LockPeer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** M11: lock firmware over BluetoothService (cmdid 12, cancel 13) with the Quintic OTA stand-in and the lock peer. */
@RunWith(RobolectricTestRunner.class)
public class HardwareUpdateJobsTest {

    /**
     * JUnit makes a new instance for each test, so every test starts from its own harness and
     * server tables.
     */
    private final AppHarness app = new AppHarness();
    private LockPeer peer;
    private LockPeer.Lock lock;

    @Before
    public void setUp() throws Exception {
        app.start();
        app.login();
        // The peer reads the same devices table the app fetches, so lock flags set on `lock` match
        // rows the server serves.
        peer = LockPeer.start(app.server.table("devices"));
        lock = peer.lock("L3X30");
    }

    @After
    public void tearDown() {
        // Stops in the reverse order of setUp, so the peer is gone before the server it reads
        // from.
        peer.stop();
        app.stop();
    }

    private UpdateHardwareVersionActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateHardwareVersionActivity.class);
        intent.putExtra("mac", "c0:00:00:00:30:01");
        intent.putExtra("url", app.server.url() + "firmware/SL3D30_1.00.11.bin");
        intent.putExtra("version", "SL3D30-1.00.11");
        // The lock's server row is parsed with Gson into a DevicesBean, so the screen receives
        // exactly the record the server holds for L3X30.
        intent.putExtra("extra_gateban", new Gson().fromJson(app.server.first("devices", "deviceid", "L3X30"), DevicesListResult.DevicesBean.class));
        // setup() runs create, start and resume, so the update is already under way when open
        // returns.
        return Robolectric.buildActivity(UpdateHardwareVersionActivity.class, intent).setup().get();
    }

    /**
     * True only when the latest dialog exists, is showing and has a txt_msg view whose text equals
     * the given string; a missing dialog or view yields false rather than an exception.
     */
    static boolean dialogShows(String text) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.txt_msg) != null && text.equals(AppHarness.dialogText(R.id.txt_msg));
    }

    @Test
    public void downloadsAndSendsTheFirmwareToTheLock() throws Exception {
        UpdateHardwareVersionActivity update = open();
        // One OTA record on the server marks the end of the run, so the assertions below wait for
        // it first.
        AppHarness.waitFor("upgrade result", () -> app.server.table("otaRecords").size() == 1);
        assertEquals(update.getString(R.string.str_ota_upgrade_success), AppHarness.dialogText(R.id.txt_msg));
        assertEquals(100, ((ProgressBar) update.findViewById(R.id.progress_updating)).getProgress());
        // The downloaded file on the data home is compared byte for byte with what the peer
        // collected, so a partial send fails the assertion.
        byte[] file = Files.readAllBytes(Paths.get(SdCardUtil.getDataHome() + "DOWNLOAD/hardware_version.bin"));
        assertTrue(file.length > 0);
        assertArrayEquals(file, lock.firmware.toByteArray());
        // The success run must leave status "3" on its record; the out-of-reach case below asserts
        // the opposite.
        assertEquals("3", CloudServer.str(app.server.table("otaRecords").get(0).getAsJsonObject(), "status"));
        assertEquals("SL3D30-1.00.11", CloudServer.str(app.server.first("devices", "deviceid", "L3X30"), "version"));
    }

    @Test
    public void leavingDuringTheDownloadSendsNothingToTheLock() {
        // the file comes only once the user has left
        CountDownLatch left = new CountDownLatch(1);
        // Keeps the normal firmware handler so the wrapper below can hand the request on once the
        // latch opens.
        CloudServer.Endpoint file = app.server.endpoint("firmware/SL3D30_1.00.11.bin");
        // The server thread blocks in this handler until the test counts down, so no file bytes
        // can arrive before the user leaves; an interruption is rethrown as the IOException the
        // handler may throw.
        app.server.on("firmware/SL3D30_1.00.11.bin", (request, exchange) -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            return file.handle(request, exchange);
        });
        UpdateHardwareVersionActivity update = open();
        // Back is pressed before the latch is released, which is what makes the download finish
        // only after leaving.
        update.onBackPressed();
        left.countDown();
        // waitFor on a wall-clock deadline serves as a 3000 ms pause, giving the released download
        // time to complete.
        long end = System.currentTimeMillis() + 3000;
        AppHarness.waitFor("the download's time", () -> System.currentTimeMillis() > end);
        // The downloading label is still shown, so the screen never moved on to the sending step.
        assertEquals(View.VISIBLE, update.findViewById(R.id.tv_downloading).getVisibility());
        assertEquals(0, lock.firmware.size());
    }

    @Test
    public void lockWithoutOtaAndLockOutOfReachAreReported() {
        lock.ota = false;
        // With ota off the first screen must report that the lock has no OTA support.
        UpdateHardwareVersionActivity update = open();
        AppHarness.waitFor("not supported", () -> dialogShows(update.getString(R.string.str_ota_nosupport)));

        lock.ota = true;
        lock.inReach = false;
        // A second screen with OTA back on, but the lock unreachable, so the peer only sees a
        // search.
        UpdateHardwareVersionActivity again = open();
        AppHarness.waitFor("lock searched", () -> peer.scanning());
        // Advances the main looper 11 simulated seconds so any delayed step that ends the search
        // gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        AppHarness.waitFor("send error", () -> dialogShows(again.getString(R.string.str_send_error)));
        AppHarness.waitFor("search cancelled", () -> !peer.scanning());

        // Cancel must finish the screen without any bytes having reached the lock.
        again.findViewById(R.id.btn_cancel_update).performClick();
        assertTrue(again.isFinishing());
        assertEquals(0, lock.firmware.size());
        // Passes when there is no OTA record, or when the first record's status is not the success
        // value "3".
        assertFalse(app.server.table("otaRecords").size() > 0 && "3".equals(CloudServer.str(app.server.table("otaRecords").get(0).getAsJsonObject(), "status")));
    }
}
