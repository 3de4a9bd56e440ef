/*
 * Exercises the key settings screens through KeysRun, which starts the app fixture, opens room
 * hubs, reads server rows and reads the credentials SIGLockApi holds per lock MAC. The tests cover
 * writing a room's IC cards in one batch and clearing a lock's cards, and changing Bluetooth key
 * grants on a BLE lock and a net lock. They also cover sharing time-limited codes, including a
 * duplicate phone and an out-of-reach rollback, codes on a 4X lock and a net lock, one-time codes,
 * and changing a code's end time. Each test reaches its screen by clicking through hubs and menus,
 * then checks the server row and the lock's held credential, or the logged command ids. setUp
 * starts the run and tearDown stops it.
 */
package braneto.com.sighome.sigsteward.model.activitysetting;

import static braneto.com.sighome.sigsteward.model.activity.KeysRun.minutesFromNow;
import static braneto.com.sighome.sigsteward.model.activity.KeysRun.pick;
import static braneto.com.sighome.sigsteward.model.activity.KeysRun.str;
import static braneto.com.sighome.sigsteward.model.activity.KeysRun.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Collections;

import braneto.com.sighome.sigsteward.AppHarness;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.model.activity.KeysRun;
import braneto.com.sighome.sigsteward.model.activity.MenuItemActivity;
import braneto.com.sighome.sigsteward.model.activity.ShareAllActivity;
import braneto.com.sighome.sigsteward.model.fragment.OnceKeyFragment;
import braneto.com.sighome.sigsteward.model.router.DeviceActivity;
import braneto.com.sighomesdk.SIGLockApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Key settings screens: jobs C5, C7, C9, C10. */
@RunWith(RobolectricTestRunner.class)
public class KeySettingsJobsTest {

    /**
     * One KeysRun per test instance, so rows and lock state never carry over between tests.
     */
    private final KeysRun run = new KeysRun();

    @Before
    public void setUp() throws Exception {
        run.start();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Latest toast text. Checks on the success prompts use KeysRun.prompt instead.
     */
    private static String toast() {
        return AppHarness.latestToast();
    }

    /**
     * Goes from the hub's settings icon to MenuItemActivity and clicks grid item 0, which must
     * stay the card entry for the NfcListActivity to open.
     */
    private static NfcListActivity cardBatch(DeviceActivity hub) {
        hub.findViewById(R.id.image_setting).performClick();
        MenuItemActivity menu = AppHarness.next(hub, MenuItemActivity.class);
        KeysRun.click((AdapterView<?>) menu.findViewById(R.id.gv_lock_set), 0);
        return AppHarness.next(menu, NfcListActivity.class);
    }

    @Test
    public void roomCardsAreWrittenToTheLockInOneBatchOrCleared() {
        NfcListActivity batch = cardBatch(run.room("101"));
        ListView cards = batch.findViewById(R.id.lv_nfc);
        // Room 101 has exactly one card, T1, on the server.
        AppHarness.waitFor("card list", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 1);
        shadowOf(batch).clickMenuItem(R.id.action_scan);
        // Accepts the batch confirmation with its positive button. The clear below also names the
        // question it expects.
        KeysRun.answer(null, R.id.btn_pos);
        AppHarness.waitFor("batch", () -> "批量配卡成功".equals(KeysRun.prompt()));
        // The icStatus row for card T1 turns is_success "1" once the lock has taken the batch.
        assertEquals("1", str(run.row("icStatus", "cardid", "T1"), "is_success"));
        assertEquals(Collections.singleton("A1B2C3D4"), SIGLockApi.held(run.mac("L3X30"), "card").keySet());
        // valid for the renter's contract
        assertArrayEquals(new long[]{1700000000L, 4102444800L}, SIGLockApi.held(run.mac("L3X30"), "card").get("A1B2C3D4"));

        // a new Bluetooth lock is cleared, then given the (empty) list
        String mac = run.mac("L4X41");
        // A card is placed on L4X41 before the screen opens, so the clear has something to remove
        // even though room 103 lists no cards.
        SIGLockApi.placeCredential(mac, "card", "9", "DEADBEEF", "", 0, 0);
        NfcListActivity empty = cardBatch(run.room("103"));
        AppHarness.waitFor("no cards", () -> empty.findViewById(R.id.lv_nfc).getVisibility() == View.GONE
                && empty.findViewById(R.id.lay_nodevice).getVisibility() == View.VISIBLE);
        shadowOf(empty).clickMenuItem(R.id.action_clear);
        KeysRun.answer("确认清空IC卡信息吗？", R.id.btn_pos);
        AppHarness.waitFor("cleared", () -> "清空IC卡数据成功!".equals(KeysRun.prompt()));
        assertTrue(SIGLockApi.held(mac, "card").isEmpty());
    }

    @Test
    public void keyGrantsOfARoomListAndChangeByTheLockKind() {
        // Runs the same change on the BLE lock L3X30 and the net lock NET01. Each needs a rooms
        // row (keyed deviceId) and a devices row (keyed deviceid).
        for (String deviceid : new String[]{"L3X30", "NET01"}) {
            Gson gson = new Gson();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareListActivity.class)
                    .putExtra("room", gson.fromJson(run.row("rooms", "deviceId", deviceid), QueryRoomListResult.ApartmentListBean.class))
                    .putExtra("extra_gateban", gson.fromJson(run.row("devices", "deviceid", deviceid), DevicesListResult.DevicesBean.class));
            ShareListActivity list = Robolectric.buildActivity(ShareListActivity.class, intent).setup().get();
            ListView keys = list.findViewById(R.id.share_list);
            // Each lock has exactly one grant in its list.
            AppHarness.waitFor("grants", () -> keys.getAdapter() != null && keys.getAdapter().getCount() == 1);
            KeysRun.click(keys, 0);
            ModifyKeyActivity modify = AppHarness.next(list, ModifyKeyActivity.class);
            // Pressing modify before anything changes only shows the unchanged-time toast and
            // sends nothing.
            modify.findViewById(R.id.btn_modify).performClick();
            assertEquals("时间未修改", toast());
            type(modify, R.id.et_name, "长租客");
            // Ninety days in minutes is 90 × 24 × 60 = 129600.
            long end = minutesFromNow(90 * 24 * 60);
            pick(modify.findViewById(R.id.lay_end), end);
            modify.findViewById(R.id.btn_modify).performClick();
            AppHarness.waitFor("changed", () -> "蓝牙钥匙修改成功".equals(KeysRun.prompt()));
            JsonObject key = run.row("bleKeys", "deviceid", deviceid);
            assertEquals("长租客", str(key, "name"));
            // The server stores the new end as a string equal to the value given to pick.
            assertEquals(String.valueOf(end), str(key.getAsJsonObject("valid_time"), "end_time"));
        }
        // Both command ids must appear in the log across the two runs.
        assertTrue(run.logged("cmdid=5359") && run.logged("cmdid=3018"));
    }

    /**
     * Opens ShareTemporaryKeyActivity from the share-code entry on the hub's lock row.
     */
    private ShareTemporaryKeyActivity codes(DeviceActivity hub) {
        KeysRun.lockRow(hub).findViewById(R.id.lay_share_code).performClick();
        return AppHarness.next(hub, ShareTemporaryKeyActivity.class);
    }

    /**
     * Fills phone, name and code, then presses send. An empty code is typed as is.
     */
    private static void timeLimited(ShareTemporaryKeyActivity share, String phone, String name, String code) {
        type(share, R.id.wet_user, phone);
        type(share, R.id.wet_name, name);
        type(share, R.id.wet_code, code);
        share.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void timeLimitedCodeOnACodeLockIsWrittenOnceOrRolledBack() {
        DeviceActivity hub = run.room("101");
        ShareTemporaryKeyActivity share = codes(hub);
        // A five-digit code is rejected by a toast before any request is made.
        timeLimited(share, "13900000007", "周七", "12345");
        assertEquals("请输入6位数字密码", toast());
        timeLimited(share, "13900000007", "周七", "123456");
        AppHarness.waitFor("shared", () -> "密码分享成功".equals(KeysRun.prompt())
                && "123456".equals(str(run.row("codeKeys", "phone", "13900000007"), "digital_code")));
        JsonObject code = run.row("codeKeys", "phone", "13900000007");
        String mac = run.mac("L3X30");
        // The lock holds the code under the code_id that the server assigned.
        assertTrue(SIGLockApi.held(mac, "code").containsKey(str(code, "code_id")));

        // The same phone again, on a new share screen, gets command 5374 logged and the
        // already-shared answer.
        timeLimited(codes(hub), "13900000007", "周七", "654321");
        AppHarness.waitFor("already shared", () -> run.logged("cmdid=5374") && KeysRun.answerable("您已经给该号码分享过钥匙,无法再次分享"));

        // With L3X30 out of reach, the share is rolled back: 5375 is logged, the not-found toast
        // shows, and no server row is left for the phone.
        SIGLockApi.setLockInReach(mac, false);
        timeLimited(codes(hub), "13900000008", "吴八", "112233");
        KeysRun.waitLong("rollback", () -> run.logged("cmdid=5375"));
        assertEquals("未找到门锁，请确保在门锁周围", toast());
        assertNull(run.row("codeKeys", "phone", "13900000008"));
    }

    @Test
    public void timeLimitedCodeOn4XLockNeedsAUserAndOnANetLockTheServerMakesIt() {
        // In room 102 on L4X11, the code row carries the userid of the lockUsers row for the same
        // phone, and the lock holds that code_id.
        timeLimited(codes(run.room("102")), "13900000007", "周七", "246810");
        AppHarness.waitFor("shared", () -> "密码分享成功".equals(KeysRun.prompt()));
        JsonObject code = run.row("codeKeys", "phone", "13900000007");
        assertEquals(str(run.row("lockUsers", "phone", "13900000007"), "userid"), str(code, "userid"));
        assertTrue(SIGLockApi.held(run.mac("L4X11"), "code").containsKey(str(code, "code_id")));

        // An empty code on NET01 brings a confirm dialog, and after it the server makes a
        // six-digit code itself.
        timeLimited(codes(run.room("204")), "13900000008", "吴八", "");
        KeysRun.answer("尚未创建网络码，是否继续分享？", R.id.btn_pos);
        AppHarness.waitFor("net code", () -> "密码分享成功".equals(KeysRun.prompt()));
        JsonObject net = run.row("codeKeys", "deviceid", "NET01");
        assertTrue(str(net, "digital_code").matches("[0-9]{6}"));
    }

    @Test
    public void oneTimeCodeCarriesItsCodeAndEnd() {
        ShareTemporaryKeyActivity share = codes(run.room("101"));
        share.findViewById(R.id.btn_once).performClick();
        AppHarness.idle();
        View once = null;
        // Keeps the view of the last OnceKeyFragment found. With none, once stays null and the
        // typing fails.
        for (Fragment f : share.getFragmentManager().getFragments()) {
            once = f instanceof OnceKeyFragment ? f.getView() : once;
        }
        type(once, R.id.wet_user, "13900000008");
        type(once, R.id.wet_name, "访客");
        type(once, R.id.wet_code, "975310");
        once.findViewById(R.id.btn_send).performClick();
        AppHarness.waitFor("one-time code", () -> "单次密码生成成功".equals(KeysRun.prompt()));
        JsonObject code = run.row("onceCodes", "code", "975310");
        JsonObject valid = code.getAsJsonObject("valid_time");
        // The one-time code lasts exactly 3600 seconds from begin to end.
        assertEquals(3600, Long.parseLong(str(valid, "end_time")) - Long.parseLong(str(valid, "begin_time")));
    }

    @Test
    public void codeValidityChangesOnTheLockThenTheServer() {
        ShareAllActivity all = KeysRun.records(run.room("101"));
        // the lock's codes: 1 and 2 (seed-ble.json), then 301 (seed-keys.json)
        KeysRun.click(KeysRun.tab(all, 1, 3), 2);
        // Row 2 of the tab is code 301 in the order noted above.
        ModifyTemporaryCodeActivity modify = AppHarness.next(all, ModifyTemporaryCodeActivity.class);
        long end = minutesFromNow(10 * 24 * 60);
        pick(modify.findViewById(R.id.layout_end), end);
        modify.findViewById(R.id.btn_send).performClick();
        AppHarness.waitFor("lock then server", () -> String.valueOf(end).equals(
                str(run.row("codeKeys", "code_id", "301").getAsJsonObject("valid_time"), "end_time")));
        // Index 1 of the lock's held array is the end time, which must equal the value picked.
        assertEquals(end, SIGLockApi.held(run.mac("L3X30"), "code").get("301")[1]);

        // Room 102's L4X11 shows one code on this tab, 302, and the same change must reach it and
        // the server.
        ShareAllActivity x4 = KeysRun.records(run.room("102"));
        KeysRun.click(KeysRun.tab(x4, 1, 1), 0);
        ModifyTemporaryCodeActivity again = AppHarness.next(x4, ModifyTemporaryCodeActivity.class);
        pick(again.findViewById(R.id.layout_end), end);
        again.findViewById(R.id.btn_send).performClick();
        AppHarness.waitFor("4X lock then server", () -> String.valueOf(end).equals(
                str(run.row("codeKeys", "code_id", "302").getAsJsonObject("valid_time"), "end_time")));
        assertEquals(end, SIGLockApi.held(run.mac("L4X11"), "code").get("302")[1]);
    }
}
