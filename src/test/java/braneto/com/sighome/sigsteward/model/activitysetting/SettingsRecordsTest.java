/*
 * Covers three settings screens under Robolectric with AppHarness and SIGLockApi: the signal
 * threshold, the paged open-record list with a sync from the lock, and a retry of a failed record
 * read. The record tests reach room 101's lock through helpers on SettingsJobsTest. They count the
 * server's openRecords rows for L3X30 while SIGLockApi adds records at the lock. setUp starts the
 * app and tearDown stops it.
 */
package braneto.com.sighome.sigsteward.model.activitysetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;

import braneto.com.sighome.sigsteward.AppHarness;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.model.activity.MenuItemActivity;
import braneto.com.sighome.sigsteward.model.activity.SettingsJobsTest;
import braneto.com.sighome.sigsteward.model.activity.SynRecActivity;
import braneto.com.sighomesdk.SIGLockApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsRecordsTest {

    /**
     * Room 101's lock as SIGLockApi addresses it. Records opened here appear on the server under
     * L3X30.
     */
    private static final String MAC_101 = "c0:00:00:00:30:01";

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
    public void theSignalThresholdIsSetOnTheSdkAndKept() {
        // Built without an intent, since the threshold screen needs no device.
        RssiActivity rssi = Robolectric.buildActivity(RssiActivity.class).setup().get();
        ((SeekBar) rssi.findViewById(R.id.sb_rssi)).setProgress(45);
        AppHarness.idle();
        // Seek-bar progress 45 is expected to reach the SDK as -55.
        assertEquals(-55, SIGLockApi.getInstance().getRssi());
        // A second screen must read the kept value back as progress 45.
        RssiActivity again = Robolectric.buildActivity(RssiActivity.class).setup().get();
        assertEquals(45, ((SeekBar) again.findViewById(R.id.sb_rssi)).getProgress());
    }

    @Test
    public void openRecordsComePageByPageAndTheLocksOwnAreSyncedIn() {
        // The Way helper yields room 101's MenuItemActivity, and the click opens its open-record
        // entry.
        MenuItemActivity hub = new SettingsJobsTest.Way(app).hub("101");
        SettingsJobsTest.click(hub, "开门记录");
        OpenRecordActivity records = AppHarness.waitNext(hub, OpenRecordActivity.class);
        ListView list = (ListView) records.findViewById(R.id.lv_warnlist);
        // The first page shows 10 record rows. Clicking the last adapter position loads the next
        // page, for 12 in all. A further click only brings the no-more toast.
        AppHarness.waitFor("first page", () -> records(list) == 10);
        list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
        AppHarness.waitFor("second page", () -> records(list) == 12);
        list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
        AppHarness.waitFor("no more", () -> "没有更多的开门记录".equals(AppHarness.latestToast()));

        // Two opens at the lock, then a sync, bring the server to 14 rows (12 + 2).
        SIGLockApi.openAtLock(MAC_101, "2");
        SIGLockApi.openAtLock(MAC_101, "5");
        Toolbar bar = (Toolbar) records.findViewById(R.id.lay_toolbar);
        bar.getMenu().performIdentifierAction(R.id.action_syn_rec, 0);
        AppHarness.waitFor("synced", () -> "同步记录成功".equals(SettingsJobsTest.shownText(R.id.tv_simplehud_message)));
        assertEquals(14, app.server.where("openRecords", "deviceid", "L3X30").size());
        // the lock's two records are the newest
        AppHarness.waitFor("reloaded", () -> records(list) == 10
                && (firstStatus(list).startsWith("IC卡开门") || firstStatus(list).startsWith("密码开门")));
    }

    @Test
    public void aFailedReadFromTheLockCanBeTriedAgain() {
        // OpenRecordActivity opens this screen on BluetoothService's record-read failure, which the
        // app never sends (OpenAction reads the records silently): started as it would start it
        app.login();
        // Passes the server's L3X30 row, as OpenRecordActivity would.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SynRecActivity.class).putExtra("extra_gateban",
                new Gson().fromJson(app.server.first("devices", "deviceid", "L3X30"), DevicesListResult.DevicesBean.class));
        SynRecActivity fetch = Robolectric.buildActivity(SynRecActivity.class, intent).setup().get();
        // The lock goes out of reach and 5 seconds pass, so the search fails and the not-found
        // message shows.
        SIGLockApi.setLockInReach(MAC_101, false);
        fetch.findViewById(R.id.btn_get).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals("未找到门锁，请确保在门锁周围", SettingsJobsTest.shownText(R.id.tv_simplehud_message));
        SIGLockApi.setLockInReach(MAC_101, true);
        // One new record at the lock. The retry brings the server to 13 rows (12 + 1) and the
        // screen finishes.
        SIGLockApi.openAtLock(MAC_101, "3");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        fetch.findViewById(R.id.btn_get).performClick();
        AppHarness.waitFor("fetched", () -> "同步记录成功".equals(SettingsJobsTest.shownText(R.id.tv_simplehud_message)));
        assertEquals(13, app.server.where("openRecords", "deviceid", "L3X30").size());
        AppHarness.waitFor("closed", fetch::isFinishing);
    }

    /** The record rows the list shows (day headers and the footer left out). */
    private static int records(ListView list) {
        // Counts adapter positions of view type 0. Every other type is a day header or the footer.
        int n = 0;
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            n += list.getAdapter().getItemViewType(i) == 0 ? 1 : 0;
        }
        return n;
    }

    /**
     * Status text of the first type-0 row, or "" when the list has none.
     */
    private static String firstStatus(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == 0) {
                return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_status)).getText().toString();
            }
        }
        return "";
    }
}
