/*
 * Stand-in for the app's cloud server: the endpoints of the key, code, card and fingerprint jobs.
 * Written from the app's calls.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.function.Predicate;

/**
 * Keys, codes, cards and fingerprints: lock user ids, fingerprints and IC cards (add, delete, records,
 * card number and status upload, the room's card list), Bluetooth key grants, time-limited and
 * one-time codes, and the changes of their names and validity. State: seed-keys.json (lockUsers,
 * bleKeys, codeKeys, onceCodes, fingers, icCards, appUsers).
 */
final class KeysApi {

    private KeysApi() {
    }

    static void register(final CloudServer s) {
        s.seed("seed-keys.json");

        // ---- lock user ids ----
        s.on("cmdid=5470", (req, ex) -> {
            String phone = str(obj(req, "send_setting"), "phone");
            if (device(s, req) == null || phone == null || phone.isEmpty()) {
                return CloudServer.error("5", "参数错误");
            }
            JsonObject o = CloudServer.ok();
            o.addProperty("userid", userid(s, str(req, "deviceid"), phone));
            return o;
        });

        // ---- fingerprints ----
        s.on("cmdid=3025", (req, ex) -> {
            JsonObject set = obj(req, "fp_setting");
            JsonObject user = user(s, str(req, "deviceid"), str(set, "userid"));
            if (user == null || empty(str(set, "finger_name")) || badTime(obj(set, "valid_time"))) {
                return CloudServer.error("5", "参数错误");
            }
            JsonObject finger = grant(s, user, "fingerid", str(req, "deviceid"), obj(set, "valid_time"));
            finger.addProperty("finger_name", str(set, "finger_name"));
            finger.addProperty("finger_type", str(set, "finger_type"));
            s.table("fingers").add(finger);
            JsonObject o = CloudServer.ok();
            o.addProperty("fingerid", str(finger, "fingerid"));
            return o;
        });
        s.on("cmdid=3026", (req, ex) -> remove(s, "fingers", "fingerid", req));
        s.on("cmdid=5453", (req, ex) -> listOf(s, "fingers", "fp_list", req));
        CloudServer.Endpoint modifyFinger = (req, ex) -> modify(s, "fingers", "fingerid", req, obj(req, "fp_setting"), "finger_name");
        s.on("cmdid=5476", modifyFinger);
        s.on("cmdid=3032", modifyFinger);

        // ---- IC cards ----
        s.on("cmdid=3023", (req, ex) -> {
            JsonObject set = obj(req, "card_setting");
            String deviceid = str(req, "deviceid");
            String number = str(set, "card_num");
            JsonObject user = str(set, "userid") != null ? user(s, deviceid, str(set, "userid")) : new JsonObject();
            if (device(s, req) == null || user == null || empty(str(set, "card_name")) || badTime(obj(set, "valid_time"))
                    || (number != null && (!number.matches("[0-9a-fA-F]{2,32}") || find(s, "icCards", "card_num", number, deviceid) != null))) {
                return CloudServer.error("5", number != null && find(s, "icCards", "card_num", number, deviceid) != null ? "该卡已添加" : "参数错误");
            }
            if (str(user, "phone") == null) {
                user.addProperty("phone", str(set, "phone"));
                user.addProperty("userid", "");
            }
            JsonObject card = grant(s, user, "cardid", deviceid, obj(set, "valid_time"));
            card.addProperty("card_name", str(set, "card_name"));
            card.addProperty("card_num", number == null ? "" : number.toUpperCase());
            s.table("icCards").add(card);
            JsonObject o = CloudServer.ok();
            // a network lock takes a card with its number from the server itself: nothing to write
            o.addProperty("cardid", number != null && "1".equals(str(device(s, req), "online")) ? "" : str(card, "cardid"));
            return o;
        });
        s.on("cmdid=3024", (req, ex) -> remove(s, "icCards", "cardid", req));
        s.on("cmdid=5493", (req, ex) -> {
            JsonObject card = find(s, "icCards", "cardid", str(req, "cardid"), str(req, "deviceid"));
            if (card == null || empty(str(req, "card_num"))) {
                return CloudServer.error("4", "IC卡不存在");
            }
            card.addProperty("card_num", str(req, "card_num"));
            return CloudServer.ok();
        });
        s.on("cmdid=5496", (req, ex) -> {
            if (device(s, req) == null || !req.has("card_list")) {
                return CloudServer.error("5", "参数错误");
            }
            for (JsonElement e : req.getAsJsonArray("card_list")) {
                JsonObject status = find(s, "icStatus", "cardid", str(e.getAsJsonObject(), "cardid"), str(req, "deviceid"));
                if (status == null) {
                    status = new JsonObject();
                    status.addProperty("cardid", str(e.getAsJsonObject(), "cardid"));
                    status.addProperty("deviceid", str(req, "deviceid"));
                    s.table("icStatus").add(status);
                }
                status.addProperty("is_success", str(e.getAsJsonObject(), "is_success"));
            }
            return CloudServer.ok();
        });
        s.on("cmdid=5452", (req, ex) -> listOf(s, "icCards", "card_nums", req));
        CloudServer.Endpoint modifyCard = (req, ex) -> modify(s, "icCards", "cardid", req, obj(req, "card_setting"), "card_name");
        s.on("cmdid=5474", modifyCard);
        s.on("cmdid=3031", modifyCard);
        // the cards of a room's renters, for writing to its lock in one batch
        s.on("queryIcList", (req, ex) -> {
            JsonObject room = s.first("rooms", "apartId", str(req, "apartId"));
            if (room == null) {
                return CloudServer.error("5", "房间不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject renter : s.where("renters", "apartId", str(room, "apartId"))) {
                if (empty(str(renter, "cardNum"))) {
                    continue;
                }
                JsonObject card = new JsonObject();
                for (String f : new String[]{"cardNum", "renterName", "renterPhone", "renterCard", "empStuId", "renterId"}) {
                    card.addProperty(f, str(renter, f));
                }
                // the card holds for the renter's contract (ms there, seconds here); no contract: "0", no limit
                JsonObject contract = s.first("contracts", "renterId", str(renter, "renterId"));
                for (String f : new String[]{"startTime", "endTime"}) {
                    card.addProperty(f, contract == null ? "0" : String.valueOf(Long.parseLong(str(contract, f)) / 1000));
                }
                card.addProperty("cardId", str(renter, "renterId"));
                card.addProperty("is_success", str(find(s, "icStatus", "cardid", str(renter, "renterId"), str(room, "deviceId")), "is_success"));
                list.add(card);
            }
            JsonObject o = CloudServer.ok();
            o.add("IcList", list);
            return o;
        });

        // ---- Bluetooth key grants ----
        s.on("cmdid=5353", (req, ex) -> {
            JsonObject device = device(s, req);
            JsonObject set = obj(req, "setting");
            if (device == null || !RoomsApi.bleKeyId(s, device, req).equals(str(req, "ble_key_id"))) {
                return CloudServer.error("2", "钥匙无效");
            }
            if (badTime(obj(set, "valid_time")) || !set.has("shared_persons")) {
                return CloudServer.error("5", "参数错误");
            }
            JsonArray failed = new JsonArray();
            for (JsonElement e : set.getAsJsonArray("shared_persons")) {
                JsonObject person = e.getAsJsonObject();
                if (!registered(s, str(person, "phone"))) {
                    JsonObject f = CloudServer.error("131", str(person, "phone") + " 未注册，无法分享");
                    f.addProperty("phone", str(person, "phone"));
                    failed.add(f);
                } else {
                    shareKey(s, device, str(person, "name"), str(person, "phone"), obj(set, "valid_time"));
                }
            }
            JsonObject o = failed.size() == 0 ? CloudServer.ok() : CloudServer.error("1", "部分号码分享失败");
            o.add("failed_list", failed);
            return o;
        });
        s.on("cmdid=3012", (req, ex) -> {
            JsonObject device = device(s, req);
            JsonObject set = obj(req, "send_setting");
            if (device == null || badTime(obj(set, "valid_time"))) {
                return CloudServer.error("5", "参数错误");
            }
            if (!registered(s, str(set, "phone"))) {
                return CloudServer.error("131", str(set, "phone") + " 未注册，无法分享");
            }
            shareKey(s, device, str(set, "name"), str(set, "phone"), obj(set, "valid_time"));
            return CloudServer.ok();
        });
        s.on("cmdid=5357", (req, ex) -> listOf(s, "bleKeys", "ble_key_list", req));
        CloudServer.Endpoint modifyKey = (req, ex) -> modify(s, "bleKeys", "ble_key_id", req, obj(req, "modifying"), "name");
        s.on("cmdid=5359", modifyKey);
        s.on("cmdid=3018", modifyKey);
        s.on("cmdid=5354", (req, ex) -> {
            JsonObject key = find(s, "bleKeys", "ble_key_id", str(req, "ble_key_id"), str(req, "deviceid"));
            if (key == null || !req.has("user_list") || !req.get("user_list").toString().contains("\"" + str(key, "phone") + "\"")) {
                return CloudServer.error("4", "钥匙不存在");
            }
            s.table("bleKeys").remove(key);
            return CloudServer.ok();
        });
        s.on("cmdid=3016", (req, ex) -> {
            JsonObject key = find(s, "bleKeys", "ble_key_id", str(req, "ble_key_id"), str(req, "deviceid"));
            if (key == null || !str(key, "phone").equals(str(req, "phone"))) {
                return CloudServer.error("4", "钥匙不存在");
            }
            s.table("bleKeys").remove(key);
            return CloudServer.ok();
        });
        // a user leaves the lock with everything granted to them there
        s.on("cmdid=3028", (req, ex) -> {
            JsonObject user = user(s, str(req, "deviceid"), str(req, "userid"));
            if (user == null) {
                return CloudServer.error("4", "用户不存在");
            }
            for (String table : new String[]{"bleKeys", "codeKeys", "fingers", "icCards"}) {
                removeIf(s.table(table), row -> str(user, "deviceid").equals(str(row, "deviceid"))
                        && str(user, "userid").equals(str(row, "userid")));
            }
            s.table("lockUsers").remove(user);
            return CloudServer.ok();
        });

        // ---- time-limited codes ----
        s.on("cmdid=5374", (req, ex) -> {
            String deviceid = str(req, "deviceid");
            JsonObject user = str(req, "userid") != null ? user(s, deviceid, str(req, "userid")) : new JsonObject();
            // no validity (the Bluetooth code screen sends none): a permanent code
            JsonObject valid = req.has("valid_time") ? obj(req, "valid_time") : time("0", "0");
            if (device(s, req) == null || user == null || badTime(valid)) {
                return CloudServer.error("5", "参数错误");
            }
            if (str(user, "phone") == null) {
                user.addProperty("phone", str(req, "phone"));
                user.addProperty("userid", "");
            }
            JsonObject code = null;
            for (JsonObject c : s.where("codeKeys", "deviceid", deviceid)) {
                if ("0".equals(str(c, "single_use")) && str(user, "phone").equals(str(c, "phone"))) {
                    code = c;
                }
            }
            JsonObject o = CloudServer.ok();
            o.addProperty("readd", code == null ? "0" : "1");
            if (code == null) {
                String index = nextCodeIndex(s, deviceid);
                code = grant(s, user, "code_id", deviceid, valid);
                // the code's id is its index on the lock (the Bluetooth code screens write it there)
                code.addProperty("code_id", index);
                code.addProperty("name", empty(str(req, "name")) ? str(user, "phone") : str(req, "name"));
                code.addProperty("single_use", "0");
                code.addProperty("code_type", str(req, "code_type"));
                code.addProperty("digital_code", "");
                code.addProperty("is_success", "0");
                s.table("codeKeys").add(code);
            }
            o.addProperty("code_id", str(code, "code_id"));
            o.addProperty("is_admin", isOperator(s, str(user, "phone")) ? "1" : "0");
            return o;
        });
        s.on("cmdid=5375", (req, ex) -> remove(s, "codeKeys", "code_id", req));
        s.on("cmdid=5377", (req, ex) -> {
            JsonObject code = find(s, "codeKeys", "code_id", str(req, "code_id"), str(req, "deviceid"));
            if (code == null || empty(str(req, "digital_code"))) {
                return CloudServer.error("4", "密码不存在");
            }
            code.addProperty("digital_code", str(req, "digital_code"));
            code.addProperty("is_success", "1");
            return CloudServer.ok();
        });
        // a network lock: the server sends the code to the lock itself
        s.on("cmdid=3015", (req, ex) -> {
            JsonObject set = obj(req, "send_setting");
            JsonObject device = device(s, req);
            JsonObject user = str(set, "userid") != null ? user(s, str(req, "deviceid"), str(set, "userid")) : new JsonObject();
            if (device == null || user == null || badTime(obj(set, "valid_time"))
                    || (str(set, "digital_code") != null && !str(set, "digital_code").matches("[0-9]{6}"))) {
                return CloudServer.error("5", "参数错误");
            }
            if (!"1".equals(str(device, "online"))) {
                return CloudServer.error("404", "设备离线");
            }
            if (str(user, "phone") == null) {
                user.addProperty("phone", str(set, "phone"));
                user.addProperty("userid", "");
            }
            JsonObject code = grant(s, user, "code_id", str(req, "deviceid"), obj(set, "valid_time"));
            code.addProperty("name", str(set, "name"));
            code.addProperty("single_use", str(set, "single_use"));
            code.addProperty("code_type", str(set, "code_type"));
            // no code given: the server makes one (the lock's network code)
            code.addProperty("digital_code", str(set, "digital_code") != null ? str(set, "digital_code")
                    : String.format("%06d", (Integer.parseInt(str(code, "code_id")) * 7919L) % 1000000));
            code.addProperty("is_success", "1");
            s.table("codeKeys").add(code);
            return CloudServer.ok();
        });
        s.on("cmdid=3017", (req, ex) -> remove(s, "codeKeys", "code_id", req));
        s.on("cmdid=3019", (req, ex) -> modify(s, "codeKeys", "code_id", req, obj(req, "modifying"), "name"));
        s.on("cmdid=5475", (req, ex) -> modify(s, "codeKeys", "code_id", req, req, "name"));
        s.on("cmdid=5364", (req, ex) -> {
            JsonObject o = listOf(s, "codeKeys", "code_list", req);
            removeIf(o.getAsJsonArray("code_list"), row -> "1".equals(str(row, "single_use")));
            return o;
        });

        // ---- one-time codes ----
        s.on("cmdid=5456", (req, ex) -> {
            String code = str(req, "digital_code");
            if (device(s, req) == null || code == null || !code.matches("[0-9]{6}")
                    || badTime(time(str(req, "begin_time"), str(req, "end_time"))) || str(req, "end_time") == null) {
                return CloudServer.error("5", "请提供6位数字密码和有效期");
            }
            JsonObject once = new JsonObject();
            once.addProperty("deviceid", str(req, "deviceid"));
            once.addProperty("name", str(req, "name"));
            once.addProperty("phone", str(req, "phone"));
            once.addProperty("code", code);
            once.add("valid_time", time(str(req, "begin_time"), str(req, "end_time")));
            s.table("onceCodes").add(once);
            return CloudServer.ok();
        });
        s.on("cmdid=5459", (req, ex) -> listOf(s, "onceCodes", "code_list", req));
    }

    // ---- helpers ----

    private static String str(JsonObject o, String field) {
        return CloudServer.str(o, field);
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    private static JsonObject obj(JsonObject o, String field) {
        return o != null && o.has(field) && o.get(field).isJsonObject() ? o.getAsJsonObject(field) : new JsonObject();
    }

    private static JsonObject device(CloudServer s, JsonObject req) {
        return s.first("devices", "deviceid", str(req, "deviceid"));
    }

    static JsonObject time(String begin, String end) {
        JsonObject t = new JsonObject();
        t.addProperty("begin_time", begin);
        t.addProperty("end_time", end);
        return t;
    }

    /** A validity that is neither both 0 (permanent) nor whole seconds with the end after the begin. */
    private static boolean badTime(JsonObject valid) {
        try {
            long begin = Long.parseLong(str(valid, "begin_time"));
            long end = Long.parseLong(str(valid, "end_time"));
            return !(begin == 0 && end == 0) && end <= begin;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private static String nextId(CloudServer s) {
        int id = s.state.has("keysNextId") ? s.state.get("keysNextId").getAsInt() : 600;
        s.state.addProperty("keysNextId", id + 1);
        return String.valueOf(id);
    }

    /** Codes are numbered per lock, the number being the code's index on the lock: one past the highest. */
    private static String nextCodeIndex(CloudServer s, String deviceid) {
        int next = 1;
        for (JsonObject c : s.where("codeKeys", "deviceid", deviceid)) {
            next = Math.max(next, Integer.parseInt(str(c, "code_id")) + 1);
        }
        return String.valueOf(next);
    }

    private static boolean isOperator(CloudServer s, String phone) {
        return s.first("operators", "phone", phone) != null;
    }

    private static boolean registered(CloudServer s, String phone) {
        return s.first("appUsers", "phone", phone) != null || s.first("renters", "renterPhone", phone) != null
                || isOperator(s, phone);
    }

    /** The lock user of a device with that phone, made on first use. */
    private static String userid(CloudServer s, String deviceid, String phone) {
        for (JsonObject u : s.where("lockUsers", "deviceid", deviceid)) {
            if (phone.equals(str(u, "phone"))) {
                return str(u, "userid");
            }
        }
        JsonObject u = new JsonObject();
        u.addProperty("deviceid", deviceid);
        u.addProperty("phone", phone);
        u.addProperty("userid", nextId(s));
        s.table("lockUsers").add(u);
        return str(u, "userid");
    }

    private static JsonObject user(CloudServer s, String deviceid, String userid) {
        return find(s, "lockUsers", "userid", userid, deviceid);
    }

    /** A new grant row for a user (phone, userid) of a device: id, holder's name, validity. */
    private static JsonObject grant(CloudServer s, JsonObject user, String idField, String deviceid, JsonObject valid) {
        JsonObject row = new JsonObject();
        row.addProperty(idField, nextId(s));
        row.addProperty("deviceid", deviceid);
        row.addProperty("userid", str(user, "userid"));
        row.addProperty("phone", str(user, "phone"));
        JsonObject renter = s.first("renters", "renterPhone", str(user, "phone"));
        JsonObject appUser = s.first("appUsers", "phone", str(user, "phone"));
        row.addProperty("name", renter != null ? str(renter, "renterName") : appUser != null ? str(appUser, "name") : str(user, "phone"));
        row.add("valid_time", time(str(valid, "begin_time"), str(valid, "end_time")));
        row.addProperty("is_success", "1");
        return row;
    }

    /** Grants (or renews) the Bluetooth key of a device to a phone. */
    static void shareKey(CloudServer s, JsonObject device, String name, String phone, JsonObject valid) {
        String deviceid = str(device, "deviceid");
        removeIf(s.table("bleKeys"), row -> deviceid.equals(str(row, "deviceid")) && phone.equals(str(row, "phone")));
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("userid", userid(s, deviceid, phone));
        JsonObject key = grant(s, user, "ble_key_id", deviceid, valid);
        key.addProperty("name", name);
        key.addProperty("share", "1");
        s.table("bleKeys").add(key);
    }

    private static void removeIf(JsonArray rows, Predicate<JsonObject> condition) {
        for (Iterator<JsonElement> it = rows.iterator(); it.hasNext(); ) {
            if (condition.test(it.next().getAsJsonObject())) {
                it.remove();
            }
        }
    }

    private static JsonObject find(CloudServer s, String table, String idField, String id, String deviceid) {
        for (JsonObject row : s.where(table, idField, id)) {
            if (deviceid != null && deviceid.equals(str(row, "deviceid"))) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject listOf(CloudServer s, String table, String listName, JsonObject req) {
        if (device(s, req) == null) {
            return CloudServer.error("4", "设备不存在");
        }
        JsonObject o = CloudServer.ok();
        o.add(listName, CloudServer.array(s.where(table, "deviceid", str(req, "deviceid"))));
        return o;
    }

    private static JsonObject remove(CloudServer s, String table, String idField, JsonObject req) {
        JsonObject row = find(s, table, idField, str(req, idField), str(req, "deviceid"));
        if (row == null) {
            return CloudServer.error("4", "记录不存在");
        }
        s.table(table).remove(row);
        return CloudServer.ok();
    }

    /** Changes the name (nameField) and validity of a grant, from the request's setting object. */
    private static JsonObject modify(CloudServer s, String table, String idField, JsonObject req, JsonObject set, String nameField) {
        JsonObject row = find(s, table, idField, str(set, idField), str(req, "deviceid"));
        if (row == null || empty(str(set, nameField)) || badTime(obj(set, "valid_time"))) {
            return CloudServer.error(row == null ? "4" : "5", row == null ? "记录不存在" : "参数错误");
        }
        row.addProperty(nameField, str(set, nameField));
        row.add("valid_time", obj(set, "valid_time").deepCopy());
        return CloudServer.ok();
    }
}
