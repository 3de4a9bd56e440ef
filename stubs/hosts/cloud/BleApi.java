/*
 * Stand-in for the app's cloud server: the endpoints of the jobs that run through BluetoothService.
 * Written from the app's calls.
 */
package cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The jobs that run through BluetoothService and the BLE lock peer: the lock's reading (inspection)
 * with the open records read out of it, and lock firmware's upgrade record.
 */
final class BleApi {

    private BleApi() {
    }

    static void register(final CloudServer s) {
        s.seed("seed-ble.json");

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
    }

    private static JsonObject boundDevice(CloudServer s, JsonObject req) {
        JsonObject d = s.first("devices", "deviceid", CloudServer.str(req, "deviceid"));
        return d == null || "1".equals(CloudServer.str(d, "unbound")) ? null : d;
    }
}
