/*
 * Robolectric tests of the app's start path: the consent dialog and the splash checks on
 * WelcomeActivity, login and its input checks, the server and address choosers, the villages grid
 * with refresh and logout, and the web-page screens. Each test starts a fresh AppHarness; the
 * server's request log, read through paths, shows which requests were made and in what order, and
 * server tables show what was stored. splashToLogin and fill drive the way from the splash into
 * login. pull fakes a refresh gesture, and title and loaded read the web screens' title and loaded
 * address.
 */
package braneto.com.sighome.sigsteward.model.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import braneto.com.sighome.sigsteward.AppHarness;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.LoginActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AppManager;
import braneto.com.sighome.sigsteward.common.IConfig;
import braneto.com.sighome.sigsteward.tools.WholeEditText;
import cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;

/** The splash, log in, server choice, address chooser, villages and the web pages. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * A new harness for every test instance, so server tables and logs start from the same seed in
     * each test.
     */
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
    public void agreeIsRememberedAndTheSplashChecksVersionAndStartPageOnTheWayToLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The first launch shows the consent dialog with this title, both links in its message and
        // a decline button.
        assertEquals("温馨提示", AppHarness.dialogText(R.id.txt_title));
        assertTrue(AppHarness.dialogText(R.id.txt_msg).contains("《用户协议》和《隐私政策》"));
        assertEquals("暂不使用", AppHarness.dialogText(R.id.btn_neg));
        // Agreeing with btn_pos lets the splash go on to login.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        AppHarness.waitNext(welcome, LoginActivity.class);
        // The splash finishes once login has started.
        assertTrue(welcome.isFinishing());
        AppHarness.waitFor("start page request", () -> paths().contains("cmdid=5431"));
        // The request with cmdid=5111, the version check, is logged before the start-page request
        // with cmdid=5431.
        assertTrue(paths().indexOf("cmdid=5111") < paths().indexOf("cmdid=5431"));
        // the start page that fits the screen: its image fetched into the disk cache, its answer kept
        String page = app.server.url() + "startpage?id=1";
        // The start page's image is fetched into the image loader's disk cache under its URL.
        AppHarness.waitFor("start page image", () -> ImageLoader.getInstance().getDiskCache().get(page).exists());
        assertTrue(welcome.getSharedPreferences("startPic", Context.MODE_PRIVATE).getString("startPic", "").contains("startpage?id"));
        // Agreeing is stored as true under "privacy", which the next launch reads.
        assertTrue(welcome.getSharedPreferences("privacy", Context.MODE_PRIVATE).getBoolean("privacy", false));

        // the next launch remembers the consent: no dialog, straight on to login
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Still only one dialog shown in this test, so the second launch skipped the consent.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AppHarness.waitNext(again, LoginActivity.class);
    }

    @Test
    public void declineClosesEveryActivityAndAsksAgainNextTime() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // btn_neg declines the consent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        // Runs the tasks posted by declining before the checks below.
        AppHarness.idle();
        assertTrue(welcome.isFinishing());
        // With no current activity left in AppManager, every activity has been closed.
        assertNull(AppManager.getAppManager().currentActivity());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // Declining sends no request at all.
        assertTrue(paths().isEmpty());
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Declining was not remembered, so the next launch shows the consent again, making two
        // dialogs shown.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void whileTheVersionCheckIsSlowTheCountdownShowsAndSkipOpensLoginOnce() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        // The version check's handler holds its answer for up to five seconds, or until the latch
        // is released, keeping the splash waiting.
        app.server.on("cmdid=5111", (req, ex) -> {
            try {
                answer.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return CloudServer.ok();
        });
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = controller.get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        TextView jump = welcome.findViewById(R.id.tv_jump);
        // While the answer is held, the skip button counts down and shows "2s跳过".
        AppHarness.waitFor("countdown", () -> "2s跳过".equals(jump.getText().toString()));
        assertEquals(View.VISIBLE, jump.getVisibility());
        jump.performClick();
        AppHarness.waitNext(welcome, LoginActivity.class);
        assertTrue(welcome.isFinishing());
        // The splash is destroyed before the held answer is released.
        controller.pause().stop().destroy();

        // the late answer of the version check opens no second login screen
        answer.countDown();
        long end = SystemClock.uptimeMillis() + 500;
        // Waits 500 ms of uptime so a late answer would have had time to start a screen.
        AppHarness.waitFor("late version answer", () -> SystemClock.uptimeMillis() > end);
        // No second login screen was started.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void logInStoresTheSessionAndRegistersThePushToken() {
        app.login();
        BaseApplication base = BaseApplication.getInstance();
        // The server's session row is found by the session id the app stored.
        JsonObject session = app.server.first("sessions", "sessionid", base.getSessionId());
        assertEquals("1001", CloudServer.str(session, "operId"));
        assertEquals(CloudServer.str(session, "cloudSessionId"), base.getCloudSessionId());
        assertEquals("13800000001", base.getPreferenceConfig().getString("phoneNum", ""));
        assertEquals("王管家", base.getPreferenceConfig().getString("userName", ""));
        String token = base.getAlias();
        // The push token is registered after login, so the test waits until the session row holds
        // the app's alias.
        AppHarness.waitFor("push token on the server", () -> token.equals(CloudServer.str(session, "token")));
        // a phone without Bluetooth
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        base.getPreferenceConfig().setString("PushToken", "");
        // Without Bluetooth support and with no stored PushToken, getAlias still gives a
        // 32-character value.
        assertEquals(32, base.getAlias().length());
    }

    @Test
    public void loginRefusesBadInputAndShowsTheServersMessage() {
        LoginActivity login = splashToLogin().get();
        // A seven-digit phone number is refused on the device with a toast.
        fill(login, "1380000", AppHarness.PASSWORD);
        assertEquals("请输入正确的手机号", AppHarness.latestToast());
        fill(login, AppHarness.PHONE, "");
        assertEquals("用户名或密码不能为空", AppHarness.latestToast());
        // Neither refused input sends a login request.
        assertFalse(paths().contains("login"));

        fill(login, AppHarness.PHONE, "wrong-password");
        // A wrong password reaches the server, and the server's own message is shown as a toast.
        AppHarness.waitFor("server's answer", () -> "密码错误".equals(AppHarness.latestToast()));
        // The server is stopped, so the next login fails at the network level.
        app.stop();
        fill(login, AppHarness.PHONE, AppHarness.PASSWORD);
        AppHarness.waitFor("network error", () -> "网络异常，请检查网络连接".equals(AppHarness.latestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // After the failed attempts no screen is started and the session id stays empty.
        assertTrue(BaseApplication.getInstance().getSessionId().isEmpty());
    }

    @Test
    public void chooseAServerSavesItAndTheLoginThatFollowsGoesThere() throws Exception {
        CloudServer chosen = new CloudServer();
        // A second server is started on its own port.
        String port = String.valueOf(chosen.start());
        JsonObject backup = app.server.table("servers").get(1).getAsJsonObject();
        // The second row of the servers table is pointed at that port, so choosing it sends later
        // requests there.
        backup.addProperty("app_port", port);
        backup.addProperty("saas_app_port", port);
        ActivityController<LoginActivity> controller = splashToLogin();
        LoginActivity login = controller.get();
        login.findViewById(R.id.tv_server_choose).performClick();
        ChooseServerActivity chooser = AppHarness.next(login, ChooseServerActivity.class);
        ListView list = chooser.findViewById(R.id.lv_address);
        // The wait holds until the chooser has loaded both server rows from the server.
        AppHarness.waitFor("server list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("备用服务器", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_name)).getText().toString());
        // Picks the second row, 备用服务器, before confirming.
        list.performItemClick(list.getChildAt(1), 1, 1);
        chooser.findViewById(R.id.btn_sure).performClick();
        assertTrue(chooser.isFinishing());

        IConfig config = BaseApplication.getInstance().getCurrentConfig();
        assertEquals("备用服务器", config.getString("server_name", ""));
        assertEquals("http://127.0.0.1", config.getString("sams_address", ""));
        // The chosen row's address and port are stored in the current config.
        assertEquals(port, config.getString("contral_port", ""));
        // Pausing and resuming login makes it read the stored choice into its server label.
        controller.pause().resume();
        assertEquals("备用服务器", ((TextView) login.findViewById(R.id.tv_server_choose)).getText().toString());
        app.loginWith(login, AppHarness.PHONE, AppHarness.PASSWORD);
        // The session and its push token are found on the chosen server.
        JsonObject session = chosen.first("sessions", "sessionid", BaseApplication.getInstance().getSessionId());
        AppHarness.waitFor("push token on the chosen server", () -> CloudServer.str(session, "token") != null);
        // The original server's log has no login request, so login went only to the chosen server.
        assertFalse(paths().contains("login"));
        chosen.stop();
    }

    @Test
    public void bothFieldsEmptyOpenTheAddressChooser() {
        LoginActivity login = splashToLogin().get();
        // With both fields empty, the login button opens the address chooser instead of logging
        // in.
        fill(login, "", "");
        AddressChooseActivity chooser = AppHarness.next(login, AddressChooseActivity.class);
        ListView list = chooser.findViewById(R.id.lv_address);
        AppHarness.waitFor("address list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Picking the first row selects 本地服务器 and closes the chooser without logging in.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(chooser.isFinishing());
        assertEquals("本地服务器", BaseApplication.getInstance().getCurrentConfig().getString("server_name", ""));
        assertFalse(paths().contains("login"));
    }

    @Test
    public void villagesGridRefreshesAndLogoutReturnsToLogin() {
        ApartmentActivity villages = app.login();
        GridView grid = villages.findViewById(R.id.grid);
        AppHarness.waitFor("village grid", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // The first of the two seeded villages is 阳光公寓.
        assertEquals("阳光公寓", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_menu)).getText().toString());

        JsonObject village = new JsonObject();
        village.addProperty("villageId", "V3");
        village.addProperty("villageName", "新城花园");
        village.addProperty("villageType", "1");
        // A third village is added to the server table; the grid only shows it after a refresh.
        app.server.table("villages").add(village);
        // pull fakes the pull-down gesture on the refresh layout.
        pull(villages.findViewById(R.id.swipe_refresh_layout));
        AppHarness.waitFor("refreshed grid", () -> grid.getAdapter().getCount() == 3);

        villages.findViewById(R.id.tv_logout).performClick();
        assertEquals("确定退出吗?", AppHarness.dialogText(R.id.txt_msg));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        Intent intent = shadowOf(villages).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Logout starts login with FLAG_ACTIVITY_CLEAR_TASK set, so no earlier screen stays behind
        // it.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(villages.isFinishing());
    }

    @Test
    public void webPagesLoadTheirAddresses() throws Exception {
        // the privacy link of the consent dialog: the page bundled in the assets
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg);
        // The consent message carries two clickable spans: index 0 opens the user agreement and
        // index 1 the privacy policy.
        ClickableSpan[] links = ((Spanned) msg.getText()).getSpans(0, msg.length(), ClickableSpan.class);
        links[1].onClick(msg);
        PrivacyPolicyActivity privacy = AppHarness.next(welcome, PrivacyPolicyActivity.class);
        assertEquals("《隐私政策》", title(privacy));
        // The privacy page is loaded from the app's bundled assets.
        assertEquals("file:///android_asset/privacy.html", loaded(privacy, R.id.wv_policy));
        try (InputStream page = privacy.getAssets().open("privacy.html")) {
            // The bundled page's text must contain 隐私政策.
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("隐私政策"));
        }
        // the user agreement link of the consent dialog: its address
        links[0].onClick(msg);
        PrivacyPolicyActivity agreement = AppHarness.next(welcome, PrivacyPolicyActivity.class);
        assertEquals("《用户协议》", title(agreement));
        // The user agreement loads the address kept in the string resource str_url_agreement.
        assertEquals(welcome.getString(R.string.str_url_agreement), loaded(agreement, R.id.wv_policy));

        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
        assertEquals("常见问题", title(faq));
        // The FAQ screen loads the address kept in str_url_faq.
        assertEquals(faq.getString(R.string.str_url_faq), loaded(faq, R.id.wv_faq));

        String ad = app.server.url() + "ad/p.html?id=42";
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class,
                new Intent().putExtra("url", ad)).setup().get();
        assertEquals(ad, loaded(web, R.id.wv_faq));
        AppHarness.waitFor("ad click report", () -> app.server.first("adClicks", "url", ad) != null);
        // Opening the page reports a click to the server, stored in adClicks with position "0".
        assertEquals("0", CloudServer.str(app.server.first("adClicks", "url", ad), "position"));
    }

    // ---- helpers ----

    private List<String> paths() {
        // Gives the path field of each logged request in log order.
        List<String> paths = new ArrayList<>();
        // The log is copied while the test holds the server object's lock, and callers get a
        // snapshot that later requests do not change.
        synchronized (app.server) {
            for (String[] entry : app.server.log) {
                paths.add(entry[0]);
            }
        }
        return paths;
    }

    /** From the launcher through the consent to the login screen, whose lifecycle the test drives. */
    private ActivityController<LoginActivity> splashToLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        Intent[] started = new Intent[1];
        // The started login intent is captured so the test can build login itself and drive its
        // lifecycle.
        AppHarness.waitFor("login", () -> (started[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(LoginActivity.class, started[0]).setup();
    }

    private static void fill(LoginActivity login, String phone, String password) {
        ((WholeEditText) login.findViewById(R.id.wet_user)).setText(phone);
        ((WholeEditText) login.findViewById(R.id.wet_pass)).setText(password);
        // Sets both fields and presses login; any checks or requests follow from that single
        // click.
        login.findViewById(R.id.btn_login).performClick();
    }

    /** A finger pulling the layout down far enough to refresh. */
    private static void pull(View layout) {
        // 200 dp converted to pixels: at density 1, far is 200 and the y values run 10, 60, 210,
        // 210.
        float far = 200 * layout.getResources().getDisplayMetrics().density;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {10, 60, 10 + far, 10 + far};
        for (int i = 0; i < actions.length; i++) {
            // Events 50 ms apart at x 50; the first move starts the drag and the second pulls far
            // down.
            MotionEvent event = MotionEvent.obtain(0, i * 50, actions[i], 50, ys[i], 0);
            layout.dispatchTouchEvent(event);
            // Each obtained event is recycled after it has been dispatched.
            event.recycle();
        }
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    private static String loaded(Activity activity, int webViewId) {
        // The last address the WebView's shadow was asked to load; no page is actually fetched.
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
    }
}
