// Replacement-server endpoints for the mini-app / mini-game runtime (stand-in for the mini-app
// platform's servers): the settings service (the JS SDK settings for caller_name=microapp, else the
// app's own settings), the device black list, app meta (with the RSA/AES
// exchange the app does: the app's random key and IV arrive RSA-encrypted in ttcode, the domain
// list and the package MD5 go back AES-encrypted with them) and the app packages, login, share
// tokens, delivery addresses and the debug app list page. Answers are computed from the request
// and the in-memory state below.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * State: the app catalogue (seeded below) with each app's package, login sessions, share tokens and
 * the saved delivery addresses, and the app's own settings.
 */
public final class MiniappEndpoints implements HttpHandler {
    /** Path prefixes this handler answers. */
    public static final String[] PATHS = {"/service/settings/v2/", "/api/apps/", "/mini_program/", "/miniapp_files/",
            "/applist.html", "/appdown", "/unsupported"};

    /** Private half of the key pair whose public half is the app's asset public1024.der. */
    static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAIkco73E3Rme1XTMxF6rn66+KcPihWlf+fEDz37u/dA68VItKJcO8qgL/HHKep4SnHscKkiIbVQ9/w+J7o6mmVIubH32MA17wy4bQzKEUwDhDMiq9w9IpJGuev4cM0uT+ryDlRGWlW8brXbSMKKPuTggrvotONsLAZBWc4Wtp9YjAgMBAAECgYAMPBoAXQi9uIajnYIIUJg3J5DigdwVwxKyhvyE/x527kuKYa01jYfppugn30GByXddJO5A+quG0OFpqY03/XXA1XdyWMQG60tBo5Mxl/xClDu1fsU4yG3p5ftNbUptNHYzU0Emx/2tD/Oqlum9COzy+htjo4hAtwtjJOlo6seCgQJBAJlRTsEFMih67b9630oHKIXMhxKAt6CEePRBa1UqVXN5EV2/zw3zBfm1drxXy0gQXqkANGxWRweIOMdjuBx8Q9kCQQDk8NFX6K6HXhkvy5nUewK1rct3xjVwf/NvZ00PiK1VPQmjtgClJ/fFIeno1NDcD0nsuQbwV7YDpQWZBLEEXnhbAkBfv+CgOT9++m66c+E5WUkcboQ4sPx9Gd50JNsEYCDnscd/tgd4nbqwnXye2XGR+u8zOnaC5ksL0C4tkABugcjZAkBHOn2HYkdaqnYfnrLfnt369HWHcE2UENsGYBdjq9xx1qm3G5sbx1GZLbH+1Keer8sKMY7tG/zvKVqSfxksCNBdAkEAhZA5ATE2KfNaNG1RtuKmVbNhyuxpl5YmAV4ZOMKy4N9ZOD1fMQPJFy2Ec9Fz6poOHomplFTPydwEri0rGXaBXg==";

    /** Seed catalogue: app id, name, type (2 game, 1 mini app), version. */
    static final Object[][] APPS = {
            {"tt_game_demo", "小游戏示例", 2, "1.0.0"},
            {"tt_app_demo", "小程序示例", 1, "1.0.0"},
    };

    /** The domain white list every app gets (request/download/upload/socket URLs it may use). */
    static final String DOMAINS = "{\"request\":[\"https://api.example\",\"https://developer.miniapp.example\"],"
            + "\"download\":[\"https://developer.miniapp.example\",\"https://api.example\"],"
            + "\"upload\":[\"https://api.example\"],\"socket\":[\"wss://api.example\"]}";

    /** The JS SDK (base bundle) on offer: one update past the app's built-in 0.0.1.0 (100). */
    static final String SDK_UPDATE_VERSION = "0.0.1.1";
    /** Name of the base bundle among the packages (its entries sit under __dev__/). */
    static final String SDK_BUNDLE = "__dev__";

    private static MiniappEndpoints current;

    private final Object lock = new Object();
    private final Map<String, byte[]> packages = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Map<String, Object>> shareTokens = new HashMap<>();
    private final Map<String, Map<String, Object>> addresses = new LinkedHashMap<>();
    private int nextId = 1;
    /** The app's own settings (data.app of the settings answer without caller_name); tests may change them. */
    public final Map<String, Object> appSettings = new LinkedHashMap<>();

    public MiniappEndpoints() {
        for (Object[] app : APPS) {
            String id = (String) app[0];
            int type = (Integer) app[2];
            if (type == 2) {
                packages.put(id, SmallGameEndpoints.zip(new String[]{"app-config.json", "game.js"}, new String[]{
                        "{\"deviceOrientation\":\"portrait\"}",
                        "var appName = '" + app[1] + "';\n" + resource("stubserver/games/minigame.js")}));
            } else {
                packages.put(id, SmallGameEndpoints.zip(new String[]{"app-config.json", "app-service.js", "page-frame.html"},
                        new String[]{
                                "{\"entryPagePath\":\"pages/index\",\"pages\":[\"pages/index\"],\"global\":{\"window\":"
                                        + "{\"navigationBarTitleText\":\"" + app[1] + "\"}}}",
                                // The app's service: answers the native side (ttJSBridge) and keeps the
                                // page it was routed to in its storage.
                                "var ttJSBridge = {invokeHandler: function (id, data) {},"
                                        + " subscribeHandler: function (event, data, webviewId) {"
                                        + " if (event === 'onAppRoute') { ttJSCore.invoke('setStorageSync',"
                                        + " JSON.stringify({key: 'route', data: JSON.parse(data).path, dataType: 'String'}), 0); } }};\n",
                                "<html><body><h1>" + app[1] + "</h1></body></html>"}));
            }
        }
        packages.put(SDK_BUNDLE, SmallGameEndpoints.zip(new String[]{SDK_BUNDLE + "/tmg-core.js", SDK_BUNDLE + "/basebundlecheck"},
                new String[]{appSdkCore(), SDK_UPDATE_VERSION}));
        Map<String, Object> game = new LinkedHashMap<>();
        game.put("ttgame_show_task", 1);
        game.put("ttgame_show_checkin", 1);
        game.put("show_main_login_btn", 1);
        game.put("alog_enable", 0);
        game.put("alog_level", 4);
        appSettings.put("ttgame_settings_default", SmallGameEndpoints.GSON.toJson(game));
        current = this;
    }

    /** A text file of the server's data (stubs/stubserver/...), from the class path or the source tree. */
    static String resource(String name) {
        try (java.io.InputStream in = MiniappEndpoints.class.getClassLoader().getResourceAsStream(name)) {
            if (in != null) {
                return new String(StubServer.readAll(in), StandardCharsets.UTF_8);
            }
            return new String(java.nio.file.Files.readAllBytes(new java.io.File("stubs/" + name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    /** The JS SDK core the app ships (its asset __dev__.zip), offered again as the SDK update. */
    static String appSdkCore() {
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile("src/main/assets/" + SDK_BUNDLE + ".zip")) {
            return new String(StubServer.readAll(zip.getInputStream(zip.getEntry(SDK_BUNDLE + "/tmg-core.js"))), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the app's " + SDK_BUNDLE + ".zip", e);
        }
    }

    /** The handler last created (the running server's). */
    public static MiniappEndpoints current() {
        return current;
    }

    /** Addresses saved so far. */
    public int addressCount() {
        synchronized (lock) {
            return addresses.size();
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new HashMap<>();
            StubServer.parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = StubServer.readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                StubServer.parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String base = StubServer.baseUrl(exchange);
            if (path.startsWith("/miniapp_files/")) {
                String name = path.substring("/miniapp_files/".length());
                byte[] file;
                synchronized (lock) {
                    file = name.endsWith(".zip") ? packages.get(name.substring(0, name.length() - 4)) : null;
                }
                if (file == null) {
                    SmallGameEndpoints.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    SmallGameEndpoints.send(exchange, 200, "application/zip", file);
                }
                return;
            }
            if (path.equals("/applist.html") || path.equals("/appdown") || path.equals("/unsupported")) {
                SmallGameEndpoints.send(exchange, 200, "text/html; charset=utf-8", page(path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer;
            synchronized (lock) {
                answer = answer(path, params, base);
            }
            if (answer == null) {
                SmallGameEndpoints.send(exchange, 404, "application/json",
                        SmallGameEndpoints.GSON.toJson(SmallGameEndpoints.error(404, "unknown path " + path)).getBytes(StandardCharsets.UTF_8));
            } else {
                SmallGameEndpoints.send(exchange, 200, "application/json", SmallGameEndpoints.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            SmallGameEndpoints.send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String page(String path) {
        if (path.equals("/applist.html")) {
            StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h1>小程序列表</h1><ul>");
            for (Object[] app : APPS) {
                String host = ((Integer) app[2]) == 2 ? "microgame" : "microapp";
                sb.append("<li><a href=\"sslocal://").append(host).append("?app_id=").append(app[0]).append("\">")
                        .append(app[1]).append("</a></li>");
            }
            return sb.append("</ul></body></html>").toString();
        }
        if (path.equals("/appdown")) {
            return "<html><head><meta charset=\"utf-8\"></head><body>该小程序已下线</body></html>";
        }
        return "<html><head><meta charset=\"utf-8\"></head><body>当前版本不支持该小程序，请升级</body></html>";
    }

    private static Object[] app(String appId) {
        for (Object[] app : APPS) {
            if (app[0].equals(appId)) {
                return app;
            }
        }
        return null;
    }

    private Object answer(String path, Map<String, String> params, String base) throws Exception {
        if (path.startsWith("/service/settings/v2/")) {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("sdkVersion", "0.0.1");
            config.put("sdkUpdateVersion", SDK_UPDATE_VERSION);
            config.put("latestSDKUrl", base + "/miniapp_files/" + SDK_BUNDLE + ".zip");
            config.put("tmaSwitch", 0);
            Map<String, Object> app = new LinkedHashMap<>();
            if ("microapp".equals(params.get("caller_name"))) {
                app.put("tt_tma_sdk_config", config);
            } else {
                app.putAll(appSettings);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("app", SmallGameEndpoints.GSON.toJson(app));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("message", "success");
            result.put("data", data);
            return result;
        }
        if (path.equals("/api/apps/device/android/blacklist")) {
            return new ArrayList<>();
        }
        if (path.equals("/api/apps/meta")) {
            return meta(params.get("appid"), params.get("ttcode"));
        }
        if (path.equals("/api/apps/login")) {
            String appId = params.get("appid");
            String anonymous = params.get("anonymousid");
            if (anonymous == null || anonymous.isEmpty()) {
                anonymous = "anon_" + (nextId++);
            }
            String session = "session_" + appId + "_" + (nextId++);
            sessions.put(session, appId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("code", "code_" + (nextId++));
            data.put("isLogin", params.get("sessionid") != null);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("error", 0);
            result.put("session", session);
            result.put("anonymousid", anonymous);
            result.put("data", data);
            return result;
        }
        if (path.equals("/api/apps/share/local") || path.equals("/api/apps/share/outer")) {
            String token = "share_" + (nextId++);
            Map<String, Object> shared = new LinkedHashMap<>();
            shared.put("app_id", params.getOrDefault("app_id", ""));
            shared.put("title", params.getOrDefault("title", ""));
            shared.put("query", params.getOrDefault("query", ""));
            shared.put("image_url", params.getOrDefault("url", ""));
            shareTokens.put(token, shared);
            Map<String, Object> data = new LinkedHashMap<>(shared);
            data.put("mini_image_url", shared.get("image_url"));
            data.put("token", token);
            data.put("ug_url", "https://developer.miniapp.example/appdown?token=" + token);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("err_no", 0);
            result.put("data", data);
            return result;
        }
        if (path.equals("/api/apps/share/decode_token")) {
            Map<String, Object> shared = shareTokens.get(params.get("token"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("err_no", shared == null ? 1 : 0);
            if (shared != null) {
                result.put("data", shared);
            } else {
                result.put("message", "token not found");
            }
            return result;
        }
        if (path.startsWith("/mini_program/address/")) {
            return address(path, params);
        }
        return null;
    }

    private Map<String, Object> meta(String appId, String ttcode) throws Exception {
        Map<String, Object> result = new LinkedHashMap<>();
        Object[] app = app(appId);
        if (app == null) {
            result.put("error", 1);
            result.put("message", "app not found");
            return result;
        }
        byte[] pkg = packages.get(appId);
        String md5 = SmallGameEndpoints.md5(pkg);
        String[] keyIv = decryptKey(ttcode);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appid", appId);
        data.put("name", app[1]);
        data.put("icon", "");
        data.put("current_version", app[3]);
        data.put("path", "https://developer.miniapp.example/miniapp_files/" + appId + ".zip");
        data.put("state", 1);
        data.put("ttid", "");
        data.put("ttcode", "");
        data.put("ttblackcode", "");
        data.put("type", app[2]);
        data.put("min_jssdk", "0.0.1");
        // Without the app's key the lists and the digest cannot be sent: the app then refuses the
        // package (its MD5 check stays in force).
        data.put("domains", keyIv == null ? "" : aes(keyIv[0], keyIv[1], DOMAINS));
        data.put("md5", keyIv == null ? "" : aes(keyIv[0], keyIv[1], md5));
        result.put("error", 0);
        result.put("data", data);
        return result;
    }

    /** ttcode = base64(RSA(key + "#" + IV)); null when it cannot be read. */
    static String[] decryptKey(String ttcode) {
        if (ttcode == null || ttcode.isEmpty()) {
            return null;
        }
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            String plain = new String(cipher.doFinal(Base64.getMimeDecoder().decode(ttcode)), StandardCharsets.UTF_8);
            String[] parts = plain.split("#");
            return parts.length == 2 ? parts : null;
        } catch (Exception e) {
            return null;
        }
    }

    static String aes(String key, String iv, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private Map<String, Object> address(String path, Map<String, String> params) {
        Map<String, Object> result = new LinkedHashMap<>();
        if (path.startsWith("/mini_program/address/list/")) {
            result.put("message", "success");
            result.put("data", new ArrayList<>(addresses.values()));
            return result;
        }
        if (path.startsWith("/mini_program/address/add/") || path.startsWith("/mini_program/address/mod/")) {
            boolean add = path.startsWith("/mini_program/address/add/");
            String id = add ? String.valueOf(nextId++) : params.get("address_id");
            if (!add && (id == null || !addresses.containsKey(id))) {
                result.put("message", "fail");
                return result;
            }
            Map<String, Object> address = new LinkedHashMap<>();
            address.put("id", id);
            address.put("name", params.getOrDefault("name", ""));
            address.put("phone", params.getOrDefault("phone", ""));
            address.put("address", params.getOrDefault("address", ""));
            address.put("detail", params.getOrDefault("detail", ""));
            addresses.put(id, address);
            result.put("message", "success");
            result.put("data", address);
            return result;
        }
        if (path.startsWith("/mini_program/address/del/")) {
            String ids = params.getOrDefault("address_ids", "");
            boolean removed = false;
            for (String id : ids.split(",")) {
                removed |= addresses.remove(id.trim()) != null;
            }
            result.put("message", removed ? "success" : "fail");
            return result;
        }
        return null;
    }
}
