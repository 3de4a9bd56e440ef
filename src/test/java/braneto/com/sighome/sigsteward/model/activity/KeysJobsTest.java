/*
 * Robolectric tests cover grants made from a room's hub screen: fingerprints, IC and NFC cards,
 * Bluetooth key shares, grant records, deletions and validity changes. KeysRun builds the rooms
 * and the server, and gives access to server rows (row), the request log (logged) and each lock's
 * mac. SIGLockApi.held shows what a simulated lock stores. Tests check that the lock is written
 * before the server and that a failed lock step is undone on the server, logged under its cmdid.
 * Rooms 101 and 102 use Bluetooth locks (L3X30, L4X11); room 204 uses the net lock NET01, whose
 * changes go by cmdid over the network.
 */
package braneto.com.sighome.sigsteward.model.activity;

import static braneto.com.sighome.sigsteward.model.activity.KeysRun.minutesFromNow;
import static braneto.com.sighome.sigsteward.model.activity.KeysRun.pick;
import static braneto.com.sighome.sigsteward.model.activity.KeysRun.text;
import static braneto.com.sighome.sigsteward.model.activity.KeysRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import braneto.com.sighome.sigsteward.AppHarness;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.model.router.DeviceActivity;
import braneto.com.sighome.sigsteward.tools.WholeEditText;
import braneto.com.sighomesdk.SIGLockApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;

/** Keys, codes, cards and fingerprints from a room's hub: jobs C1-C4, C6, C11-C14. */
@RunWith(RobolectricTestRunner.class)
public class KeysJobsTest {

    /**
     * A new KeysRun per test, started in setUp and stopped in tearDown, so rows changed by one
     * test do not leak into another.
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

    /** The phone's contacts: one, 周七, with one number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "display_name", "data1"});
            c.addRow(new Object[]{"7", "周七", "+86 139-0000-0007"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Shorthand for the text of the most recent toast.
     */
    private static String toast() {
        return AppHarness.latestToast();
    }

    @Test
    public void holderFormChecksItsFieldsThenOpensTheSetupScreen() {
        DeviceActivity hub = run.room("102");
        // The fingerprint item on the lock row opens the holder form titled for adding a
        // fingerprint.
        KeysRun.lockRow(hub).findViewById(R.id.lay_set_finger).performClick();
        ShareInfoActivity info = AppHarness.next(hub, ShareInfoActivity.class);
        assertEquals("添加指纹", text(info, R.id.tv_title));
        // Next with an empty form stops at the phone check first.
        info.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入手机号", toast());
        // the phone from a contact
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        info.findViewById(R.id.btn_contract).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returns the contact URI with id 7; the test expects "+86 139-0000-0007" to reach the
        // field as "13900000007", without the country prefix, spaces and dashes.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("13900000007", ((WholeEditText) info.findViewById(R.id.et_phone)).getText());
        // With the phone filled, the next check to fail is the name.
        info.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入姓名", toast());
        type(info, R.id.et_name, "左手食指");
        // A start two days ahead makes the end-before-start check fail.
        pick(info.findViewById(R.id.lay_begin), minutesFromNow(2 * 24 * 60));
        info.findViewById(R.id.btn_next).performClick();
        assertEquals("结束时间必须晚于开始时间和当前时间", toast());
        // Start three hours ago and end one hour ago pass the ordering check but fail the
        // end-after-now check.
        pick(info.findViewById(R.id.lay_begin), minutesFromNow(-180));
        pick(info.findViewById(R.id.lay_end), minutesFromNow(-60));
        info.findViewById(R.id.btn_next).performClick();
        assertEquals("结束时间必须晚于当前时间", toast());
        // An end one hour ahead passes every check, so the form starts FingerSetActivity with that
        // exact end time and finishes itself.
        pick(info.findViewById(R.id.lay_end), minutesFromNow(60));
        info.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(FingerSetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000007", next.getStringExtra("phone"));
        assertEquals(minutesFromNow(60), next.getLongExtra("endtime", 0));
        assertTrue(info.isFinishing());
        // the IC-card item of a 4X lock leads to its card screen
        Intent card = run.holder(hub, R.id.lay_set_iccard, "13900000007", "门卡");
        assertEquals(ICCardActivity.class.getName(), card.getComponent().getClassName());
    }

    @Test
    public void fingerprintIsEnrolledOnTheLockOrRolledBack() {
        DeviceActivity hub = run.room("102");
        FingerSetActivity set = Robolectric.buildActivity(FingerSetActivity.class,
                run.holder(hub, R.id.lay_set_finger, "13900000007", "左手食指")).setup().get();
        set.findViewById(R.id.btn_sure).performClick();
        KeysRun.waitLong("enrolment", () -> "指纹录入成功".equals(text(set, R.id.tv_err_result)));
        JsonObject finger = run.row("fingers", "finger_name", "左手食指");
        // The fingerprint row must carry the userid of the lock user created for the same phone.
        assertEquals(KeysRun.str(run.row("lockUsers", "phone", "13900000007"), "userid"), KeysRun.str(finger, "userid"));
        String mac = run.mac("L4X11");
        assertTrue(SIGLockApi.held(mac, "finger").containsKey(KeysRun.str(finger, "fingerid")));

        // From here the lock is unreachable, so the second enrolment fails at the lock.
        SIGLockApi.setLockInReach(mac, false);
        FingerSetActivity failing = Robolectric.buildActivity(FingerSetActivity.class,
                run.holder(hub, R.id.lay_set_finger, "13900000008", "右手拇指")).setup().get();
        failing.findViewById(R.id.btn_sure).performClick();
        KeysRun.waitLong("failure", () -> "配置失败".equals(text(failing, R.id.tv_err_result)));
        assertEquals("未找到门锁，请确保在门锁周围", text(failing, R.id.tv_err_msg));
        // The failure is undone on the server under cmdid 3026, after which no row for the new
        // finger name remains.
        AppHarness.waitFor("rollback", () -> run.logged("cmdid=3026"));
        assertNull(run.row("fingers", "finger_name", "右手拇指"));
        // The lock is expected to hold two fingerprints after the failed attempt.
        assertEquals(2, SIGLockApi.held(mac, "finger").size());
    }

    @Test
    public void icCardIsWrittenAndItsNumberUploadedOrRolledBack() {
        DeviceActivity hub = run.room("102");
        ICCardActivity set = Robolectric.buildActivity(ICCardActivity.class,
                run.holder(hub, R.id.lay_set_iccard, "13900000007", "周七的卡")).setup().get();
        set.findViewById(R.id.btn_sure).performClick();
        KeysRun.waitLong("card", () -> "IC卡配置成功".equals(text(set, R.id.tv_err_result)));
        String number = KeysRun.str(run.row("icCards", "card_name", "周七的卡"), "card_num");
        // A successful write stores an eight-character card number on the server, and the lock
        // holds a card under that number.
        assertEquals(8, number.length());
        String mac = run.mac("L4X11");
        assertTrue(SIGLockApi.held(mac, "card").containsKey(number));

        SIGLockApi.setLockInReach(mac, false);
        ICCardActivity failing = Robolectric.buildActivity(ICCardActivity.class,
                run.holder(hub, R.id.lay_set_iccard, "13900000008", "吴八的卡")).setup().get();
        failing.findViewById(R.id.btn_sure).performClick();
        KeysRun.waitLong("failure", () -> "配置失败".equals(text(failing, R.id.tv_err_result)));
        // The card rollback is logged under cmdid 3024 instead of the fingerprint's 3026.
        AppHarness.waitFor("rollback", () -> run.logged("cmdid=3024"));
        assertNull(run.row("icCards", "card_name", "吴八的卡"));
    }

    @Test
    public void nfcCardIsReadAfterNfcIsTurnedOnThenWrittenToTheLock() {
        // The phone reports NFC hardware, but the adapter starts disabled so the screen first asks
        // to turn NFC on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication());
        shadowOf(nfc).setEnabled(false);
        DeviceActivity hub = run.room("101");
        ActivityController<NfcSetIccardActivity> controller = Robolectric.buildActivity(NfcSetIccardActivity.class,
                run.holder(hub, R.id.lay_set_iccard, "13900000007", "周七的NFC卡")).setup();
        NfcSetIccardActivity set = controller.get();
        // The positive button of the NFC prompt must lead to the system NFC settings screen.
        KeysRun.answer("请打开NFC！", R.id.btn_pos);
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(set).getNextStartedActivity().getAction());

        shadowOf(nfc).setEnabled(true);
        // The tag id bytes 0x12 0x34 0x56 0x78 are expected to become the card number "12345678",
        // both on the server row and on L3X30.
        byte[] id = {0x12, 0x34, 0x56, 0x78};
        Intent tag = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, Tag.createMockTag(id, new int[0], new Bundle[0], 0L))
                .putExtra(NfcAdapter.EXTRA_ID, id);
        // newIntent hands the tag intent to the running screen as a newly delivered intent.
        controller.newIntent(tag);
        AppHarness.waitFor("card", () -> "IC卡配置成功".equals(text(set, R.id.tv_err_result)));
        JsonObject card = run.row("icCards", "card_name", "周七的NFC卡");
        assertEquals("12345678", KeysRun.str(card, "card_num"));
        assertTrue(SIGLockApi.held(run.mac("L3X30"), "card").containsKey("12345678"));
    }

    @Test
    public void bluetoothKeyIsSharedByTheLockKindButNotToYourself() {
        DeviceActivity hub = run.room("101");
        KeysRun.lockRow(hub).findViewById(R.id.tv_bind_share).performClick();
        ShareKeyActivity share = AppHarness.next(hub, ShareKeyActivity.class);
        // Sharing to the logged-in user's own phone is refused with a toast.
        type(share, R.id.et_phone, AppHarness.PHONE);
        type(share, R.id.et_name, "我");
        share.findViewById(R.id.btn_add).performClick();
        assertEquals("无法给自己分享蓝牙钥匙", toast());
        // An unregistered phone is refused once the server answers.
        type(share, R.id.et_phone, "13900000009");
        share.findViewById(R.id.btn_add).performClick();
        AppHarness.waitFor("refused", () -> "13900000009 未注册，无法分享".equals(toast()));
        type(share, R.id.et_phone, "13900000007");
        share.findViewById(R.id.btn_add).performClick();
        AppHarness.waitFor("shared", () -> "分享成功".equals(KeysRun.prompt()));
        assertEquals("L3X30", KeysRun.str(run.row("bleKeys", "phone", "13900000007"), "deviceid"));
        // the lock's key was issued anew: the server refuses the share with no failed list
        run.row("devices", "deviceid", "L3X30").addProperty("bleKeyId", "L3X30-2");
        type(share, R.id.et_phone, "13900000006");
        share.findViewById(R.id.btn_add).performClick();
        AppHarness.waitFor("refused", () -> "钥匙无效".equals(toast()));

        // Room 204's net lock shares through the network request logged as cmdid 3012, and the key
        // row names NET01.
        DeviceActivity net = run.room("204");
        KeysRun.lockRow(net).findViewById(R.id.tv_bind_share).performClick();
        ShareKeyActivity netShare = AppHarness.next(net, ShareKeyActivity.class);
        type(netShare, R.id.et_phone, "13900000008");
        type(netShare, R.id.et_name, "吴八");
        netShare.findViewById(R.id.btn_add).performClick();
        AppHarness.waitFor("shared on the net lock", () -> run.logged("cmdid=3012") && "分享成功".equals(KeysRun.prompt()));
        assertEquals("NET01", KeysRun.str(run.row("bleKeys", "phone", "13900000008"), "deviceid"));
    }

    @Test
    public void fingerAndCardRecordsWithOnlyAnEndTimeShowIt() {
        // Blanking begin_time on finger 401 and card 501 makes their records show only an end
        // date; tab 3 lists fingerprints and tab 4 IC cards.
        run.row("fingers", "fingerid", "401").getAsJsonObject("valid_time").addProperty("begin_time", "");
        run.row("icCards", "cardid", "501").getAsJsonObject("valid_time").addProperty("begin_time", "");
        ShareAllActivity all = KeysRun.records(run.room("102"));
        assertTrue(((TextView) KeysRun.childAt(KeysRun.tab(all, 3, 1), 0).findViewById(R.id.tv_time)).getText().toString().startsWith("有效期: 至 2"));
        assertTrue(((TextView) KeysRun.childAt(KeysRun.tab(all, 4, 1), 0).findViewById(R.id.tv_time)).getText().toString().startsWith("有效期: 至 2"));
    }

    @Test
    public void grantRecordsListInFiveTabsAndDeletesGoToTheLockThenTheServer() {
        // Each of the five tabs is opened once; tab 0 holds keys and tab 3 fingerprints.
        ShareAllActivity all = KeysRun.records(run.room("102"));
        ListView keys = KeysRun.tab(all, 0, 1);
        KeysRun.tab(all, 1, 1);
        KeysRun.tab(all, 2, 1);
        KeysRun.tab(all, 4, 1);
        ListView fingers = KeysRun.tab(all, 3, 1);
        String mac = run.mac("L4X11");
        KeysRun.childAt(fingers, 0).findViewById(R.id.btn_cancel).performClick();
        KeysRun.answer(null, R.id.btn_pos);
        // Deleting finger 401 removes it from the lock (cmdid 3026 logged), from the list and from
        // the server.
        AppHarness.waitFor("finger deleted", () -> fingers.getAdapter().getCount() == 0 && run.logged("cmdid=3026"));
        assertFalse(SIGLockApi.held(mac, "finger").containsKey("401"));
        assertNull(run.row("fingers", "fingerid", "401"));

        // a key of a 4X lock goes with its user: all the user holds leaves the lock, then the server
        KeysRun.tab(all, 0, 1);
        KeysRun.childAt(keys, 0).findViewById(R.id.btn_cancel).performClick();
        // On a 4X lock a key is deleted by deleting its user (cmdid 3028), which also clears that
        // user's codes and cards from the lock and the server.
        KeysRun.answer("删除钥匙需要靠近门锁操作，确定删除吗？", R.id.btn_pos);
        AppHarness.waitFor("user deleted", () -> run.logged("cmdid=3028") && run.row("bleKeys", "ble_key_id", "202") == null);
        assertTrue(SIGLockApi.held(mac, "code").isEmpty() && SIGLockApi.held(mac, "card").isEmpty());
        assertNull(run.row("icCards", "cardid", "501"));
        assertNull(run.row("codeKeys", "code_id", "302"));
    }

    @Test
    public void fingerprintNameChangesOnTheServerAndValidityThroughTheLockOrTheNet() {
        ShareAllActivity all = KeysRun.records(run.room("102"));
        KeysRun.click(KeysRun.tab(all, 3, 1), 0);
        ModifyFingerTimeActivity modify = AppHarness.next(all, ModifyFingerTimeActivity.class);
        // Sending with nothing changed is refused before any request.
        modify.findViewById(R.id.btn_send).performClick();
        assertEquals("时间未修改", toast());
        // A rename alone goes to the server only; the lock still holds its original end time for
        // 401.
        type(modify, R.id.wet_name, "右手中指");
        modify.findViewById(R.id.btn_send).performClick();
        AppHarness.waitFor("renamed", () -> "右手中指".equals(KeysRun.str(run.row("fingers", "fingerid", "401"), "finger_name")));
        assertEquals("指纹修改成功", KeysRun.prompt());
        String mac = run.mac("L4X11");
        assertEquals(4070908800L, SIGLockApi.held(mac, "finger").get("401")[1]);

        KeysRun.click(KeysRun.tab(all, 3, 1), 0);
        ModifyFingerTimeActivity again = AppHarness.next(all, ModifyFingerTimeActivity.class);
        // A new end time seven days ahead goes to the lock first, then to the server, so both must
        // show the same value.
        long end = minutesFromNow(7 * 24 * 60);
        pick(again.findViewById(R.id.layout_end), end);
        again.findViewById(R.id.btn_send).performClick();
        AppHarness.waitFor("lock then server", () -> String.valueOf(end).equals(
                KeysRun.str(run.row("fingers", "fingerid", "401").getAsJsonObject("valid_time"), "end_time")));
        assertEquals(end, SIGLockApi.held(mac, "finger").get("401")[1]);

        // For the net lock in room 204 the same change goes as cmdid 3032 and updates finger 402.
        ShareAllActivity net = KeysRun.records(run.room("204"));
        KeysRun.click(KeysRun.tab(net, 3, 1), 0);
        ModifyFingerTimeActivity remote = AppHarness.next(net, ModifyFingerTimeActivity.class);
        pick(remote.findViewById(R.id.layout_end), end);
        remote.findViewById(R.id.btn_send).performClick();
        AppHarness.waitFor("remote change", () -> run.logged("cmdid=3032") && String.valueOf(end).equals(
                KeysRun.str(run.row("fingers", "fingerid", "402").getAsJsonObject("valid_time"), "end_time")));
    }

    @Test
    public void icCardValidityChangesThroughTheLockByNumberOrThroughTheNet() {
        ShareAllActivity all = KeysRun.records(run.room("101"));
        KeysRun.click(KeysRun.tab(all, 4, 1), 0);
        ModifyICTimeActivity modify = AppHarness.next(all, ModifyICTimeActivity.class);
        // The card's new end time is written to the lock under its number 11223344, then to the
        // server row for card 502.
        long end = minutesFromNow(3 * 24 * 60);
        pick(modify.findViewById(R.id.layout_end), end);
        modify.findViewById(R.id.btn_send).performClick();
        AppHarness.waitFor("lock then server", () -> String.valueOf(end).equals(
                KeysRun.str(run.row("icCards", "cardid", "502").getAsJsonObject("valid_time"), "end_time")));
        assertEquals(end, SIGLockApi.held(run.mac("L3X30"), "card").get("11223344")[1]);
        assertEquals("IC卡修改成功", KeysRun.prompt());

        // For the net lock a rename and end time go together as cmdid 3031 and update card 503.
        ShareAllActivity net = KeysRun.records(run.room("204"));
        KeysRun.click(KeysRun.tab(net, 4, 1), 0);
        ModifyICTimeActivity remote = AppHarness.next(net, ModifyICTimeActivity.class);
        type(remote, R.id.wet_name, "孙八的新卡");
        pick(remote.findViewById(R.id.layout_end), end);
        remote.findViewById(R.id.btn_send).performClick();
        AppHarness.waitFor("remote change", () -> run.logged("cmdid=3031")
                && "孙八的新卡".equals(KeysRun.str(run.row("icCards", "cardid", "503"), "card_name")));
    }

    @Test
    public void shareCodeScreenStartedDirectlyOnlyAnnouncesTheAdd() {
        // Started without extras, the code screen shows its title and the add button only shows a
        // toast.
        ShareCodeActivity code = Robolectric.buildActivity(ShareCodeActivity.class).setup().get();
        assertEquals("授权数字密码", text(code, R.id.tv_title));
        code.findViewById(R.id.btn_add).performClick();
        assertEquals("添加数字密码", toast());
    }
}
