/*
 * Runs the app's router screens under Robolectric against the harness server and the router's web
 * API, and reads back the server's routers, rooms and terminals tables. joinWifi and leaveWifi
 * fake the phone's network: they mark which router sees the phone and set the Wi-Fi and
 * connectivity shadows. They then broadcast the change, advance the main looper two seconds and
 * wait until the app's router check has answered through the listener registered in setUp.
 * Navigation helpers click through from login to a screen. opened takes the next started activity
 * of a type and builds it, and each built controller is kept so tearDown can destroy it. The waits
 * combine AppHarness.waitFor, the looper clock (tick, tickUntil) and quiet, which notices a pause
 * in server requests.
 */
package braneto.com.sighome.sigsteward.model.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import braneto.com.sighome.sigsteward.AppHarness;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.model.activity.ApartmentActivity;
import braneto.com.sighome.sigsteward.model.activity.ChooseRoomActivity;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.widget.NormalEditText;
import braneto.com.sighome.sigsteward.utils.WifiStateUtil;
import braneto.com.sighome.sigsteward.utils.netstate.WifiNotifyInterface;
import cloud.CloudServer;

/**
 * The gateway router jobs against the server stand-in and the router's web API: a
 * room's router tab, its state, unbind, reboot, WAN and Wi-Fi settings, firmware update, binding a
 * router to a room, a client's apps, the location report and the router Wi-Fi detection.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterJobsTest {

    private final AppHarness app = new AppHarness();
    /** The screens a test opened, destroyed after it so none stays registered with the app. */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /** Counts the answers of the app's router checks, as the screens are told them. */
    private int checks;
    /**
     * Counts every notification, whatever its argument. network compares the count before and
     * after a change to know the app's check has answered.
     */
    private final WifiNotifyInterface checked = isDpi -> checks++;

    @Before
    public void setUp() throws Exception {
        app.start();
        // NET_TYPE is static and outlives any screen, so it is cleared before each test.
        AccessNetSettingActivity.NET_TYPE = "";
        // Registered before leaveWifi, because leaveWifi waits for this counter to rise.
        WifiStateUtil.getInstance().setNotify(checked);
        // Every test starts on the mobile network with no router seeing the phone.
        leaveWifi();
    }

    @After
    public void tearDown() {
        // Destroyed newest first, so a screen opened from another goes before its parent.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that finished itself is already gone
            }
        }
        // The same listener instance is released, so later tests do not count into this one.
        WifiStateUtil.getInstance().releaseNotify(checked);
        app.stop();
    }

    // state polling, clients, deleting an offline client, update check
    @Test
    public void routerTabPollsStateListsClientsDeletesAnOfflineOneAndOffersTheUpdate() {
        DeviceActivity hub = openRouterTab("R101");
        TextView speed = hub.findViewById(R.id.tv_speed);
        SwipeMenuListView list = hub.findViewById(R.id.list_view);
        // Row 0 is the lock and rows 1 and 2 are the router's clients, so the count is 3.
        AppHarness.waitFor("the lock and two clients", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("SIG-R101", text(hub, R.id.router_name));
        // The number and its unit are shown in separate views and are joined here into "200KB/s".
        assertEquals("200KB/s", speed.getText() + text(hub, R.id.tv_speed_unit));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.btn_version).getVisibility());

        // 3145728 is 3 × 1024 × 1024, so after the next poll the number view shows "3".
        router("GW0001").addProperty("speed", "3145728");
        // Advances the clock 8 seconds per step, at most ten times, until the poll has shown the
        // new speed.
        tickUntil("next state poll", 8, () -> "3".equals(speed.getText().toString()));

        // Opens the first swipe-menu item of row 2, the client whose MAC is checked below.
        list.clickMenuItem(2, 0);
        waitPrompt("删除成功");
        assertNull(terminal("3C:28:6D:11:22:02"));
        tickUntil("list without it", 8, () -> list.getAdapter().getCount() == 2);
    }

    // version, address, uptime
    @Test
    public void routerStateShowsVersionAddressAndUptime() {
        RouterStateActivity state = openRouterState();
        AppHarness.waitFor("router info", () -> text(state, R.id.tv_router_version).equals("当前版本：1.1.2T1"));
        assertEquals("IP:100.64.10.101", text(state, R.id.IP));
        assertEquals("MAC:5C:A6:E6:00:01:01", text(state, R.id.MAC));
        // Only the prefix is checked because the uptime grows while the test runs. The full text
        // is the failure message.
        assertTrue(text(state, R.id.working_time), text(state, R.id.working_time).startsWith("正常运行时长：1天0小时"));
    }

    // unbind
    @Test
    public void unbindReleasesTheRouterFromTheRoom() {
        DeviceActivity hub = openRouterTab("R101");
        RouterStateActivity state = openRouterState(hub);
        state.findViewById(R.id.release_bound).performClick();
        // Confirms with the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        waitPrompt("解绑成功");
        // Unbinding empties the router's owner and removes gateWayDeviceId from the room.
        assertEquals("", CloudServer.str(router("GW0001"), "owner"));
        assertFalse(room("R101").has("gateWayDeviceId"));
        assertTrue(hub.isFinishing());
        AppHarness.waitFor("state screen leaves", state::isFinishing);
    }

    // reboot and countdown, ended once the phone is back on the router's Wi-Fi
    @Test
    public void rebootCountsDownUntilThePhoneIsBackOnTheRouter() {
        RouterStateActivity state = openRouterState();
        state.findViewById(R.id.restart_router).performClick();
        RestartRouterActivity restart = opened(RestartRouterActivity.class).get();
        // the phone is on the router's Wi-Fi as the reboot starts, a state Android keeps sticky
        joinWifi("GW0001");
        Context context = RuntimeEnvironment.getApplication();
        // A sticky broadcast is kept by Android, so a receiver the restart screen registers later
        // still learns the phone was on the router.
        context.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo()));
        restart.findViewById(R.id.iv_restart).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        TextView time = restart.findViewById(R.id.tv_restart_time);
        AppHarness.waitFor("countdown", () -> time.getVisibility() == View.VISIBLE && "路由器正在重启，请稍候".equals(text(restart, R.id.tv_restart_hint)));
        // bootedAt is in seconds, so the server must have set it within the last five seconds.
        assertTrue(router("GW0001").get("bootedAt").getAsLong() >= System.currentTimeMillis() / 1000 - 5);
        // One second into the countdown the hint shows 59 seconds left.
        AppHarness.waitFor("a second less", () -> "预计剩余59秒".equals(time.getText().toString()));
        // Joining the router's Wi-Fi again sends a new broadcast and router check, which ends the
        // countdown.
        joinWifi("GW0001");
        AppHarness.waitFor("back on the router", () -> "路由器重启成功".equals(text(restart, R.id.tv_restart_hint)));
    }

    // the WAN type from the server when away, from the router itself on its Wi-Fi
    @Test
    public void netSettingShowsTheWanTypeFromTheServerOrTheRouter() {
        RouterStateActivity state = openRouterState();
        AccessNetSettingActivity remote = openNetSetting(state);
        // Away from the router, the screen asks only the server (cmdid=1151) and never the
        // router's getWan.
        assertTrue(requested("cmdid=1151") && !requested("getWan"));
        remote.findViewById(R.id.auto_log).performClick();
        // The DHCP option is refused while the phone is away from the router.
        assertEquals("请先连接乐U路由器的Wi-Fi", prompt());

        joinWifi("GW0001");
        openNetSetting(state);
        // On the router's Wi-Fi the router is asked once. The server request count stays at 1, so
        // the second opening did not ask the server.
        AppHarness.waitFor("the router asked", () -> count("getWan") == 1);
        assertEquals(1, count("cmdid=1151"));
    }

    // DHCP, with the checks of where the phone is (as for PPPoE and the static IP)
    @Test
    public void dhcpIsSetOnTheBoundRoutersWifiOnly() {
        AutoLogActivity auto = openWanScreen(R.id.auto_log, AutoLogActivity.class);
        // GW0002 is not the router bound to R101, so the app refuses it.
        joinWifi("GW0002");
        auto.findViewById(R.id.btn_enter).performClick();
        assertEquals("请连接已绑定的路由器Wi-Fi", prompt());
        // Lets the prompt close, since it closes itself after a second.
        tick(1.1);
        leaveWifi();
        auto.findViewById(R.id.btn_enter).performClick();
        // On the mobile network the app refuses the setting as remote.
        assertEquals("该功能不支持远程设置", prompt());
        tick(1.1);
        joinWifi("GW0001");
        auto.findViewById(R.id.btn_enter).performClick();
        waitPrompt("自动获取IP设置成功");
        // The router's wan object now holds the protocol the screen set.
        assertEquals("dhcp", wan("proto"));
        assertTrue(auto.isFinishing());
    }

    // PPPoE, account and password checked
    @Test
    public void pppoeNeedsAccountAndPassword() {
        BandDialActivity dial = openWanScreen(R.id.band_dial, BandDialActivity.class);
        dial.findViewById(R.id.btn_enter).performClick();
        // The empty account is caught first, then the empty password.
        assertEquals("请输入宽带账号", prompt());
        tick(1.1);
        edit(dial, R.id.et_account, "sh0200202");
        dial.findViewById(R.id.btn_enter).performClick();
        assertEquals("请输入宽带密码", prompt());
        tick(1.1);
        edit(dial, R.id.et_band_pass, "pw0200202");
        dial.findViewById(R.id.btn_enter).performClick();
        waitPrompt("宽带拨号设置成功");
        assertEquals("pppoe", wan("proto"));
        assertEquals("sh0200202", wan("username"));
    }

    // static IP, addresses checked
    @Test
    public void staticIpNeedsValidAddresses() {
        ManuLogActivity manual = openWanScreen(R.id.manual_log, ManuLogActivity.class);
        // 300 is above 255, so this address is refused with the same prompt as an empty one.
        edit(manual, R.id.et_ip, "192.168.1.300");
        manual.findViewById(R.id.btn_enter).performClick();
        assertEquals("请输入IP地址", prompt());
        tick(1.1);
        edit(manual, R.id.et_ip, "100.64.20.2");
        edit(manual, R.id.et_sub_net_mask, "255.255.255.0");
        edit(manual, R.id.et_gate_way, "100.64.20.1");
        edit(manual, R.id.et_dns, "114.114.114.114");
        manual.findViewById(R.id.btn_enter).performClick();
        waitPrompt("静态IP设置成功");
        assertEquals("static", wan("proto"));
        assertEquals("100.64.20.2", wan("ipaddr"));
    }

    // Wi-Fi on and off
    @Test
    public void wifiIsSwitchedOff() {
        WifiSettingActivity wifi = openWifiSetting();
        ToggleButton toggle = wifi.findViewById(R.id.toggle_wifi);
        // The toggle starts checked once the router's Wi-Fi status has arrived.
        AppHarness.waitFor("wifi status", toggle::isChecked);
        toggle.performClick();
        // Switching off writes "0" to the router's wifi enable field.
        AppHarness.waitFor("switched off", () -> "0".equals(CloudServer.str(router("GW0001").getAsJsonObject("wifi"), "enable")));
        assertFalse(toggle.isChecked());
    }

    // Wi-Fi name and password; blank, Chinese and short passwords refused
    @Test
    public void wifiNameAndPasswordAreChecked() {
        openWifiSetting().findViewById(R.id.ll_wifi_pass).performClick();
        SetWifiActivity set = opened(SetWifiActivity.class).get();
        NormalEditText name = set.findViewById(R.id.et_wifi_name);
        AppHarness.waitFor("current wifi", () -> "SIG-R101".equals(name.getText()));
        // Each case is a name, a password and the expected prompt. The first name is only two
        // spaces, so a blank name counts as empty.
        String[][] refused = {{"  ", "sighome101", "请输入Wi-Fi名称"}, {"王家Wi-Fi", "sighome101", "Wi-Fi名称不能包含中文"},
                {"SIG-R101", "密码sighome", "Wi-Fi密码不能包含中文"}, {"SIG-R101", "short", "Wi-Fi密码不能少于8位"}};
        for (String[] c : refused) {
            edit(set, R.id.et_wifi_name, c[0]);
            edit(set, R.id.et_wifi_password, c[1]);
            set.findViewById(R.id.ensure).performClick();
            assertEquals(c[2], prompt());
            // Lets each prompt close before the next case.
            tick(1.1);
        }
        edit(set, R.id.et_wifi_name, "WANG-101");
        edit(set, R.id.et_wifi_password, "wang20240101");
        set.findViewById(R.id.ensure).performClick();
        waitPrompt("Wi-Fi设置成功");
        // The accepted name and password are both written to the router's wifi object.
        assertEquals("WANG-101", CloudServer.str(router("GW0001").getAsJsonObject("wifi"), "ssid"));
        assertEquals("wang20240101", CloudServer.str(router("GW0001").getAsJsonObject("wifi"), "key"));
    }

    // start and watch a firmware update to its end
    @Test
    public void firmwareUpdateDownloadsInstallsAndEnds() {
        RouterUpdateActivity update = startUpdate();
        // The screen first shows the download content text.
        AppHarness.waitFor("downloading", () -> text(update, R.id.tv_update_content).equals("正在下载固件…"));
        // The update steps on the clock, 3 seconds per tick and at most ten ticks.
        tickUntil("updated", 3, () -> text(update, R.id.tv_update_hint).equals("路由器升级成功"));
        // The server's router version moves to the new firmware.
        assertEquals("1.1.3T1", CloudServer.str(router("GW0001"), "version"));
    }

    // a failed download is retried, then cancelled
    @Test
    public void failedFirmwareDownloadIsRetriedThenCancelled() {
        // With the router's WAN marked not connected, the firmware download fails.
        router("GW0001").getAsJsonObject("wan").addProperty("connected", "0");
        RouterUpdateActivity update = startUpdate();
        AppHarness.waitFor("failed", () -> text(update, R.id.tv_update_hint).equals("升级失败，固件下载出错"));
        assertEquals(View.VISIBLE, update.findViewById(R.id.btn_re_update).getVisibility());

        router("GW0001").getAsJsonObject("wan").addProperty("connected", "1");
        update.findViewById(R.id.btn_re_update).performClick();
        // The retry is seen on the server as firmware status "2".
        AppHarness.waitFor("downloading", () -> "2".equals(firmware("status")));
        update.findViewById(R.id.btn_cancel).performClick();
        waitPrompt("取消成功");
        // Cancelling brings the status to "1" and closes the screen.
        assertEquals("1", firmware("status"));
        assertTrue(update.isFinishing());
    }

    // the bind button of a room without a router opens the connect screen, which goes on to
    // binding once the phone is on a router that is online
    @Test
    public void connectNowGoesOnToBindOnceThePhoneIsOnTheRouter() {
        DeviceActivity hub = openRouterTab("R102");
        // R102 has no router bound, so the bind button is shown.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.tv_bind).getVisibility());
        hub.findViewById(R.id.tv_bind).performClick();
        // Only started, not kept. Joining GW0002 afterwards is what leads to BindNowActivity.
        opened(ConnectNowActivity.class);
        joinWifi("GW0002");
        BindNowActivity bind = opened(BindNowActivity.class).get();
        // The bind screen names the router the phone joined.
        assertEquals("SIG-NEW", text(bind, R.id.tv_router_name));
    }

    // bind the router of the phone's Wi-Fi to the room; not while on another network
    @Test
    public void bindNowBindsTheRouterToTheRoom() {
        // Joined before the tab opens, so the app already knows the phone is on GW0002.
        joinWifi("GW0002");
        DeviceActivity hub = openRouterTab("R102");
        hub.findViewById(R.id.router_name).performClick();
        BindNowActivity bind = opened(BindNowActivity.class).get();
        // Switching to another router before the click makes the app refuse. Its dialog names the
        // router it expects.
        joinWifi("GW0003");
        bind.findViewById(R.id.btn_connect_now).performClick();
        assertTrue(AppHarness.dialogText(R.id.txt_msg).contains("SIG-NEW"));
        joinWifi("GW0002");
        bind.findViewById(R.id.btn_connect_now).performClick();
        waitPrompt("绑定成功");
        assertEquals("GW0002", CloudServer.str(room("R102"), "gateWayDeviceId"));
        // Binding sets the room's gateway and the router's owner.
        assertEquals("1001", CloudServer.str(router("GW0002"), "owner"));
        assertTrue(hub.isFinishing());
    }

    // a router of another account (121) is bound again
    @Test
    public void routerOfAnotherAccountIsBoundAgain() {
        joinWifi("GW0003");
        openRouterTab("R103").findViewById(R.id.router_name).performClick();
        opened(BindNowActivity.class).get().findViewById(R.id.btn_connect_now).performClick();
        BindAgainActivity again = opened(BindAgainActivity.class).get();
        // The screen shows the phone number of the router's current account before binding again.
        assertEquals("13900000009", text(again, R.id.tv_phone));
        again.findViewById(R.id.btn_connect_now).performClick();
        waitPrompt("绑定成功");
        assertEquals("GW0003", CloudServer.str(room("R103"), "gateWayDeviceId"));
        assertEquals("1001", CloudServer.str(router("GW0003"), "owner"));
    }

    // a router without internet is set up in its web page, then bound
    @Test
    public void routerWithoutInternetIsSetUpThenBound() {
        // A router without WAN leads from ConnectNowActivity to BindSetNetActivity instead of
        // straight to binding.
        router("GW0002").getAsJsonObject("wan").addProperty("connected", "0");
        openRouterTab("R102").findViewById(R.id.router_name).performClick();
        opened(ConnectNowActivity.class);
        joinWifi("GW0002");
        // The controller is kept because the setup screen is paused and resumed below.
        ActivityController<BindSetNetActivity> setNet = opened(BindSetNetActivity.class);
        setNet.get().findViewById(R.id.btn_connect_now).performClick();
        NetworkWebViewActivity web = opened(NetworkWebViewActivity.class).get();
        router("GW0002").getAsJsonObject("wan").addProperty("connected", "1");
        // Bringing the router online makes the web screen's poll show the online dialog. The clock
        // steps 5 seconds at a time until it does.
        tickUntil("online dialog", 5, () -> "路由器已联网".equals(dialogMessage()));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertTrue(web.isFinishing());
        // Pausing and resuming the setup screen is what starts BindNowActivity here.
        setNet.pause().resume();
        opened(BindNowActivity.class).get().findViewById(R.id.btn_connect_now).performClick();
        waitPrompt("绑定成功");
        assertEquals("GW0002", CloudServer.str(room("R102"), "gateWayDeviceId"));
    }

    // a client's current apps
    @Test
    public void clientShowsItsCurrentApps() {
        DeviceActivity hub = openRouterTab("R101");
        ListView list = hub.findViewById(R.id.list_view);
        AppHarness.waitFor("clients", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Position 1 is the first client, since row 0 is the lock.
        list.performItemClick(null, 1, 0);
        ActivityController<ControlModeActivity> first = opened(ControlModeActivity.class);
        ControlModeActivity control = first.get();
        assertEquals("张三的手机", text(control, R.id.tv_title));
        ListView apps = control.findViewById(R.id.list_app);
        // The apps load on a poll, so the clock steps 10 seconds at a time until both show.
        tickUntil("apps", 10, () -> apps.getAdapter() != null && apps.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, control.findViewById(R.id.lay_app).getVisibility());

        // back, then a client with no apps: none of the first one's show
        first.pause().stop().destroy();
        list.performItemClick(null, 2, 0);
        ControlModeActivity other = opened(ControlModeActivity.class).get();
        assertEquals("Windows", text(other, R.id.tv_title));
        // A client with no apps shows the empty layout.
        assertEquals(View.VISIBLE, other.findViewById(R.id.lay_no_app).getVisibility());
    }

    // the smart feature intro opens the room's router tab
    @Test
    public void openSmartOpensTheRoutersTab() {
        app.login();
        // Started directly with the room as the room list would pass it, since this screen is not
        // reached by clicking.
        OpenSmartActivity smart = start(OpenSmartActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OpenSmartActivity.class).putExtra("room", roomBean("R101"))).get();
        smart.findViewById(R.id.btn_connect_now).performClick();
        assertTrue(smart.isFinishing());
        DeviceActivity hub = opened(DeviceActivity.class).get();
        // The hub opens with the router tab already chosen.
        assertTrue(((android.widget.RadioButton) hub.findViewById(R.id.btn_router)).isChecked());
        AppHarness.waitFor("router", () -> "SIG-R101".equals(text(hub, R.id.router_name)));
    }

    // on the router's Wi-Fi, the phone's location is reported for the router once a day
    @Test
    public void locationIsReportedFromTheRoutersWifi() {
        // Both location permissions are granted, and the last known GPS fix is set before the
        // phone joins the router.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        joinWifi("GW0001");
        openRouterTab("R101");
        AppHarness.waitFor("location report", () -> router("GW0001").has("site"));
        String[] site = CloudServer.str(router("GW0001"), "site").split(",");
        // The stored site is "latitude,longitude", and each value is allowed 0.0005 of error.
        assertEquals(31.2304, Double.parseDouble(site[0]), 0.0005);
        assertEquals(121.4737, Double.parseDouble(site[1]), 0.0005);
        Calendar c = Calendar.getInstance();
        // The expected value is the day as year/month/day without zero padding, with the month
        // plus one because Calendar months start at 0. It is stored under the router's MAC in the
        // app's preferences.
        AppHarness.waitFor("day remembered", () -> (c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH))
                .equals(BaseApplication.getInstance().getPreferenceConfig().getString("5C:A6:E6:00:01:01", "")));
    }

    // Wi-Fi changes are checked with the router's web API and tell the screens where the phone is
    @Test
    public void wifiChangesTellWhetherThePhoneIsOnARouter() {
        DeviceActivity hub = openRouterTab("R102");
        joinWifi("GW0002");
        // isDPI turns true once the router check finds the phone on a router, and the current MAC
        // becomes that router's id.
        AppHarness.waitFor("on the router", () -> WifiStateUtil.getInstance().isDPI());
        assertEquals("GW0002", BaseApplication.getInstance().getCurrentMac());
        hub.findViewById(R.id.router_name).performClick();
        // On the router, tapping the name leads to binding. Off it, the same tap leads to
        // ConnectNowActivity.
        opened(BindNowActivity.class);
        leaveWifi();
        AppHarness.waitFor("off the router", () -> !WifiStateUtil.getInstance().isDPI());
        assertEquals("", BaseApplication.getInstance().getCurrentMac());
        hub.findViewById(R.id.router_name).performClick();
        opened(ConnectNowActivity.class);
    }

    // ---- navigation

    /** From the launcher: log in, the first village, all its rooms, the room, its router tab. */
    private DeviceActivity openRouterTab(String apartId) {
        ApartmentActivity villages = app.login();
        GridView grid = villages.findViewById(R.id.grid);
        // Waits for the villages grid to fill, then opens the first village.
        AppHarness.waitFor("villages", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        grid.performItemClick(null, 0, 0);
        ChooseRoomActivity rooms = opened(ChooseRoomActivity.class).get();
        // The buildings come in a popup, and its first left-hand item shows all the rooms.
        AppHarness.waitFor("buildings", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_listview_left)).performItemClick(null, 0, 0);
        GridView grid2 = rooms.findViewById(R.id.grid_room);
        AppHarness.waitFor("rooms", () -> grid2.getAdapter() != null && grid2.getAdapter().getCount() > 0);
        int position = 0;
        // Scans the grid's items in order until one has the wanted apartId. The room must be in
        // the grid.
        while (!apartId.equals(((QueryRoomListResult.ApartmentListBean) grid2.getAdapter().getItem(position)).getApartId())) {
            position++;
        }
        grid2.performItemClick(null, position, 0);
        DeviceActivity hub = opened(DeviceActivity.class).get();
        hub.findViewById(R.id.btn_router).performClick();
        // A room without a gateway sends no router request, so the wait then only needs the
        // requests to pause.
        String gateway = CloudServer.str(room(apartId), "gateWayDeviceId");
        AppHarness.waitFor("router tab", () -> (gateway == null || requested("cmdid=5361")) && quiet());
        return hub;
    }

    private RouterStateActivity openRouterState() {
        return openRouterState(openRouterTab("R101"));
    }

    private RouterStateActivity openRouterState(DeviceActivity hub) {
        // The router name appears once the state has loaded, and clicking it opens the state
        // screen.
        AppHarness.waitFor("router", () -> "SIG-R101".equals(text(hub, R.id.router_name)));
        hub.findViewById(R.id.router_name).performClick();
        return opened(RouterStateActivity.class).get();
    }

    private AccessNetSettingActivity openNetSetting(RouterStateActivity state) {
        state.findViewById(R.id.tv_net_set).performClick();
        AccessNetSettingActivity net = opened(AccessNetSettingActivity.class).get();
        // The band-dial marker visible and the auto marker hidden show the router's current WAN
        // type, PPPoE, has arrived.
        AppHarness.waitFor("pppoe marked", () -> net.findViewById(R.id.tv_cur_set_band).getVisibility() == View.VISIBLE
                && net.findViewById(R.id.tv_cur_set_auto).getVisibility() == View.INVISIBLE && quiet());
        return net;
    }

    private <T extends Activity> T openWanScreen(int option, Class<T> type) {
        // Joins the bound router first, so the WAN screens accept their settings.
        joinWifi("GW0001");
        RouterStateActivity state = openRouterState();
        openNetSetting(state).findViewById(option).performClick();
        return opened(type).get();
    }

    private WifiSettingActivity openWifiSetting() {
        RouterStateActivity state = openRouterState();
        // A non-empty IP means the router's info has arrived.
        AppHarness.waitFor("online", () -> text(state, R.id.IP).length() > 0);
        state.findViewById(R.id.tv_wifi_set).performClick();
        return opened(WifiSettingActivity.class).get();
    }

    private RouterUpdateActivity startUpdate() {
        DeviceActivity hub = openRouterTab("R101");
        // The update button appears after the cmdid=5112 request has been answered and the
        // requests have paused.
        AppHarness.waitFor("update offered", () -> requested("cmdid=5112") && quiet() && hub.findViewById(R.id.btn_version).getVisibility() == View.VISIBLE);
        hub.findViewById(R.id.btn_version).performClick();
        UpdateActivity offer = opened(UpdateActivity.class).get();
        assertEquals("当前路由器版本：1.1.2T1", text(offer, R.id.tv_mess_about_version));
        assertEquals("修复Wi-Fi断流问题", text(offer, R.id.tv_update_detail));
        offer.findViewById(R.id.btn_update).performClick();
        return opened(RouterUpdateActivity.class).get();
    }

    /** Waits until the app starts an activity of the type (skipping others), then creates it. */
    private <T extends Activity> ActivityController<T> opened(Class<T> type) {
        // A one-element array carries the intent out of the lambda.
        Intent[] found = new Intent[1];
        AppHarness.waitFor(type.getSimpleName(), () -> {
            // Drains the started intents and discards those of other types. A discarded intent is
            // not seen again.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return start(type, found[0]);
    }

    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, so its views and listeners
        // are live on return.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    // ---- the phone's Wi-Fi

    /** The phone joins a router's Wi-Fi: Android's Wi-Fi state, the router sees it, the broadcast. */
    private void joinWifi(String routerId) {
        JsonObject r = router(routerId);
        for (JsonElement e : app.server.table("routers")) {
            // Compares by identity, so it relies on first returning the table's own element. The
            // chosen router gets "1" and every other router gets "0".
            e.getAsJsonObject().addProperty("phoneOnWifi", e == r ? "1" : "0");
        }
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(CloudServer.str(r.getAsJsonObject("wifi"), "ssid"));
        shadowOf(info).setBSSID(CloudServer.str(r, "mac"));
        network(info, ConnectivityManager.TYPE_WIFI, routerId);
    }

    /** The phone leaves Wi-Fi for the mobile network. */
    private void leaveWifi() {
        for (JsonElement e : app.server.table("routers")) {
            e.getAsJsonObject().addProperty("phoneOnWifi", "0");
        }
        network(ShadowWifiInfo.newInstance(), ConnectivityManager.TYPE_MOBILE, "");
    }

    private void network(WifiInfo info, int type, String routerId) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // The active network is always reported as connected, either Wi-Fi or mobile.
        NetworkInfo net = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(net);
        // The broadcast is what starts the app's router check.
        context.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, net));
        // the app asks the router's web API two seconds after the change
        int before = checks;
        tick(2.1);
        // Done when the listener has been called again, the requests have paused, and the app's
        // current MAC equals routerId ("" after leaveWifi).
        AppHarness.waitFor("router check", () -> checks > before && quiet()
                && routerId.equals(BaseApplication.getInstance().getCurrentMac()));
    }

    // ---- reading the screens and the server

    private static void tick(double seconds) {
        // Advances the main looper's clock, running every task due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** Lets the clock run in steps (the app's polling period) until the condition holds. */
    private static void tickUntil(String what, double seconds, BooleanSupplier done) {
        // At most ten steps. After each step, up to 300 ms of real time is allowed for work off
        // the main looper, or until the condition holds.
        for (int i = 0; i < 10 && !done.getAsBoolean(); i++) {
            tick(seconds);
            long end = System.currentTimeMillis() + 300;
            AppHarness.waitFor(what, () -> done.getAsBoolean() || System.currentTimeMillis() > end);
        }
        // The condition is checked again after the loop, so a wait that ran out fails with its
        // name.
        assertTrue(what, done.getAsBoolean());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void edit(Activity a, int id, String text) {
        ((NormalEditText) a.findViewById(id)).setText(text);
    }

    private static String prompt() {
        return AppHarness.dialogText(R.id.tv_simplehud_message);
    }

    private static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when there is no dialog or the latest one is not showing.
        TextView msg = d == null || !d.isShowing() ? null : d.findViewById(R.id.txt_msg);
        return msg == null ? null : msg.getText().toString();
    }

    /** Waits until the prompt with the text has shown, then lets it go (it closes itself after a second). */
    private static void waitPrompt(String text) {
        // Searches every dialog shown so far, so a prompt that has already closed is still found.
        AppHarness.waitFor(text, () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> {
            TextView msg = d.findViewById(R.id.tv_simplehud_message);
            return msg != null && text.equals(msg.getText().toString());
        }));
        // The tick lets the prompt close before the next step.
        tick(1.1);
    }

    private boolean requested(String path) {
        return count(path) > 0;
    }

    private long count(String path) {
        synchronized (app.server) {
            return app.server.log.stream().filter(r -> r[0].endsWith(path)).count();
        }
    }

    private int lastCount = -1;
    private int quietLooks;

    /** True once no new request reached the server for the last three looks. */
    private boolean quiet() {
        int n;
        synchronized (app.server) {
            n = app.server.log.size();
        }
        // Counts the looks in a row where the log size did not change. For example, sizes 12, 12,
        // 12 give 0, 1 and 2, so the third look returns true. Any change resets the count.
        quietLooks = n == lastCount ? quietLooks + 1 : 0;
        lastCount = n;
        // These fields persist across calls in a test, so a wait that calls quiet on each poll
        // needs three polls that each see the same size.
        return quietLooks >= 2;
    }

    private JsonObject router(String id) {
        return app.server.first("routers", "deviceid", id);
    }

    private JsonObject room(String apartId) {
        return app.server.first("rooms", "apartId", apartId);
    }

    private JsonObject terminal(String mac) {
        return app.server.first("terminals", "mac", mac);
    }

    private String wan(String field) {
        // Reads from GW0001, the router bound to R101 in the tests that use this.
        return CloudServer.str(router("GW0001").getAsJsonObject("wan"), field);
    }

    private String firmware(String field) {
        return CloudServer.str(router("GW0001").getAsJsonObject("firmware"), field);
    }

    /** The room as the room list hands it on. */
    private QueryRoomListResult.ApartmentListBean roomBean(String apartId) {
        JsonObject row = room(apartId);
        QueryRoomListResult.ApartmentListBean room = new QueryRoomListResult.ApartmentListBean();
        room.setApartId(apartId);
        room.setApartName(CloudServer.str(row, "apartName"));
        room.setDeviceId(CloudServer.str(row, "deviceId"));
        room.setGateWayDeviceId(CloudServer.str(row, "gateWayDeviceId"));
        // A room counts as bound when its server row has a deviceId.
        room.setBind(row.has("deviceId") ? "1" : "0");
        return room;
    }
}
