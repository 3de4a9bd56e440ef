/*
 * Stand-in for the app's cloud server: the endpoints of the start and session jobs.
 * Written from the app's calls.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.UUID;

/**
 * Start and session: the address list, app version, start page, cloud time (public service), the
 * SAM log-in, push-token registration and village list; the ad click report of the web page screen,
 * and the Bluetooth keys the app asks for again when the phone's clock changes.
 */
final class StartApi {

    private StartApi() {
    }

    static void register(final CloudServer s) {
        // public service
        s.on("cmdid=5478", (req, ex) -> {
            JsonObject o = CloudServer.ok();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("servers")) {
                JsonObject server = e.getAsJsonObject().deepCopy();
                for (String port : new String[]{"app_port", "saas_app_port"}) {
                    server.addProperty(port, CloudServer.str(server, port).replace("${port}", String.valueOf(s.port())));
                }
                list.add(server);
            }
            o.add("server_list", list);
            return o;
        });
        s.on("cmdid=5111", (req, ex) -> CloudServer.ok());
        // the start page: the largest seeded one that fits in the screen sent on both sides (none: an empty url)
        s.on("cmdid=5431", (req, ex) -> {
            JsonObject page = null;
            for (JsonElement e : s.table("startPages")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("width").getAsInt() <= req.get("screen_width").getAsInt()
                        && p.get("height").getAsInt() <= req.get("screen_height").getAsInt()
                        && (page == null || p.get("width").getAsInt() * p.get("height").getAsInt()
                        > page.get("width").getAsInt() * page.get("height").getAsInt())) {
                    page = p;
                }
            }
            JsonObject o = CloudServer.ok();
            o.addProperty("url", page == null ? "" : s.url() + "startpage?id=" + CloudServer.str(page, "pageId"));
            return o;
        });
        s.on("startpage", (req, ex) -> Base64.getDecoder().decode(
                CloudServer.str(s.first("startPages", "pageId", CloudServer.str(req, "id")), "png")));
        s.on("cmdid=5418", (req, ex) -> {
            JsonObject o = CloudServer.ok();
            o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            return o;
        });

        // SAM
        s.on("login", (req, ex) -> {
            JsonObject operator = s.first("operators", "phone", CloudServer.str(req, "phone"));
            if (operator == null) {
                return CloudServer.error("101", "账号不存在");
            }
            if (!CloudServer.str(operator, "passwd").equals(CloudServer.str(req, "passwd"))) {
                return CloudServer.error("102", "密码错误");
            }
            String session = UUID.randomUUID().toString().replace("-", "");
            String cloudSession = session.substring(0, 16) + "+" + CloudServer.str(operator, "operId");
            JsonObject row = new JsonObject();
            row.addProperty("sessionid", session);
            row.addProperty("cloudSessionId", cloudSession);
            row.addProperty("operId", CloudServer.str(operator, "operId"));
            s.table("sessions").add(row);
            JsonObject o = CloudServer.ok();
            o.addProperty("sessionid", session);
            o.addProperty("cloudSessionId", cloudSession);
            JsonObject data = operator.deepCopy();
            data.remove("passwd");
            o.add("data", data);
            return o;
        });
        s.on("insertOperatorToken", (req, ex) -> {
            JsonObject session = s.session(req);
            if (CloudServer.str(req, "token") == null || CloudServer.str(req, "token").isEmpty()) {
                return CloudServer.error("5", "token为空");
            }
            session.addProperty("token", CloudServer.str(req, "token"));
            return CloudServer.ok();
        });
        s.on("queryVillageList", (req, ex) -> {
            JsonObject o = CloudServer.ok();
            o.add("villageList", s.table("villages").deepCopy());
            return o;
        });

        // cloud: an opened ad page is recorded with the position and phone the app sends
        s.on("cmdid=5479", (req, ex) -> {
            JsonObject click = new JsonObject();
            for (String field : new String[]{"url", "position", "phone"}) {
                click.addProperty(field, CloudServer.str(req, field));
            }
            s.table("adClicks").add(click);
            return CloudServer.ok();
        });
    }
}
