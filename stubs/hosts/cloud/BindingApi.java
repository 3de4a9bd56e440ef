/*
 * Stand-in for the app's cloud server: the endpoints of the jobs that bind locks and tenants.
 * Written from the app's calls.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Binding locks and tenants: the unbound-lock list, device init, device bind and unbind, NB init,
 * a lock bound to or replaced on a room, a renter's card changed, a room's students and a renter
 * moved to another room.
 *
 * A device row with "unbound":"1" is on no room; one without a bleKey is factory-fresh (init gives
 * it keys, bindDevice makes them its own); "operId" names the operator it is bound to (the seeded
 * operator when absent) and "ownerPhone" that operator's phone.
 */
final class BindingApi {

    /** Beds of a room without its own "bedCount". */
    private static final int BEDS = 4;

    private BindingApi() {
    }

    static void register(final CloudServer s) {
        s.seed("seed-binding.json");

        // ---- locks (cloud service) ----
        s.on("cmdid=5350", (req, ex) -> {
            JsonObject d = device(s, str(req, "deviceid"));
            if (d == null) {
                return CloudServer.error("111", "设备不存在");
            }
            JsonObject o;
            if (!mine(s, req, d)) {
                o = CloudServer.error("121", "门锁已被他人绑定");
                o.addProperty("phone", str(d, "ownerPhone"));
            } else if (str(d, "bleKey") != null) {
                o = CloudServer.error("131", "门锁已被您绑定");
            } else {
                d.addProperty("initBleKey", key("K"));
                d.addProperty("initAesKey", key("A"));
                o = CloudServer.ok();
                JsonObject init = new JsonObject();
                init.addProperty("ble_key", str(d, "initBleKey"));
                init.addProperty("aes_key", str(d, "initAesKey"));
                o.add("init_data", init);
            }
            o.addProperty("dev_index", index(s, d));
            o.addProperty("productid", str(d, "productid"));
            return o;
        });
        s.on("cmdid=5232", (req, ex) -> {
            JsonObject d = device(s, str(req, "deviceid"));
            if (d == null) {
                return CloudServer.error("111", "设备不存在");
            }
            if (str(d, "initBleKey") == null) {
                return CloudServer.error("122", "设备未初始化");
            }
            d.addProperty("bleKey", str(d, "initBleKey"));
            d.addProperty("aesKey", str(d, "initAesKey"));
            d.remove("initBleKey");
            d.remove("initAesKey");
            d.addProperty("mac", str(req, "mac"));
            d.addProperty("name", str(req, "name"));
            d.addProperty("operId", str(s.session(req), "operId"));
            JsonObject o = CloudServer.ok();
            o.addProperty("deviceid", str(d, "deviceid"));
            o.addProperty("dev_index", index(s, d));
            o.addProperty("productid", str(d, "productid"));
            return o;
        });
        s.on("cmdid=5233", (req, ex) -> {
            JsonObject d = device(s, str(req, "deviceid"));
            if (d == null) {
                return CloudServer.error("111", "设备不存在");
            }
            if (!mine(s, req, d)) {
                return CloudServer.error("121", "门锁已被他人绑定");
            }
            for (JsonElement e : s.table("rooms")) {
                if (str(d, "deviceid").equals(str(e.getAsJsonObject(), "deviceId"))) {
                    e.getAsJsonObject().remove("deviceId");
                }
            }
            d.addProperty("unbound", "1");
            if ("1".equals(str(req, "clearusrinfo"))) {
                d.remove("bleKey");
                d.remove("aesKey");
                d.remove("operId");
            }
            return CloudServer.ok();
        });
        s.on("cmdid=5383", (req, ex) -> {
            JsonObject d = device(s, str(req, "deviceid"));
            if (d == null) {
                return CloudServer.error("111", "设备不存在");
            }
            if (empty(str(req, "imei")) || empty(str(req, "imsi"))) {
                return CloudServer.error("5", "IMEI或IMSI为空");
            }
            d.addProperty("imei", str(req, "imei"));
            d.addProperty("imsi", str(req, "imsi"));
            return CloudServer.ok();
        });

        // ---- rooms and renters (SAM) ----
        s.on("listUnboundDevice", (req, ex) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("devices")) {
                JsonObject d = e.getAsJsonObject();
                if ("1".equals(str(d, "unbound")) && mine(s, req, d)) {
                    JsonObject lock = new JsonObject();
                    lock.addProperty("deviceID", str(d, "deviceid"));
                    lock.addProperty("deviceName", str(d, "name"));
                    lock.addProperty("deviceIndex", index(s, d));
                    lock.addProperty("productID", str(d, "productid"));
                    list.add(lock);
                }
            }
            JsonObject o = CloudServer.ok();
            o.add("jsonData", list);
            return o;
        });
        s.on("doorLockBind", (req, ex) -> {
            JsonObject room = s.first("rooms", "apartId", str(req, "apartId"));
            if (room != null && !empty(str(room, "deviceId"))) {
                return CloudServer.error("212", "该房间已绑定门锁");
            }
            return putLock(s, req, room);
        });
        s.on("doorLockReplace", (req, ex) -> putLock(s, req, s.first("rooms", "apartId", str(req, "apartId"))));
        s.on("changeCardnum", (req, ex) -> {
            JsonObject renter = s.first("renters", "renterId", str(req, "renterId"));
            if (renter == null || !str(renter, "apartId").equals(str(req, "apartId"))) {
                return CloudServer.error("301", "该房间没有此租户");
            }
            if (!nz(str(renter, "cardNum")).equals(nz(str(req, "oldCardNum")))) {
                return CloudServer.error("302", "原卡号不符");
            }
            String card = nz(str(req, "newCardNum")).toUpperCase();
            for (JsonObject other : s.where("renters", "cardNum", card)) {
                if (!card.isEmpty() && other != renter) {
                    return CloudServer.error("303", "该卡已被" + str(other, "renterName") + "使用");
                }
            }
            renter.addProperty("cardNum", card);
            return CloudServer.ok();
        });
        s.on("queryStudents", (req, ex) -> {
            JsonObject room = s.first("rooms", "apartId", str(req, "apartId"));
            if (room == null) {
                return CloudServer.error("201", "房间不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject r : s.where("renters", "apartId", str(room, "apartId"))) {
                JsonObject student = new JsonObject();
                student.addProperty("renterId", str(r, "renterId"));
                student.addProperty("renterName", str(r, "renterName"));
                list.add(student);
            }
            JsonObject o = CloudServer.ok();
            o.addProperty("bedCount", String.valueOf(beds(room)));
            o.addProperty("existingCount", String.valueOf(list.size()));
            o.add("tooRenterList", list);
            return o;
        });
        s.on("doAppChangeHouse", (req, ex) -> {
            String from = str(req, "apartId");
            JsonObject to = s.first("rooms", "apartId", str(req, "changeApartId"));
            JsonObject renter = s.first("renters", "renterId", str(req, "renterIds"));
            JsonObject out = s.first("renters", "renterId", str(req, "outRenters"));
            if (to == null || renter == null || !str(renter, "apartId").equals(from)) {
                return CloudServer.error("301", "该房间没有此租户");
            }
            if (from.equals(str(to, "apartId"))) {
                return CloudServer.error("304", "不能换到原房间");
            }
            if (out != null && !str(out, "apartId").equals(str(to, "apartId"))) {
                return CloudServer.error("301", "目标房间没有此租户");
            }
            if (out == null && s.where("renters", "apartId", str(to, "apartId")).size() >= beds(to)) {
                return CloudServer.error("305", "目标房间已住满");
            }
            renter.addProperty("apartId", str(to, "apartId"));
            if (out != null) {
                out.addProperty("apartId", from);
            }
            return CloudServer.ok();
        });
    }

    /** doorLockBind / doorLockReplace: the device goes on the room; a lock already there comes off. */
    private static JsonObject putLock(CloudServer s, JsonObject req, JsonObject room) {
        JsonObject d = device(s, str(req, "deviceID"));
        if (room == null) {
            return CloudServer.error("201", "房间不存在");
        }
        if (d == null) {
            return CloudServer.error("111", "设备不存在");
        }
        if (!mine(s, req, d)) {
            return CloudServer.error("121", "门锁已被他人绑定");
        }
        for (JsonElement e : s.table("rooms")) {
            JsonObject other = e.getAsJsonObject();
            if (other != room && str(d, "deviceid").equals(str(other, "deviceId"))) {
                return CloudServer.error("213", "该门锁已绑定房间" + str(other, "apartName"));
            }
        }
        JsonObject old = device(s, str(room, "deviceId"));
        if (old != null && old != d) {
            old.addProperty("unbound", "1");
        }
        room.addProperty("deviceId", str(d, "deviceid"));
        d.remove("unbound");
        d.addProperty("operId", str(s.session(req), "operId"));
        // every renter of the room gets a key on the new lock, sent to the renter's phone (none without one)
        boolean failed = false;
        for (JsonObject r : s.where("renters", "apartId", str(room, "apartId"))) {
            if (empty(str(r, "renterPhone"))) {
                failed = true;
            } else {
                KeysApi.shareKey(s, d, str(r, "renterName"), str(r, "renterPhone"), KeysApi.time("0", "0"));
            }
        }
        return failed ? CloudServer.error("214", "部分成员授权失败") : CloudServer.ok();
    }

    private static JsonObject device(CloudServer s, String id) {
        for (JsonElement e : s.table("devices")) {
            if (id != null && id.equalsIgnoreCase(str(e.getAsJsonObject(), "deviceid"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether the device is free or bound to the operator of the request's session. */
    private static boolean mine(CloudServer s, JsonObject req, JsonObject device) {
        String owner = str(device, "operId");
        return owner == null || owner.equals(str(s.session(req), "operId"));
    }

    private static String index(CloudServer s, JsonObject device) {
        int i = 0;
        while (s.table("devices").get(i) != device) {
            i++;
        }
        return String.valueOf(i + 1);
    }

    private static int beds(JsonObject room) {
        return empty(str(room, "bedCount")) ? BEDS : Integer.parseInt(str(room, "bedCount"));
    }

    private static String key(String prefix) {
        return (prefix + UUID.randomUUID().toString().replace("-", "")).substring(0, 16).toUpperCase();
    }

    private static String str(JsonObject o, String field) {
        return CloudServer.str(o, field);
    }

    private static String nz(String text) {
        return text == null ? "" : text;
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }
}
