// Part of the local replacement server (stubs/stubserver): the service servers of the app base
// (part H).
// Push: the messages waiting for a device (ib.app.example /service/1/push_pull/; state
// "push_messages", each with an optional device_id; a pull hands them over once) and each
// device's notification switch (/service/1/app_notice_status/; state "notice_status").
// Monitor: the settings (mon.app.example /monitor/appmonitor/v2/settings; state
// "monitor_settings", seeded here when the seed has none, plus the one-shot upload commands of
// "monitor_commands"), the collector (/monitor/collect; state "monitor_logs", each entry with the
// device_id of its header), the launch-crash collector (log.example /collect; "launch_crashes"),
// the file report upload (files.example /file_report/upload; "uploaded_files": name, size, text).
// Saveu: the plugin list (saveu.example /saveu/plugins/) and the archives
// (/saveu/plugin/<name>.jar), from state "saveu_plugins" ({name, version_code, content}).
// App ads: the app packages an ad downloads (ad.example /api/ad/app/<name>.apk), from state
// "ad_apps" ({name, content}).
// Splash ads: the list (ad.example /api/ad/splash/?aid=) of the ads of state "splash_ads" ({id, aid,
// image (base64), start_time, end_time in seconds}) running now for that app, and each ad's image
// (/api/ad/splash/image/<id>).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class AppBaseEndpoints {
    private AppBaseEndpoints() {
    }

    public static void register(Router r) {
        r.on("/monitor/appmonitor/v2/settings", AppBaseEndpoints::settings);
        r.on("/monitor/collect", AppBaseEndpoints::collect);
        r.on("/collect", AppBaseEndpoints::launchCollect);
        r.on("/file_report/upload", AppBaseEndpoints::fileUpload);
        r.on("/service/1/push_pull", AppBaseEndpoints::pushPull);
        r.on("/service/1/app_notice_status", AppBaseEndpoints::noticeStatus);
        r.on("/saveu/plugins", AppBaseEndpoints::pluginList);
        r.onPrefix("/saveu/plugin/", AppBaseEndpoints::pluginArchive);
        r.onPrefix("/api/ad/app/", AppBaseEndpoints::adApp);
        r.on("/api/ad/splash", AppBaseEndpoints::splashAds);
        r.onPrefix("/api/ad/splash/image/", AppBaseEndpoints::splashImage);
    }

    /** The splash ads of the asking app whose time window holds now, each with its image URL. */
    static Response splashAds(Request req, ServerState state) {
        String aid = req.param("aid");
        if (aid == null) return Response.error(1, "aid missing");
        long now = System.currentTimeMillis() / 1000;
        JsonArray out = new JsonArray();
        synchronized (state.lock()) {
            for (JsonElement e : state.array("splash_ads")) {
                JsonObject ad = e.getAsJsonObject();
                if (!aid.equals(ad.get("aid").getAsString())) continue;
                if (ad.has("start_time") && ad.get("start_time").getAsLong() > now) continue;
                if (ad.has("end_time") && ad.get("end_time").getAsLong() <= now) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", ad.get("id").getAsLong());
                item.addProperty("image_url", "http://ad.example/api/ad/splash/image/" + ad.get("id").getAsLong());
                if (ad.has("end_time")) item.addProperty("expire_seconds", ad.get("end_time").getAsLong() - now);
                out.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("splash", out);
        return Response.ok(data);
    }

    static Response splashImage(Request req, ServerState state) {
        String id = req.path.substring("/api/ad/splash/image/".length());
        synchronized (state.lock()) {
            JsonObject ad = ServerState.find(state.array("splash_ads"), "id", id);
            if (ad != null && ad.has("image")) {
                return new Response(200, "application/octet-stream", java.util.Base64.getDecoder().decode(ad.get("image").getAsString()));
            }
        }
        return Response.notFound(req.path);
    }

    /** An ad's app package (/api/ad/app/<name>.apk) from state "ad_apps" ({name, content}); 404 when absent. */
    static Response adApp(Request req, ServerState state) {
        String file = req.path.substring("/api/ad/app/".length());
        synchronized (state.lock()) {
            for (JsonElement e : state.array("ad_apps")) {
                JsonObject app = e.getAsJsonObject();
                if ((app.get("name").getAsString() + ".apk").equals(file)) {
                    return new Response(200, "application/vnd.android.package-archive", app.get("content").getAsString().getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return Response.notFound(req.path);
    }

    /** The plugins of state "saveu_plugins" ({name, version_code, content, wifi_only}) with url and md5. */
    static Response pluginList(Request req, ServerState state) throws Exception {
        if (req.param("aid") == null) return Response.error(1, "aid missing");
        JsonArray out = new JsonArray();
        synchronized (state.lock()) {
            for (JsonElement e : state.array("saveu_plugins")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                String name = p.get("name").getAsString();
                item.addProperty("name", name);
                item.addProperty("version_code", p.has("version_code") ? p.get("version_code").getAsInt() : 1);
                item.addProperty("url", "http://saveu.example/saveu/plugin/" + name + ".jar");
                item.addProperty("md5", SmallGameEndpoints.md5(p.get("content").getAsString().getBytes(StandardCharsets.UTF_8)));
                item.addProperty("wifi_only", p.has("wifi_only") ? p.get("wifi_only").getAsInt() : 0);
                out.add(item);
            }
        }
        return Response.ok(out);
    }

    static Response pluginArchive(Request req, ServerState state) {
        String file = req.path.substring("/saveu/plugin/".length());
        synchronized (state.lock()) {
            for (JsonElement e : state.array("saveu_plugins")) {
                JsonObject p = e.getAsJsonObject();
                if ((p.get("name").getAsString() + ".jar").equals(file)) {
                    return new Response(200, "application/java-archive", p.get("content").getAsString().getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return Response.notFound(req.path);
    }

    /** Keeps a device's notification switch (notice "0" on, "1" off) and the system's setting. */
    static Response noticeStatus(Request req, ServerState state) {
        String notice = req.param("notice");
        if (!"0".equals(notice) && !"1".equals(notice)) return Response.error(1, "notice must be 0 or 1");
        JsonObject status = new JsonObject();
        status.addProperty("notice", Integer.parseInt(notice));
        status.addProperty("system_notify_status", req.param("system_notify_status", ""));
        synchronized (state.lock()) {
            state.object("notice_status").add(req.param("device_id", ""), status);
        }
        return Response.ok(null);
    }

    /** Hands over (and drops) the push messages for the device_id asked for and those for anyone. */
    static Response pushPull(Request req, ServerState state) {
        String device = req.param("device_id", "");
        JsonArray out = new JsonArray();
        synchronized (state.lock()) {
            JsonArray all = state.array("push_messages");
            for (int i = 0; i < all.size(); ) {
                JsonObject m = all.get(i).getAsJsonObject();
                String target = m.has("device_id") ? m.get("device_id").getAsString() : "";
                if (target.isEmpty() || target.equals(device)) {
                    out.add(m);
                    all.remove(i);
                } else {
                    i++;
                }
            }
        }
        return Response.ok(out);
    }

    static JsonObject settingsOf(ServerState state) {
        JsonObject s = state.object("monitor_settings");
        if (s.size() == 0) {
            JsonObject logTypes = new JsonObject();
            for (String t : new String[]{"api_all", "api_error", "image_monitor", "request", "caught_exception"}) logTypes.addProperty(t, 1);
            s.add("allow_log_type", logTypes);
            JsonObject services = new JsonObject();
            for (String t : new String[]{"dora_exception", "sg_release_exception", "account_response_monitor"}) services.addProperty(t, 1);
            s.add("allow_service_name", services);
            s.add("allow_metric_type", new JsonObject());
            s.addProperty("file_upload_url", "http://files.example/file_report/upload");
            s.addProperty("collect_url", "https://mon.app.example/monitor/collect/");
            s.addProperty("enable_encrypt", 0);
        }
        return s;
    }

    /** The settings, plus the fields of the upload commands waiting for this device (given once). */
    static Response settings(Request req, ServerState state) {
        if (req.param("aid") == null) return Response.error(1, "aid missing");
        String device = req.param("device_id", "");
        synchronized (state.lock()) {
            JsonObject data = settingsOf(state).deepCopy();
            JsonArray commands = state.array("monitor_commands");
            for (int i = commands.size() - 1; i >= 0; i--) {
                JsonObject c = commands.get(i).getAsJsonObject();
                String target = c.has("device_id") ? c.get("device_id").getAsString() : "";
                if (!target.isEmpty() && !target.equals(device)) continue;
                for (Map.Entry<String, JsonElement> e : c.entrySet()) {
                    if (!e.getKey().equals("device_id")) data.add(e.getKey(), e.getValue());
                }
                commands.remove(i);
            }
            return Response.ok(data);
        }
    }

    private static JsonObject bodyJson(Request req) throws Exception {
        byte[] body = req.body == null ? new byte[0] : req.body;
        String enc = req.header("Content-Encoding");
        if (enc != null && enc.equalsIgnoreCase("gzip")) {
            body = StubServer.readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
        }
        JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** Keeps each entry of {"header": {...}, "data": [...]} under key, with the header's device id. */
    private static Response store(Request req, ServerState state, String key) throws Exception {
        JsonObject body = bodyJson(req);
        if (body == null || !body.has("data") || !body.get("data").isJsonArray()) return Response.error(1, "no data");
        JsonObject header = body.has("header") && body.get("header").isJsonObject() ? body.getAsJsonObject("header") : new JsonObject();
        int n = 0;
        synchronized (state.lock()) {
            JsonArray list = state.array(key);
            for (JsonElement e : body.getAsJsonArray("data")) {
                if (!e.isJsonObject()) continue;
                JsonObject entry = e.getAsJsonObject().deepCopy();
                for (String h : new String[]{"device_id", "launch_did", "aid"}) {
                    if (header.has(h) && !entry.has(h)) entry.add(h, header.get(h));
                }
                list.add(entry);
                n++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("message", "success");
        o.addProperty("count", n);
        return Response.json(200, o);
    }

    static Response collect(Request req, ServerState state) throws Exception {
        return store(req, state, "monitor_logs");
    }

    static Response launchCollect(Request req, ServerState state) throws Exception {
        return store(req, state, "launch_crashes");
    }

    /** A multipart upload of one file (field "file"); a ".gz" name is stored unpacked. */
    static Response fileUpload(Request req, ServerState state) throws Exception {
        String[] part = StubServer.part(req.header("Content-Type"), req.body, "filename=\"");
        if (part == null) return Response.error(2, "no file");
        int nameAt = part[0].indexOf("filename=\"");
        String name = part[0].substring(nameAt + 10, part[0].indexOf('"', nameAt + 10));
        byte[] content = part[1].getBytes(StandardCharsets.ISO_8859_1);
        if (name.endsWith(".gz")) {
            content = StubServer.readAll(new GZIPInputStream(new ByteArrayInputStream(content)));
            name = name.substring(0, name.length() - 3);
        }
        JsonObject file = new JsonObject();
        file.addProperty("name", name);
        file.addProperty("size", content.length);
        file.addProperty("device_id", req.param("device_id", ""));
        file.addProperty("text", new String(content, StandardCharsets.UTF_8));
        synchronized (state.lock()) {
            state.array("uploaded_files").add(file);
        }
        JsonObject o = new JsonObject();
        o.addProperty("message", "success");
        return Response.json(200, o);
    }
}
