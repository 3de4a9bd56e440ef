/*
 * Stand-in for the app's cloud server: the endpoints of the lock settings and maintenance jobs.
 * Written from the app's calls.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Lock settings and maintenance: firmware versions and the files the stand-in makes for them, OTA
 * results, a net lock's remote upgrade (which moves on one step each time the app asks while the
 * lock is online), Bluetooth key reset, saving mode, push-door (open-time) mode and open records
 * with their upload from the lock.
 */
final class SettingsApi {

    /** Open records per page. */
    private static final int PAGE = 10;
    /** Status queries a remote upgrade takes once the lock has been told. */
    private static final int UPGRADE_STEPS = 2;
    /** Below this battery level a lock refuses a remote upgrade. */
    private static final int UPGRADE_MIN_BATTERY = 20;

    private SettingsApi() {
    }

    static void register(final CloudServer s) {
        s.seed("seed-settings.json");

        // ---- firmware of a Bluetooth lock
        s.on("cmdid=5417", (req, ex) -> {
            JsonObject d = boundDevice(s, req);
            if (d == null) {
                return CloudServer.error("5", "设备不存在");
            }
            JsonObject fw = s.first("firmware", "productid", CloudServer.str(d, "productid"));
            JsonObject o = CloudServer.ok();
            if (fw == null || !newer(CloudServer.str(fw, "version"), CloudServer.str(d, "version"))) {
                o.addProperty("exitnewversion", "0");
            } else {
                o.addProperty("exitnewversion", "1");
                o.addProperty("url", s.url() + "firmware/" + CloudServer.str(fw, "file"));
                o.addProperty("version", CloudServer.str(fw, "version"));
                o.addProperty("info", CloudServer.str(fw, "info"));
            }
            return o;
        });
        for (JsonElement e : s.table("firmware")) {
            final String file = CloudServer.str(e.getAsJsonObject(), "file");
            s.on("firmware/" + file, (req, ex) -> firmwareFile(file));
        }

        // ---- remote upgrade of a net lock
        s.on("cmdid=5112", (req, ex) -> {
            JsonObject asked = s.first("devices", "deviceid", CloudServer.str(req, "deviceid"));
            if (asked != null && !"1".equals(CloudServer.str(asked, "online"))) {
                return CloudServer.error("404", "设备离线");
            }
            JsonArray list = new JsonArray();
            for (JsonObject u : s.where("lockUpdates", "deviceid", CloudServer.str(req, "deviceid"))) {
                JsonObject d = s.first("devices", "deviceid", CloudServer.str(u, "deviceid"));
                String status = CloudServer.str(u, "status");
                if ("2".equals(status) || "4".equals(status)) {
                    if (number(CloudServer.str(d, "battery"), 100) < UPGRADE_MIN_BATTERY) {
                        u.addProperty("status", "-1");
                    } else {
                        int step = number(CloudServer.str(u, "step"), 0) + 1;
                        u.addProperty("step", String.valueOf(step));
                        u.addProperty("status", step >= UPGRADE_STEPS ? "3" : "4");
                    }
                }
                JsonObject row = u.deepCopy();
                row.remove("step");
                row.addProperty("name", CloudServer.str(d, "name"));
                row.addProperty("online", CloudServer.str(d, "online"));
                list.add(row);
                if ("3".equals(CloudServer.str(u, "status"))) {
                    // done: the lock now runs the new version and has nothing pending
                    d.addProperty("version", CloudServer.str(u, "newversion"));
                    s.table("lockUpdates").remove(u);
                }
            }
            JsonObject o = CloudServer.ok();
            o.add("devices", list);
            return o;
        });
        s.on("cmdid=5114", (req, ex) -> {
            JsonArray devices = req.getAsJsonArray("devices");
            for (JsonElement e : devices == null ? new JsonArray() : devices) {
                JsonObject d = s.first("devices", "deviceid", CloudServer.str(e.getAsJsonObject(), "deviceid"));
                JsonObject u = s.first("lockUpdates", "deviceid", CloudServer.str(e.getAsJsonObject(), "deviceid"));
                if (d == null || u == null) {
                    return CloudServer.error("5", "设备没有可用的升级");
                }
                if (!"1".equals(CloudServer.str(d, "online"))) {
                    return CloudServer.error("404", "设备离线");
                }
                u.addProperty("status", "2");
                u.addProperty("step", "0");
                if (queued(d)) {
                    return CloudServer.error("209", "指令已发送");
                }
            }
            return CloudServer.ok();
        });

        // ---- Bluetooth key reset: a new key is issued, and kept once the lock has taken it
        s.on("cmdid=5355", (req, ex) -> {
            JsonObject d = boundDevice(s, req);
            if (d == null) {
                return CloudServer.error("5", "设备不存在");
            }
            // the key the app holds is the one the key download (RoomsApi) handed out; the first key is number 1
            if (!RoomsApi.bleKeyId(s, d, req).equals(CloudServer.str(req, "ble_key_id"))) {
                return CloudServer.error("6", "蓝牙钥匙已失效");
            }
            String id = String.valueOf(number(CloudServer.str(d, "bleKeyId"), 1) + 1);
            String token = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            JsonObject keys = keys(id, token.substring(0, 16), token.substring(16));
            d.add("pendingKeys", keys);
            JsonObject o = CloudServer.ok();
            o.add("keys", keys.deepCopy());
            return o;
        });
        s.on("cmdid=5356", (req, ex) -> {
            JsonObject d = boundDevice(s, req);
            if (d == null || !d.has("pendingKeys")) {
                return CloudServer.error("5", "没有待确认的钥匙");
            }
            JsonObject keys = d.remove("pendingKeys").getAsJsonObject();
            if ("0".equals(CloudServer.str(req, "status"))) {
                d.addProperty("bleKeyId", CloudServer.str(keys, "ble_key_id"));
                d.addProperty("bleKey", CloudServer.str(keys, "ble_key"));
                d.addProperty("aesKey", CloudServer.str(keys, "aes_key"));
            }
            return CloudServer.ok();
        });

        // ---- saving mode
        s.on("cmdid=5451", (req, ex) -> {
            JsonObject d = boundDevice(s, req);
            if (d == null) {
                return CloudServer.error("5", "设备不存在");
            }
            JsonObject o = CloudServer.ok();
            o.addProperty("time_interval", CloudServer.str(settings(s, d), "time_interval"));
            return o;
        });
        s.on("cmdid=5450", (req, ex) -> saveSetting(s, req, "time_interval"));
        s.on("cmdid=3022", (req, ex) -> netCommand(s, req, "time_interval"));

        // ---- push-door mode: status "1" keeps the door free to push open until end_time
        s.on("cmdid=5473", (req, ex) -> {
            JsonObject d = boundDevice(s, req);
            if (d == null) {
                return CloudServer.error("5", "设备不存在");
            }
            JsonObject set = settings(s, d);
            boolean open = "1".equals(CloudServer.str(set, "open_status"))
                    && number(CloudServer.str(set, "end_time"), 0) > System.currentTimeMillis() / 1000;
            JsonObject o = CloudServer.ok();
            o.addProperty("status", open ? "1" : "0");
            o.addProperty("end_time", open ? CloudServer.str(set, "end_time") : "");
            return o;
        });
        s.on("cmdid=3029", (req, ex) -> {
            JsonObject d = boundDevice(s, req);
            if (d == null) {
                return CloudServer.error("5", "设备不存在");
            }
            if (!"1".equals(CloudServer.str(req, "is_data_report"))) {
                return netCommand(s, req, "status", "end_time");
            }
            return saveSetting(s, req, "status", "end_time");
        });

        // ---- open records: newest first, a page before the open_time cursor ("0": from the newest)
        s.on("cmdid=5365", (req, ex) -> {
            String cursor = CloudServer.str(req, "open_time");
            JsonObject limit = req.getAsJsonObject("time_limit");
            long begin = limit == null ? 0 : number(CloudServer.str(limit, "begin_time"), 0);
            long end = limit == null ? Long.MAX_VALUE : number(CloudServer.str(limit, "end_time"), Integer.MAX_VALUE);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : s.where("openRecords", "deviceid", CloudServer.str(req, "deviceid"))) {
                long t = number(CloudServer.str(r, "open_time"), 0);
                if (t >= begin && t <= end && (empty(cursor) || "0".equals(cursor) || t < number(cursor, 0))) {
                    rows.add(r);
                }
            }
            rows.sort((a, b) -> Long.compare(number(CloudServer.str(b, "open_time"), 0), number(CloudServer.str(a, "open_time"), 0)));
            JsonObject o = CloudServer.ok();
            o.add("open_records", CloudServer.array(rows.subList(0, Math.min(PAGE, rows.size()))));
            return o;
        });
    }

    /** The bound lock the request's deviceid names, or null. */
    private static JsonObject boundDevice(CloudServer s, JsonObject req) {
        JsonObject d = s.first("devices", "deviceid", CloudServer.str(req, "deviceid"));
        return d == null || "1".equals(CloudServer.str(d, "unbound")) ? null : d;
    }

    /** The lock's settings row (saving interval, push-door state), made with the defaults on first use. */
    private static JsonObject settings(CloudServer s, JsonObject d) {
        JsonObject set = s.first("lockSettings", "deviceid", CloudServer.str(d, "deviceid"));
        if (set == null) {
            set = new JsonObject();
            set.addProperty("deviceid", CloudServer.str(d, "deviceid"));
            set.addProperty("time_interval", "500");
            set.addProperty("open_status", "0");
            set.addProperty("end_time", "");
            s.table("lockSettings").add(set);
        }
        return set;
    }

    /** Keeps what a lock reports it has applied ("status" goes to open_status). */
    private static JsonObject saveSetting(CloudServer s, JsonObject req, String... fields) {
        JsonObject d = boundDevice(s, req);
        if (d == null) {
            return CloudServer.error("5", "设备不存在");
        }
        JsonObject set = settings(s, d);
        for (String f : fields) {
            if (CloudServer.str(req, f) != null) {
                set.addProperty("status".equals(f) ? "open_status" : f, CloudServer.str(req, f));
            }
        }
        return CloudServer.ok();
    }

    /**
     * A setting sent to a net lock through the server: an online lock applies it at once; an NB
     * lock gets it when it next wakes up, so the server answers 209 (sent); an offline one 404.
     */
    private static JsonObject netCommand(CloudServer s, JsonObject req, String... fields) {
        JsonObject d = boundDevice(s, req);
        if (d == null) {
            return CloudServer.error("5", "设备不存在");
        }
        if (!"1".equals(CloudServer.str(d, "online"))) {
            return CloudServer.error("404", "设备离线");
        }
        JsonObject result = saveSetting(s, req, fields);
        return queued(d) ? CloudServer.error("209", "指令已发送") : result;
    }

    /** An NB lock (new BLE model with a SIM, product SL4D4x / SL7D4x) takes commands when it wakes up. */
    private static boolean queued(JsonObject d) {
        String p = CloudServer.str(d, "productid");
        return p != null && p.matches("SL[47]D4\\d");
    }

    private static JsonObject keys(String id, String bleKey, String aesKey) {
        JsonObject keys = new JsonObject();
        keys.addProperty("ble_key_id", id);
        keys.addProperty("ble_key", bleKey);
        keys.addProperty("aes_key", aesKey);
        return keys;
    }

    /** Whether firmware version a ("SL3D30-1.00.11") is newer than b: their numbers after the model, in order. */
    private static boolean newer(String a, String b) {
        if (b == null) {
            return true;
        }
        String[] x = a.replaceAll("^.*-", "").split("\\.");
        String[] y = b.replaceAll("^.*-", "").split("\\.");
        for (int i = 0; i < Math.min(x.length, y.length); i++) {
            // a part that isn't a number (or is empty) is compared as text
            int c = x[i].matches("\\d{1,9}") && y[i].matches("\\d{1,9}")
                    ? Integer.compare(Integer.parseInt(x[i]), Integer.parseInt(y[i])) : x[i].compareTo(y[i]);
            if (c != 0) {
                return c > 0;
            }
        }
        return x.length > y.length;
    }

    /**
     * A small firmware package named file: a .tar holds the master board's image, the Bluetooth
     * board's image and a "master_<version>" marker; a .zip is a Nordic DFU package; anything
     * else is a bare image.
     */
    private static byte[] firmwareFile(String file) throws IOException {
        String version = file.substring(file.indexOf('_') + 1, file.lastIndexOf('.'));
        byte[] image = ("firmware " + file).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (file.endsWith(".tar")) {
            try (TarArchiveOutputStream tar = new TarArchiveOutputStream(bytes)) {
                for (String name : new String[]{"master.bin", "ble.bin", "master_" + version}) {
                    TarArchiveEntry entry = new TarArchiveEntry(name);
                    entry.setSize(image.length);
                    tar.putArchiveEntry(entry);
                    tar.write(image);
                    tar.closeArchiveEntry();
                }
            }
        } else if (file.endsWith(".zip")) {
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (String name : new String[]{"manifest.json", "app.bin", "app.dat"}) {
                    zip.putNextEntry(new ZipEntry(name));
                    zip.write(name.equals("manifest.json")
                            ? "{\"manifest\":{\"application\":{\"bin_file\":\"app.bin\",\"dat_file\":\"app.dat\"}}}"
                            .getBytes(StandardCharsets.UTF_8) : image);
                    zip.closeEntry();
                }
            }
        } else {
            bytes.write(image);
        }
        return bytes.toByteArray();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
