/*
 * Stand-in for the app's cloud server and the gateway router's own web API: the endpoints of the
 * router jobs. Written from the app's calls.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.regex.Pattern;

/**
 * Gateway routers (tables "routers" and "terminals" of seed-router.json): the cloud commands about a
 * router (details, state, clients and their apps, WAN and Wi-Fi, firmware update, reboot, bind and
 * unbind, location report), the SAM gateway bind of a room, and the router's own web API. The web
 * API answers only for the router whose "phoneOnWifi" is "1" (the phone is on its Wi-Fi); with the
 * phone elsewhere the router's address is unreachable and the connection drops. Commands that name
 * no router act on the one the session last named.
 */
final class RouterApi {

    private static final Pattern IP = Pattern.compile("((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)");

    private RouterApi() {
    }

    /** Paths the lock screens call too: a request that names no router goes to the lock side. */
    private static final String[] SHARED = {"cmdid=5112", "cmdid=5114", "cmdid=5232", "cmdid=5233", "cmdid=5361"};

    static void register(final CloudServer s) {
        java.util.Map<String, CloudServer.Endpoint> lockSide = new java.util.HashMap<>();
        for (String path : SHARED) {
            lockSide.put(path, s.endpoint(path));
        }
        registerRouter(s);
        for (String path : SHARED) {
            final CloudServer.Endpoint routerSide = s.endpoint(path);
            final CloudServer.Endpoint locks = lockSide.get(path);
            if (locks != null) {
                s.on(path, (req, ex) -> namesRouter(s, req) ? routerSide.handle(req, ex) : locks.handle(req, ex));
            }
        }
    }

    private static boolean namesRouter(CloudServer s, JsonObject req) {
        String id = CloudServer.str(req, "deviceid");
        if (id == null && req.has("devices") && req.getAsJsonArray("devices").size() > 0) {
            id = CloudServer.str(req.getAsJsonArray("devices").get(0).getAsJsonObject(), "deviceid");
        }
        return s.first("routers", "deviceid", id) != null;
    }

    private static void registerRouter(final CloudServer s) {
        s.seed("seed-router.json");
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : s.table("routers")) {
            JsonObject r = e.getAsJsonObject();
            r.addProperty("bootedAt", now - Long.parseLong(CloudServer.str(r, "uptime")));
        }

        // ---- cloud: the router and its clients
        s.on("cmdid=5361", (req, ex) -> {
            JsonObject r = router(s, req);
            JsonObject device = r != null ? device(r) : s.first("devices", "deviceid", CloudServer.str(req, "deviceid"));
            if (device == null) {
                return CloudServer.error("101", "设备不存在");
            }
            JsonObject o = CloudServer.ok();
            o.add("device", device.deepCopy());
            return o;
        });
        s.on("cmdid=1104", (req, ex) -> online(s, req, r -> {
            JsonObject info = new JsonObject();
            info.addProperty("ssid", wifi(r, "ssid"));
            info.addProperty("uptime", String.valueOf(uptime(r)));
            info.addProperty("speed", CloudServer.str(r, "speed"));
            return with("info", info);
        }));
        s.on("cmdid=1100", (req, ex) -> online(s, req, r -> {
            JsonObject info = new JsonObject();
            info.addProperty("version", CloudServer.str(r, "version"));
            info.addProperty("ipv4", CloudServer.str(r, "ipv4"));
            info.addProperty("uptime", String.valueOf(uptime(r)));
            return with("info", info);
        }));
        s.on("cmdid=5480", (req, ex) -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : req.getAsJsonArray("deviceid_list")) {
                JsonObject r = s.first("routers", "deviceid", id.getAsString());
                JsonObject dpi = new JsonObject();
                dpi.addProperty("status", r == null ? "0" : CloudServer.str(r, "dpi"));
                list.add(dpi);
            }
            return with("dpi_list", list);
        });
        s.on("cmdid=5414", (req, ex) -> known(s, req, r -> {
            JsonArray locks = new JsonArray();
            for (JsonElement id : r.getAsJsonArray("locks")) {
                locks.add(s.first("devices", "deviceid", id.getAsString()).deepCopy());
            }
            return with("devices", locks);
        }));
        s.on("cmdid=1150", (req, ex) -> known(s, req, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : s.where("terminals", "router", CloudServer.str(r, "deviceid"))) {
                JsonObject row = t.deepCopy();
                row.remove("cur_apps");
                row.addProperty("apps", String.valueOf(t.getAsJsonArray("cur_apps").size()));
                list.add(row);
            }
            return with("terminal_list", list);
        }));
        s.on("cmdid=3011", (req, ex) -> known(s, req, r -> {
            for (JsonElement mac : req.getAsJsonArray("mac")) {
                s.table("terminals").remove(terminal(s, r, mac.getAsString()));
            }
            return CloudServer.ok();
        }));
        // the current apps of one client (with "mac"), else the router's WAN settings
        s.on("cmdid=1151", (req, ex) -> known(s, req, r -> {
            if (!req.has("mac")) {
                return with("info", wan(r));
            }
            JsonObject t = terminal(s, r, CloudServer.str(req, "mac"));
            return t == null ? CloudServer.error("-1000", "终端不在线") : with("cur_apps", t.getAsJsonArray("cur_apps").deepCopy());
        }));

        // ---- cloud: Wi-Fi, reboot
        s.on("cmdid=1106", (req, ex) -> known(s, req, r -> {
            JsonObject o = CloudServer.ok();
            o.addProperty("wifi_status", wifi(r, "enable"));
            return o;
        }));
        s.on("cmdid=2202", (req, ex) -> online(s, req, r -> {
            r.getAsJsonObject("wifi").addProperty("enable", CloudServer.str(req, "enable"));
            return CloudServer.ok();
        }));
        s.on("cmdid=1103", (req, ex) -> online(s, req, r -> {
            JsonObject info = new JsonObject();
            info.addProperty("ssid", wifi(r, "ssid"));
            info.addProperty("key", wifi(r, "key"));
            return with("info", info);
        }));
        s.on("cmdid=2200", (req, ex) -> online(s, req, r -> {
            String ssid = CloudServer.str(req, "ssid");
            String key = CloudServer.str(req, "key");
            if (ssid == null || ssid.trim().isEmpty() || key == null || key.length() < 8) {
                return CloudServer.error("1", "Wi-Fi名称或密码不合法");
            }
            r.getAsJsonObject("wifi").addProperty("ssid", ssid);
            r.getAsJsonObject("wifi").addProperty("key", key);
            return CloudServer.ok();
        }));
        s.on("cmdid=3000", (req, ex) -> online(s, req, r -> {
            r.addProperty("bootedAt", System.currentTimeMillis() / 1000);
            return CloudServer.ok();
        }));

        // ---- cloud: firmware. status 0 none, 1 available, 2 downloading, 4 installing, 3 done,
        // -2 download failed (the router has no internet). The download moves on by its rate each
        // time the router is asked for it; an install ends after the router reported it once.
        s.on("cmdid=5112", (req, ex) -> known(s, req, r -> {
            JsonObject fw = r.getAsJsonObject("firmware");
            String status = CloudServer.str(fw, "status");
            JsonArray list = new JsonArray();
            if (!"0".equals(status) && !"3".equals(status)) {
                JsonObject d = new JsonObject();
                d.addProperty("deviceid", CloudServer.str(r, "deviceid"));
                d.addProperty("name", CloudServer.str(fw, "name"));
                d.addProperty("status", status);
                d.addProperty("info", CloudServer.str(fw, "info"));
                d.addProperty("newversion", CloudServer.str(fw, "newversion"));
                d.addProperty("online", CloudServer.str(r, "online"));
                list.add(d);
            }
            if ("4".equals(status)) {
                fw.addProperty("status", "3");
                r.addProperty("version", CloudServer.str(fw, "newversion"));
            }
            return with("devices", list);
        }));
        s.on("cmdid=5114", (req, ex) -> {
            for (JsonElement e : req.getAsJsonArray("devices")) {
                JsonObject r = router(s, e.getAsJsonObject());
                if (r == null || !"1".equals(CloudServer.str(r, "online"))) {
                    return CloudServer.error("404", "路由器不在线");
                }
                JsonObject fw = r.getAsJsonObject("firmware");
                if ("0".equals(CloudServer.str(fw, "status")) || "3".equals(CloudServer.str(fw, "status"))) {
                    return CloudServer.error("1", "已是最新版本");
                }
                fw.addProperty("loaded", "0");
                fw.addProperty("status", "1".equals(CloudServer.str(r.getAsJsonObject("wan"), "connected")) ? "2" : "-2");
            }
            return CloudServer.ok();
        });
        s.on("cmdid=1156", (req, ex) -> known(s, req, r -> {
            JsonObject fw = r.getAsJsonObject("firmware");
            long size = Long.parseLong(CloudServer.str(fw, "versize"));
            long loaded = Long.parseLong(CloudServer.str(fw, "loaded"));
            if ("2".equals(CloudServer.str(fw, "status"))) {
                loaded = Math.min(size, loaded + Long.parseLong(CloudServer.str(fw, "rate")));
                fw.addProperty("loaded", String.valueOf(loaded));
                if (loaded == size) {
                    fw.addProperty("status", "4");
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("versize", String.valueOf(size));
            info.addProperty("verloaded_size", String.valueOf(loaded));
            info.addProperty("rate", CloudServer.str(fw, "rate"));
            return with("info", info);
        }));
        s.on("cmdid=3003", (req, ex) -> known(s, req, r -> {
            JsonObject fw = r.getAsJsonObject("firmware");
            if ("4".equals(CloudServer.str(fw, "status"))) {
                return CloudServer.error("302", "固件正在安装，不能取消");
            }
            fw.addProperty("status", "1");
            fw.addProperty("loaded", "0");
            return CloudServer.ok();
        }));

        // ---- cloud and SAM: bind, unbind, location
        s.on("cmdid=5232", (req, ex) -> {
            JsonObject r = s.first("routers", "deviceid", CloudServer.str(req, "deviceid"));
            if (r == null) {
                return CloudServer.error("101", "设备不存在");
            }
            String oper = CloudServer.str(s.session(req), "operId");
            String owner = CloudServer.str(r, "owner");
            // a router of another account: the first bind is refused with its phone (121), binding
            // again takes it over
            if (!owner.isEmpty() && !owner.equals(oper) && !oper.equals(CloudServer.str(r, "rebindBy"))) {
                r.addProperty("rebindBy", oper);
                JsonObject o = CloudServer.error("121", "该路由器已绑定其他账号");
                o.addProperty("phone", CloudServer.str(r, "phone"));
                return o;
            }
            if (!owner.equals(oper)) {
                for (JsonObject room : s.where("rooms", "gateWayDeviceId", CloudServer.str(r, "deviceid"))) {
                    room.remove("gateWayDeviceId");
                }
            }
            r.remove("rebindBy");
            r.addProperty("owner", oper);
            r.addProperty("phone", CloudServer.str(s.first("operators", "operId", oper), "phone"));
            JsonObject o = CloudServer.ok();
            for (String f : new String[]{"deviceid", "dev_index", "productid"}) {
                o.addProperty(f, CloudServer.str(r, f));
            }
            return o;
        });
        s.on("gatewayBind", (req, ex) -> {
            JsonObject room = s.first("rooms", "apartId", CloudServer.str(req, "apartId"));
            JsonObject r = s.first("routers", "deviceid", CloudServer.str(req, "deviceID"));
            if (room == null || r == null) {
                return CloudServer.error("101", "房间或设备不存在");
            }
            if (!CloudServer.str(r, "owner").equals(CloudServer.str(s.session(req), "operId"))) {
                return CloudServer.error("131", "设备未绑定到当前账号");
            }
            room.addProperty("gateWayDeviceId", CloudServer.str(r, "deviceid"));
            return CloudServer.ok();
        });
        s.on("cmdid=5233", (req, ex) -> known(s, req, r -> {
            r.addProperty("owner", "");
            for (JsonObject room : s.where("rooms", "gateWayDeviceId", CloudServer.str(r, "deviceid"))) {
                room.remove("gateWayDeviceId");
            }
            return CloudServer.ok();
        }));
        s.on("cmdid=5200", (req, ex) -> known(s, req, r -> {
            r.addProperty("site", CloudServer.str(req, "site"));
            return CloudServer.ok();
        }));

        // ---- the router's own web API
        s.on("checkRouter", (req, ex) -> {
            JsonObject o = CloudServer.ok();
            o.addProperty("deviceid", CloudServer.str(lan(s), "deviceid"));
            return o;
        });
        s.on("checkNetwork", (req, ex) -> "1".equals(CloudServer.str(lan(s).getAsJsonObject("wan"), "connected"))
                ? CloudServer.ok() : CloudServer.error("1", "路由器未联网"));
        s.on("getWan", (req, ex) -> with("info", wan(lan(s))));
        s.on("setDhcp", (req, ex) -> setWan(lan(s), "dhcp", req));
        s.on("setPPPoe", (req, ex) -> {
            JsonObject r = lan(s);
            if (blank(req, "username") || blank(req, "password")) {
                return CloudServer.error("1", "宽带账号或密码为空");
            }
            return setWan(r, "pppoe", req);
        });
        s.on("setStatic", (req, ex) -> {
            JsonObject r = lan(s);
            for (String f : new String[]{"ipaddr", "netmask", "gateway", "dns"}) {
                if (blank(req, f) || !IP.matcher(CloudServer.str(req, f)).matches()) {
                    return CloudServer.error("1", "地址格式错误：" + f);
                }
            }
            return setWan(r, "static", req);
        });
    }

    private interface Action {
        Object on(JsonObject router) throws IOException;
    }

    /**
     * The router a request names by "deviceid" (remembered as the session's router), else the one
     * its session last named; null when it names none.
     */
    private static JsonObject router(CloudServer s, JsonObject req) {
        JsonObject session = s.session(req);
        String id = CloudServer.str(req, "deviceid");
        if (id == null && session != null) {
            id = CloudServer.str(session, "router");
        }
        JsonObject r = s.first("routers", "deviceid", id);
        if (r != null && session != null) {
            session.addProperty("router", id);
        }
        return r;
    }

    private static Object known(CloudServer s, JsonObject req, Action action) throws IOException {
        JsonObject r = router(s, req);
        return r == null ? CloudServer.error("101", "设备不存在") : action.on(r);
    }

    private static Object online(CloudServer s, JsonObject req, Action action) throws IOException {
        return known(s, req, r -> "1".equals(CloudServer.str(r, "online")) ? action.on(r)
                : CloudServer.error("404", "路由器不在线"));
    }

    /** The router the phone is on; with none, the router's address cannot be reached. */
    private static JsonObject lan(CloudServer s) throws IOException {
        JsonObject r = s.first("routers", "phoneOnWifi", "1");
        if (r == null) {
            throw new IOException("the phone is on no router's Wi-Fi");
        }
        return r;
    }

    private static JsonObject device(JsonObject r) {
        JsonObject d = new JsonObject();
        for (String f : new String[]{"deviceid", "mac", "productid", "version", "online", "devicetype"}) {
            d.addProperty(f, CloudServer.str(r, f));
        }
        d.addProperty("name", wifi(r, "ssid"));
        return d;
    }

    private static JsonObject terminal(CloudServer s, JsonObject r, String mac) {
        for (JsonObject t : s.where("terminals", "mac", mac)) {
            if (CloudServer.str(r, "deviceid").equals(CloudServer.str(t, "router"))) {
                return t;
            }
        }
        return null;
    }

    private static JsonObject setWan(JsonObject r, String proto, JsonObject req) {
        JsonObject wan = r.getAsJsonObject("wan");
        for (String f : new String[]{"username", "password", "ipaddr", "netmask", "gateway", "dns"}) {
            wan.remove(f);
            if (req.has(f)) {
                wan.add(f, req.get(f));
            }
        }
        wan.addProperty("proto", proto);
        return CloudServer.ok();
    }

    private static JsonObject wan(JsonObject r) {
        JsonObject info = new JsonObject();
        info.addProperty("proto", CloudServer.str(r.getAsJsonObject("wan"), "proto"));
        return info;
    }

    private static String wifi(JsonObject r, String field) {
        return CloudServer.str(r.getAsJsonObject("wifi"), field);
    }

    private static long uptime(JsonObject r) {
        return System.currentTimeMillis() / 1000 - r.get("bootedAt").getAsLong();
    }

    private static boolean blank(JsonObject req, String field) {
        String v = CloudServer.str(req, field);
        return v == null || v.trim().isEmpty();
    }

    private static JsonObject with(String field, JsonElement value) {
        JsonObject o = CloudServer.ok();
        o.add(field, value);
        return o;
    }
}
