/*
 * Drives the code-key share list and share screens under Robolectric against the AppHarness server
 * and a LockPeer standing in for the BLE lock L3X30. Each test checks that a change lands both in
 * the lock's code map and in the server's codeKeys table. setUp starts and logs in the app before
 * starting the peer on the server's devices table, and tearDown stops them in the reverse order.
 * The helpers open the list and wait for its three rows, delete a row through its confirm dialog,
 * and open the share screen with its fields filled. The tests then wait on broadcasts, peer state
 * and server rows instead of sleeping for a fixed time.
 */
package braneto.com.sighome.sigsteward.model.activitysetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.google.gson.Gson;

import java.time.Duration;

import braneto.com.sighome.sigsteward.AppHarness;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.tools.WholeEditText;
import cloud.CloudServer;
import lockpeer.LockPeer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** C8: code keys shared over BluetoothService (cmdid 10 and 4) against the BLE lock peer. */
@RunWith(RobolectricTestRunner.class)
public class CodeKeyJobsTest {

    /**
     * A fresh harness for each test, since JUnit builds a new instance per test method.
     */
    private final AppHarness app = new AppHarness();
    private LockPeer peer;
    private LockPeer.Lock lock;

    @Before
    public void setUp() throws Exception {
        app.start();
        app.login();
        // The peer reads the server's devices table so that it answers as the lock the server
        // lists.
        peer = LockPeer.start(app.server.table("devices"));
        lock = peer.lock("L3X30");
        // Codes 1 and 2 match the server's seed, so deleting the first row succeeds on the lock.
        // The second test removes code 1 here to make the lock refuse the delete.
        lock.codes.put(1, "135790");
        lock.codes.put(2, "246802");
    }

    @After
    public void tearDown() {
        peer.stop();
        app.stop();
    }

    private CodeKeyShareListActivity openList() {
        Intent intent = new Intent();
        // The device travels as the server's own JSON row, read by Gson into a DevicesBean under
        // "extra_gateban", so the screen sees what the server holds.
        intent.putExtra("extra_gateban", new Gson().fromJson(app.server.first("devices", "deviceid", "L3X30"), DevicesListResult.DevicesBean.class));
        CodeKeyShareListActivity list = Robolectric.buildActivity(CodeKeyShareListActivity.class,
                intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), CodeKeyShareListActivity.class)).setup().get();
        ListView rows = list.findViewById(R.id.time_list);
        // the lock's codes on the server: 1 and 2 (seed-ble.json), then 301 (seed-keys.json)
        AppHarness.waitFor("code list", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        return list;
    }

    /**
     * Clicks the cancel button on a newly built view of the row at position, then the positive
     * button of the newest dialog. Position 0 is code 1 in the list order that openList waits for.
     */
    private static void delete(CodeKeyShareListActivity list, int position) {
        ListView rows = list.findViewById(R.id.time_list);
        rows.getAdapter().getView(position, null, rows).findViewById(R.id.btn_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
    }

    private CodeKeyShareActivity share(CodeKeyShareListActivity list, String phone, String code) {
        // Drains the activities started so far, so that the wait below picks up the share screen
        // and not an earlier start. The empty body is all the loop needs.
        while (shadowOf(list).getNextStartedActivity() != null) {
            // the permission request BaseActivity makes
        }
        ((android.support.v7.widget.Toolbar) list.findViewById(R.id.lay_toolbar)).getMenu().performIdentifierAction(R.id.action_add_code, 0);
        CodeKeyShareActivity share = AppHarness.waitNext(list, CodeKeyShareActivity.class);
        ((WholeEditText) share.findViewById(R.id.wet_user)).setText(phone);
        ((WholeEditText) share.findViewById(R.id.wet_name)).setText("赵六");
        ((WholeEditText) share.findViewById(R.id.wet_pass)).setText(code);
        return share;
    }

    /** How many times BluetoothService has told a searched lock's address (cmdid 10). */
    private static long found() {
        // Counts every broadcast with this action since the app started. Callers take a count
        // before sharing and wait for it to grow, so a search from earlier cannot satisfy the
        // wait.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "sigsteward_gateban_get_mac_action".equals(i.getAction())).count();
    }

    @Test
    public void listAddDeleteAndClearCodesOnTheLock() {
        CodeKeyShareListActivity list = openList();

        // Deleting row 0 removes code 1. The lock is left with key set [2], and the server with
        // two of its three rows.
        delete(list, 0);
        AppHarness.waitFor("deleted", () -> ((ListView) list.findViewById(R.id.time_list)).getAdapter().getCount() == 2);
        assertEquals("[2]", lock.codes.keySet().toString());
        assertEquals(2, app.server.where("codeKeys", "deviceid", "L3X30").size());

        long searched = found();
        CodeKeyShareActivity share = share(list, "13900000004", "864213");
        // Waits for a new address broadcast and for the peer to stop scanning, so the confirm
        // press writes to a lock that has been found.
        AppHarness.waitFor("lock found", () -> found() > searched && !peer.scanning());
        share.findViewById(R.id.btn_sure).performClick();
        // numbered after the lock's highest code (301)
        AppHarness.waitFor("code on the lock", () -> "864213".equals(lock.codes.get(302)));
        // The server marks the row is_success "1" only after the lock accepts the write, with
        // code_id 302.
        AppHarness.waitFor("confirmed", () -> "1".equals(CloudServer.str(app.server.first("codeKeys", "phone", "13900000004"), "is_success")));
        assertEquals("302", CloudServer.str(app.server.first("codeKeys", "phone", "13900000004"), "code_id"));

        long searchedAgain = found();
        // Sharing to this phone string makes the lock drop every code instead of adding one, as
        // the empty code map checks.
        CodeKeyShareActivity clear = share(list, "*123888#", "111111");
        AppHarness.waitFor("lock found", () -> found() > searchedAgain && !peer.scanning());
        clear.findViewById(R.id.btn_sure).performClick();
        AppHarness.waitFor("cleared", () -> "清除所有钥匙成功".equals(AppHarness.latestToast()));
        assertTrue(lock.codes.isEmpty());
    }

    @Test
    public void lockErrorKeepsTheCodeAndOutOfReachRollsTheShareBack() {
        CodeKeyShareListActivity list = openList();
        // The lock loses code 1 while the server still lists it. The lock refuses the delete, the
        // failure toast shows, and the server keeps all three rows.
        lock.codes.remove(1);
        delete(list, 0);
        AppHarness.waitFor("delete refused", () -> list.getString(R.string.str_delete_codekey_failed).equals(AppHarness.latestToast()));
        assertEquals(3, app.server.where("codeKeys", "deviceid", "L3X30").size());

        // With the lock out of reach, the share screen shows its hint dialog. Pressing confirm
        // anyway adds the server row first, and the rollback later removes it.
        lock.inReach = false;
        CodeKeyShareActivity share = share(list, "13900000004", "864213");
        AppHarness.waitFor("not found", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(share.getString(R.string.str_share_codekey_hint), AppHarness.dialogText(R.id.txt_msg));
        share.findViewById(R.id.btn_sure).performClick();
        AppHarness.waitFor("code added on the server", () -> app.server.first("codeKeys", "phone", "13900000004") != null);
        // Moves the main looper 11 seconds forward so the share's wait for the lock runs out. That
        // ends in the server row being removed and the out-of-time toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        AppHarness.waitFor("rolled back", () -> app.server.first("codeKeys", "phone", "13900000004") == null);
        assertEquals(share.getString(R.string.str_show_codekey_outtime), AppHarness.latestToast());
    }
}
