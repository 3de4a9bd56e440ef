/*
 * Stand-in for the app's cloud server: the endpoints of the rooms, alarms and room hub jobs.
 * Written from the app's calls.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rooms, alarms and the room hub: buildings and floors, the room list (filters and paging), renters
 * and contracts, alarms (SAM); a lock's status, details and keys, remote open, open records, code
 * keys, unsent NB messages and alarm settings (cloud). Extra data: seed-rooms.json, plus the 101
 * empty rooms of building B4 made here so the room list has a second page.
 */
final class RoomsApi {

    /** Lock models with an NB SIM: a remote command waits in the lock's message queue until it wakes. */
    private static final String NB_MODELS = "SL[47]D4\\d";

    private RoomsApi() {
    }

    static void register(final CloudServer s) {
        s.seed("seed-rooms.json");
        for (int i = 0; i <= 100; i++) {
            JsonObject room = new JsonObject();
            room.addProperty("apartId", "P" + i);
            room.addProperty("villageId", "V1");
            room.addProperty("buildId", "B4");
            room.addProperty("floorId", "F41");
            room.addProperty("apartName", String.format(Locale.US, "3-%03d", i));
            s.table("rooms").add(room);
        }

        // ---- SAM ----
        s.on("queryBuildFloor", (req, ex) -> {
            JsonArray data = new JsonArray();
            for (JsonObject b : s.where("buildings", "villageId", str(req, "villageId"))) {
                JsonObject build = b.deepCopy();
                build.add("floorList", CloudServer.array(s.where("floors", "buildId", str(b, "buildId"))));
                data.add(build);
            }
            JsonObject o = CloudServer.ok();
            o.add("data", data);
            return o;
        });
        s.on("queryRoomList", (req, ex) -> {
            List<JsonObject> match = new ArrayList<>();
            // no village (the room swap's pickers) means every village
            for (JsonElement e : s.table("rooms")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject room = room(s, r);
                if ((empty(str(req, "villageId")) || str(req, "villageId").equals(str(r, "villageId"))) && accepts(req, r, room)) {
                    match.add(room);
                }
            }
            // a request without a page (the inspection screen) gets every room
            int size = empty(str(req, "pageSize")) ? Math.max(1, match.size()) : Integer.parseInt(str(req, "pageSize"));
            int from = empty(str(req, "pageNum")) ? 0 : Math.min(match.size(), (Integer.parseInt(str(req, "pageNum")) - 1) * size);
            JsonObject o = CloudServer.ok();
            o.addProperty("total", String.valueOf(match.size()));
            o.add("apartmentList", CloudServer.array(match.subList(from, Math.min(match.size(), from + size))));
            return o;
        });
        s.on("queryRenterList", (req, ex) -> {
            if (empty(str(req, "apartId"))) {
                return CloudServer.error("3", "未指定房间");
            }
            JsonObject o = CloudServer.ok();
            o.add("renterList", CloudServer.array(s.where("renters", "apartId", str(req, "apartId"))));
            return o;
        });
        s.on("queryApartContracts", (req, ex) -> {
            List<JsonObject> data = new ArrayList<>();
            for (JsonObject c : s.where("contracts", "apartId", str(req, "apartId"))) {
                if (empty(str(req, "renterPhone")) || str(req, "renterPhone").equals(str(c, "renterPhone"))) {
                    data.add(c);
                }
            }
            if (data.isEmpty()) {
                return CloudServer.error("4", "该租客没有租约");
            }
            JsonObject o = CloudServer.ok();
            o.add("data", CloudServer.array(data));
            return o;
        });
        s.on("queryAlarmList", (req, ex) -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : s.where("alarms", "villageId", str(req, "villageId"))) {
                JsonObject alarm = a.deepCopy();
                JsonObject room = s.first("rooms", "apartId", str(a, "apartId"));
                JsonObject house = new JsonObject();
                house.addProperty("apartID", str(a, "apartId"));
                house.addProperty("apartName", str(room, "apartName"));
                house.addProperty("villageId", str(a, "villageId"));
                house.addProperty("villageName", str(s.first("villages", "villageId", str(a, "villageId")), "villageName"));
                alarm.add("house", house);
                JsonObject device = new JsonObject();
                device.addProperty("deviceID", str(a, "deviceId"));
                alarm.add("device", device);
                list.add(alarm);
            }
            JsonObject o = CloudServer.ok();
            o.add("alarmList", list);
            return o;
        });

        // ---- cloud (cmdid) ----
        s.on("cmdid=5367", (req, ex) -> {
            JsonObject d = device(s, req);
            if (d == null) {
                return noDevice();
            }
            JsonObject state = s.first("lockStates", "deviceid", str(d, "deviceid"));
            JsonObject status = new JsonObject();
            status.addProperty("door_opening", state == null ? "0" : str(state, "door_opening"));
            status.addProperty("back_locking", state == null ? "0" : str(state, "back_locking"));
            status.addProperty("time_interval", state == null ? "150" : str(state, "time_interval"));
            status.addProperty("battery", str(d, "battery"));
            status.addProperty("online", str(d, "online"));
            status.addProperty("version", str(d, "version"));
            JsonObject o = CloudServer.ok();
            o.add("lock_status", status);
            return o;
        });
        s.on("cmdid=5361", (req, ex) -> {
            JsonObject d = device(s, req);
            if (d == null) {
                return noDevice();
            }
            JsonObject device = d.deepCopy();
            device.remove("bleKey");
            device.remove("aesKey");
            device.addProperty("authority", "0");
            JsonObject o = CloudServer.ok();
            o.add("device", device);
            return o;
        });
        s.on("cmdid=5352", (req, ex) -> {
            // one lock's key, or (no deviceid: after a clock change) the keys of every room's lock
            List<JsonObject> devices = new ArrayList<>();
            if (req.has("deviceid")) {
                JsonObject d = device(s, req);
                if (d == null) {
                    return noDevice();
                }
                if (empty(str(d, "bleKey"))) {
                    return CloudServer.error("75", "该门锁暂无蓝牙钥匙");
                }
                devices.add(d);
            } else {
                for (JsonElement e : s.table("rooms")) {
                    JsonObject d = s.first("devices", "deviceid", str(e.getAsJsonObject(), "deviceId"));
                    if (d != null && !empty(str(d, "bleKey"))) {
                        devices.add(d);
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject d : devices) {
                JsonObject validTime = new JsonObject();
                validTime.addProperty("begin_time", "0");
                validTime.addProperty("end_time", "0");
                JsonObject keys = new JsonObject();
                keys.addProperty("ble_key_id", bleKeyId(s, d, req));
                keys.addProperty("ble_key", str(d, "bleKey"));
                keys.addProperty("aes_key", str(d, "aesKey"));
                keys.add("valid_time", validTime);
                JsonObject key = new JsonObject();
                key.addProperty("deviceid", str(d, "deviceid"));
                key.add("keys", keys);
                list.add(key);
            }
            JsonObject o = CloudServer.ok();
            o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            o.add("key_list", list);
            return o;
        });
        s.on("cmdid=5362", (req, ex) -> {
            JsonObject d = device(s, req);
            if (d == null || !req.has("open_record")) {
                return noDevice();
            }
            JsonObject record = req.getAsJsonObject("open_record").deepCopy();
            record.addProperty("deviceid", str(d, "deviceid"));
            s.table("openRecords").add(record);
            if (!empty(str(req, "battery"))) {
                d.addProperty("battery", str(req, "battery"));
            }
            if (!empty(str(req, "version"))) {
                d.addProperty("version", str(req, "version"));
            }
            return CloudServer.ok();
        });
        s.on("cmdid=2060", (req, ex) -> {
            JsonObject d = device(s, req);
            if (d == null) {
                return noDevice();
            }
            if (empty(str(d, "bleKey")) || !str(d, "bleKey").equals(str(req, "key"))) {
                return CloudServer.error("2", "钥匙无效");
            }
            if (str(d, "productid").matches(NB_MODELS)) {
                queue(s, d, "远程开门");
                return CloudServer.error("209", "指令已下发，等待门锁唤醒");
            }
            if (!"1".equals(str(d, "online"))) {
                return CloudServer.error("404", "设备离线");
            }
            JsonObject record = new JsonObject();
            record.addProperty("deviceid", str(d, "deviceid"));
            record.addProperty("open_type", "remote");
            record.addProperty("open_time", String.valueOf(System.currentTimeMillis() / 1000));
            record.addProperty("success", "1");
            record.addProperty("name", str(req, "username"));
            record.addProperty("phone", str(req, "phone"));
            s.table("openRecords").add(record);
            return CloudServer.ok();
        });
        s.on("cmdid=5490", (req, ex) -> {
            JsonObject d = device(s, req);
            if (d == null) {
                return noDevice();
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("deviceid", str(d, "deviceid"));
            entry.add("msg_list", CloudServer.array(s.where("nbMessages", "deviceid", str(d, "deviceid"))));
            JsonArray list = new JsonArray();
            list.add(entry);
            JsonObject o = CloudServer.ok();
            o.add("list", list);
            return o;
        });
        s.on("cmdid=5491", (req, ex) -> {
            for (JsonObject m : s.where("nbMessages", "deviceid", str(req, "deviceid"))) {
                if (str(m, "msg_id").equals(str(req, "msg_id"))) {
                    s.table("nbMessages").remove(m);
                    return CloudServer.ok();
                }
            }
            return CloudServer.error("4", "消息不存在或已发送");
        });
        s.on("cmdid=5495", (req, ex) -> {
            JsonObject d = device(s, req);
            if (d == null) {
                return noDevice();
            }
            JsonObject o = CloudServer.ok();
            JsonObject set = s.first("alarmSettings", "deviceid", str(d, "deviceid"));
            for (String f : ALARMS) {
                o.addProperty(f, set == null ? "0" : str(set, f));
            }
            return o;
        });
        s.on("cmdid=3036", (req, ex) -> {
            JsonObject d = device(s, req);
            if (d == null) {
                return noDevice();
            }
            JsonObject set = s.first("alarmSettings", "deviceid", str(d, "deviceid"));
            if (set == null) {
                set = new JsonObject();
                set.addProperty("deviceid", str(d, "deviceid"));
                s.table("alarmSettings").add(set);
            }
            for (String f : ALARMS) {
                set.addProperty(f, "1".equals(str(req, f)) ? "1" : "0");
            }
            if (str(d, "productid").matches(NB_MODELS)) {
                queue(s, d, "报警设置");
                return CloudServer.error("209", "指令已下发，等待门锁唤醒");
            }
            return CloudServer.ok();
        });
    }

    private static final String[] ALARMS = {"open_opened", "open_inner", "open_virtual", "open_violence"};

    /** A room as the room list gives it: its lock's state and its renter count. */
    private static JsonObject room(CloudServer s, JsonObject r) {
        JsonObject d = s.first("devices", "deviceid", str(r, "deviceId"));
        JsonObject room = new JsonObject();
        for (String f : new String[]{"apartId", "apartName", "deviceId", "gateWayDeviceId"}) {
            room.addProperty(f, str(r, f));
        }
        room.addProperty("buildName", str(s.first("buildings", "buildId", str(r, "buildId")), "buildName"));
        room.addProperty("bind", d == null ? "0" : "1");
        if (d != null) {
            room.addProperty("battery", str(d, "battery"));
            room.addProperty("online", "1".equals(str(d, "online")) ? "2" : "1");
        }
        room.addProperty("renterNum", String.valueOf(s.where("renters", "apartId", str(r, "apartId")).size()));
        return room;
    }

    /** The filters of a room list request: building, floor, name, occupancy, bind state and lock state. */
    private static boolean accepts(JsonObject req, JsonObject r, JsonObject room) {
        String name = str(req, "apartName");
        String lock = str(req, "lockStatus");
        boolean bound = "1".equals(str(room, "bind"));
        return (empty(str(req, "buildingId")) || str(req, "buildingId").equals(str(r, "buildId")))
                && (empty(str(req, "floorId")) || str(req, "floorId").equals(str(r, "floorId")))
                && (empty(name) || str(r, "apartName").contains(name))
                && (empty(str(req, "apartStatus"))
                || str(req, "apartStatus").equals("0".equals(str(room, "renterNum")) ? "10" : "20"))
                && (empty(str(req, "bind")) || str(req, "bind").equals(str(room, "bind")))
                && (empty(lock) || bound && ("1".equals(lock) ? Integer.parseInt(str(room, "battery")) <= 5
                : "2".equals(lock) && "1".equals(str(room, "online"))));
    }

    /** Adds a command to the messages an NB lock fetches when it next wakes. */
    private static void queue(CloudServer s, JsonObject d, String name) {
        JsonObject m = new JsonObject();
        int next = 1;
        for (JsonElement e : s.table("nbMessages")) {
            next = Math.max(next, Integer.parseInt(str(e.getAsJsonObject(), "msg_id").substring(1)) + 1);
        }
        m.addProperty("msg_id", "M" + next);
        m.addProperty("deviceid", str(d, "deviceid"));
        m.addProperty("name", name);
        m.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        s.table("nbMessages").add(m);
    }

    /**
     * The id of the lock's Bluetooth key as the key download hands it out: deviceid-operId for the
     * lock's first key, the number of the key a reset issued (2, 3, ...) after one.
     */
    static String bleKeyId(CloudServer s, JsonObject d, JsonObject req) {
        return d.has("bleKeyId") ? str(d, "bleKeyId") : str(d, "deviceid") + "-" + str(s.session(req), "operId");
    }

    /** The device the request names. */
    private static JsonObject device(CloudServer s, JsonObject req) {
        return s.first("devices", "deviceid", str(req, "deviceid"));
    }

    private static JsonObject noDevice() {
        return CloudServer.error("23", "设备不存在");
    }

    private static String str(JsonObject o, String field) {
        return CloudServer.str(o, field);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
