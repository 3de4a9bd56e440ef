package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The jobs that run through BluetoothService and the BLE lock peer: inspection (buildings and
 * floors, bound rooms, the lock's reading), code keys (list, add, confirm, delete), lock firmware
 * (the upgrade record), the open record, and the finger and card changes the service
 * replays from stored failed uploads.
 */
final class BleApi {

    private BleApi() {
    }

    static void register(final CloudServer s) {
        s.seed("seed-ble.json");

        // SAM: buildings with their floors, and rooms

        // the lock's reading (inspection) and its open records: a lock the server does not hold as bound is refused
        s.on("cmdid=5458", (req, ex) -> {
            JsonObject d = boundDevice(s, req);
            if (d == null) {
                return CloudServer.error("301", "设备未绑定");
            }
            if (CloudServer.str(req, "version") != null) {
                d.addProperty("version", CloudServer.str(req, "version"));
            }
            if (CloudServer.str(req, "battery") != null && !CloudServer.str(req, "battery").isEmpty()) {
                d.addProperty("battery", CloudServer.str(req, "battery"));
            }
            JsonObject row = new JsonObject();
            row.addProperty("deviceid", CloudServer.str(d, "deviceid"));
            row.addProperty("version", CloudServer.str(req, "version"));
            row.addProperty("battery", CloudServer.str(req, "battery"));
            s.table("syncRecords").add(row);
            // the open records read out of the lock come with it
            if (req.has("open_records")) {
                for (JsonElement e : req.getAsJsonArray("open_records")) {
                    JsonObject in = e.getAsJsonObject();
                    JsonObject record = new JsonObject();
                    record.addProperty("record_id", "OR" + java.util.UUID.randomUUID().toString().substring(0, 8));
                    record.addProperty("deviceid", CloudServer.str(d, "deviceid"));
                    record.addProperty("name", "");
                    for (String f : new String[]{"open_time", "open_type", "success", "ble_key_id", "card_num"}) {
                        record.addProperty(f, CloudServer.str(in, f));
                    }
                    s.table("openRecords").add(record);
                }
            }
            return CloudServer.ok();
        });

        // code keys: the server numbers them per lock; the number is the lock's code index

        // lock firmware: the upgrade record (SettingsApi serves the files of the firmware rows)
        s.on("cmdid=5422", (req, ex) -> {
            JsonObject record = req.has("upgrade_record") ? req.getAsJsonObject("upgrade_record") : null;
            JsonObject d = record == null ? null : s.first("devices", "deviceid", CloudServer.str(record, "deviceid"));
            if (d == null) {
                return CloudServer.error("301", "设备未绑定");
            }
            s.table("otaRecords").add(record.deepCopy());
            if ("3".equals(CloudServer.str(record, "status"))) {
                d.addProperty("version", CloudServer.str(record, "version"));
            }
            return CloudServer.ok();
        });

        // the fingerprint's and the card's validity
    }

    private static boolean matches(JsonObject req, String field, JsonObject row, String rowField) {
        return matches(req, field, CloudServer.str(row, rowField));
    }

    /** An empty or missing filter matches everything. */
    private static boolean matches(JsonObject req, String field, String value) {
        String want = CloudServer.str(req, field);
        return want == null || want.isEmpty() || want.equals(value);
    }

    private static JsonObject boundDevice(CloudServer s, JsonObject req) {
        JsonObject d = s.first("devices", "deviceid", CloudServer.str(req, "deviceid"));
        return d == null || "1".equals(CloudServer.str(d, "unbound")) ? null : d;
    }

    private static JsonObject code(CloudServer s, JsonObject req) {
        for (JsonObject c : s.where("codeKeys", "deviceid", CloudServer.str(req, "deviceid"))) {
            if (CloudServer.str(c, "code_id").equals(CloudServer.str(req, "code_id"))) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject change(CloudServer s, JsonObject req, String setting, String table, String id, String name) {
        JsonObject set = req.has(setting) ? req.getAsJsonObject(setting) : new JsonObject();
        List<JsonObject> rows = s.where(table, id, CloudServer.str(set, id));
        for (JsonObject row : rows) {
            if (CloudServer.str(row, "deviceid").equals(CloudServer.str(req, "deviceid"))) {
                if (CloudServer.str(set, name) != null) {
                    row.addProperty(name, CloudServer.str(set, name));
                }
                JsonElement valid = set.get("valid_time");
                if (valid != null && valid.isJsonObject()) {
                    row.addProperty("begin_time", CloudServer.str(valid.getAsJsonObject(), "begin_time"));
                    row.addProperty("end_time", CloudServer.str(valid.getAsJsonObject(), "end_time"));
                }
                return CloudServer.ok();
            }
        }
        return CloudServer.error("304", "记录不存在");
    }
}
