// Replacement-server endpoints for the small-game part (stand-in for the game-center server):
// the game list with its JSSDK and random tile (/list_game/v5), the game and JSSDK zips it points
// at, played games and micro-game records, the daily check-in (info, action, shown flag, rewards)
// and the push switches. Answers are computed from the request and the in-memory state below.
package stubserver;

import static stubserver.StubServer.parseLong;
import static stubserver.StubServer.baseUrl;
import static stubserver.StubServer.readAll;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * State: the game catalogue (seeded below), the games each visitor id has played, the micro-game
 * records, each user's check-in (CheckIn), and the push switches by type. Coins won go to the
 * user's coin balance in the server state (TaskEndpoints). The user is the one the request's
 * session names (0 when nobody is signed in).
 */
public final class SmallGameEndpoints implements HttpHandler {
    /** Path prefixes this handler answers. */
    public static final String[] PATHS = {"/list_game/", "/user_info/recent_game/", "/platform/", "/sg_files/",
            "/check_in/", "/push/"};

    static final Gson GSON = new Gson();
    static final int JSSDK_VERSION = 1;

    /** Seed catalogue: id, name, description, colour, tag, version. */
    static final Object[][] GAMES = {
            {1, "五子棋", "经典对战，五子连珠", "#FF3DA5FF", "hot", 1},
            {2, "你画我猜", "一人画一人猜", "#FFFF6A3D", "new", 1},
            {3, "飞行棋", "掷骰子飞到终点", "#FF43C36B", "", 1},
            {4, "成语接龙", "看谁接得更快", "#FFB05CFF", "", 1},
    };
    static final int[] DRAW_AWARDS = {10, 20, 30, 50, 10, 20, 100, 30};
    /** Streak tiers: id, days, gold. The app's tier search (CheckInCallback) takes tiers that begin at 1 day. */
    static final int[][] STREAK_AWARDS = {{1, 1, 50}, {2, 3, 100}, {3, 7, 200}};
    static final String[] WINNERS = {"快乐小星星", "勇敢的大熊", "机智的狐狸"};

    private static SmallGameEndpoints current;

    private final Object lock = new Object();
    private final Map<String, Set<Integer>> playedGames = new HashMap<>();
    private final List<String> aloneRecords = new ArrayList<>();
    private final Map<String, Integer> pushSwitches = new LinkedHashMap<>();
    private final Map<Long, CheckIn> checkIns = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int lastPosition;
    /** The review-build flag of the game list: 1 sends the app to its reduced game grid. */
    private int underAudit;

    /** One user's check-in: the streak, the day of the last check-in and of the last shown dialog, the claimed streak rewards. */
    private static final class CheckIn {
        int times;
        String lastDay = "";
        String shownDay = "";
        final Set<Integer> claimed = new LinkedHashSet<>();
    }

    public SmallGameEndpoints() {
        pushSwitches.put("check_in", 1);
        pushSwitches.put("task", 1);
        for (Object[] game : GAMES) {
            int id = (Integer) game[0];
            files.put("game_" + id + ".zip", zip(new String[]{"game.js"}, new String[]{
                    "// " + game[1] + "\nvar gameId = " + id + ";\n"
                    // The game asks the screen for its start info through the PVP bridge, listens for
                    // the screen's messages, and reports a match (a stand-in opponent) to the screen.
                    + "var init = JSON.parse(ttGameBridge.JSCallNative.getInitInfo());\n"
                    + "var received = [];\n"
                    + "ttGameBridge.nativeCallJS = {onMsg: function (b) { received.push(b.length); },"
                    + " onNativePost: function (t) { received.push(t); }, onNetworkChange: function (t, s) {}};\n"
                    + "var match = {room_id: 'room-' + init.gameId,"
                    + " self: {uid: init.uid, nickName: '我', age: 18, constellation: '白羊座'},"
                    + " opponent: {uid: '" + (100 + id) + "', nickName: '" + WINNERS[id % WINNERS.length] + "',"
                    + " isAI: true, age: 20, constellation: '天秤座'}};\n"
                    + "ttGameBridge.JSCallNative.setMatchedView(JSON.stringify(match));\n"
                    + MiniappEndpoints.resource("stubserver/games/pvp_game.js")}));
        }
        files.put("jssdk.zip", zip(new String[]{"PVP.js", "tmg-core.js"}, new String[]{
                "var PVP = { version: " + JSSDK_VERSION + " };\n", "var TMG = { core: true };\n"}));
        current = this;
    }

    /** The handler last created (the running server's). */
    public static SmallGameEndpoints current() {
        return current;
    }

    /** Sets the game list's under_audit flag (1: the app opens its reduced game grid). */
    public void setUnderAudit(int flag) {
        synchronized (lock) {
            underAudit = flag;
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new HashMap<>();
            StubServer.parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                StubServer.parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            if (path.startsWith("/sg_files/")) {
                byte[] file;
                synchronized (lock) {
                    file = files.get(path.substring("/sg_files/".length()));
                }
                if (file == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/zip", file);
                }
                return;
            }
            Object answer;
            long uid = AccountEndpoints.current().userId(exchange.getRequestHeaders().getFirst("Cookie"));
            synchronized (lock) {
                answer = answer(path, params, baseUrl(exchange), uid);
            }
            if (answer == null) {
                send(exchange, 404, "application/json", GSON.toJson(error(404, "unknown path " + path)).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "application/json", GSON.toJson(error(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object answer(String path, Map<String, String> params, String base, long uid) {
        CheckIn checkIn = checkIns.computeIfAbsent(uid, k -> new CheckIn());
        switch (path) {
            case "/list_game/v5":
                return success(mainInfo(base, null));
            case "/user_info/recent_game/v5": {
                Set<Integer> played = playedGames.get(params.containsKey("visit_user_id") ? params.get("visit_user_id") : "");
                return success(mainInfo(base, played == null ? new LinkedHashSet<Integer>() : played));
            }
            case "/platform/record": {
                String gameId = params.get("game_id");
                if (gameId == null || gameId.isEmpty()) {
                    return error(1, "game_id missing");
                }
                aloneRecords.add(gameId);
                return success(null);
            }
            case "/check_in/check_in_info":
                return success(checkInInfo(checkIn));
            case "/check_in/has_show":
                checkIn.shownDay = today();
                return success("ok");
            case "/check_in/check_in_action": {
                Map<String, Object> result = new LinkedHashMap<>();
                if (today().equals(checkIn.lastDay)) {
                    result.put("rewardGold", 0);
                    result.put("canCheckIn", false);
                } else {
                    checkIn.lastDay = today();
                    checkIn.times++;
                    int gold = DRAW_AWARDS[lastPosition];
                    addCoins(uid, gold);
                    result.put("rewardGold", gold);
                    result.put("canCheckIn", true);
                }
                return success(result);
            }
            case "/check_in/get_reward": {
                int rewardType = (int) parseLong(params.get("reward_type"), -1);
                for (int[] award : STREAK_AWARDS) {
                    // The app names a tier by its day count (AccumulateDays).
                    if (award[1] == rewardType) {
                        if (checkIn.times < award[1] || checkIn.claimed.contains(award[0])) {
                            return error(2, "reward not available");
                        }
                        checkIn.claimed.add(award[0]);
                        addCoins(uid, award[2]);
                        Map<String, Object> result = new LinkedHashMap<>();
                        result.put("reward_type", rewardType);
                        result.put("gold", award[2]);
                        return success(result);
                    }
                }
                return error(1, "unknown reward_type");
            }
            case "/push/get_status":
                return success(pushList());
            case "/push/set_status": {
                String data = params.get("data");
                if (data == null) {
                    return error(1, "data missing");
                }
                List<Map<String, Object>> settings = GSON.fromJson(data, new TypeToken<List<Map<String, Object>>>() {
                }.getType());
                for (Map<String, Object> setting : settings) {
                    Object pushType = setting.get("PushType");
                    Object status = setting.get("Status");
                    if (pushType != null && status instanceof Number) {
                        pushSwitches.put(String.valueOf(pushType), ((Number) status).intValue());
                    }
                }
                return success(null);
            }
            default:
                return null;
        }
    }

    /** Records that the visitor played the game (used by tests and by the game server's side). */
    public void recordPlayed(String userId, int gameId) {
        synchronized (lock) {
            Set<Integer> set = playedGames.get(userId);
            if (set == null) {
                set = new LinkedHashSet<>();
                playedGames.put(userId, set);
            }
            set.add(gameId);
        }
    }

    private Map<String, Object> mainInfo(String base, Set<Integer> only) {
        Map<String, Object> info = new LinkedHashMap<>();
        synchronized (lock) {
            info.put("under_audit", underAudit);
        }
        info.put("header", "和好友一起玩小游戏");
        List<Object> games = new ArrayList<>();
        for (Object[] game : GAMES) {
            int id = (Integer) game[0];
            if (only != null && !only.contains(id)) {
                continue;
            }
            byte[] zip = files.get("game_" + id + ".zip");
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("engine_type", "default");
            bean.put("id", id);
            bean.put("name", game[1]);
            bean.put("game_desc", game[2]);
            bean.put("description", game[2]);
            bean.put("background", game[3]);
            bean.put("tags", game[4]);
            bean.put("cover_image", "");
            bean.put("players_count", 1000 + id * 37);
            bean.put("url", base + "/sg_files/game_" + id + ".zip");
            bean.put("version", game[5]);
            bean.put("zip_name", "game_" + id + ".zip");
            bean.put("md5sum", md5(zip));
            bean.put("orientation", 1);
            bean.put("weight", GAMES.length - id);
            games.add(bean);
        }
        if (only == null) {
            games.addAll(platformGames());
        }
        info.put("games", games);
        Map<String, Object> sdk = new LinkedHashMap<>();
        sdk.put("url", base + "/sg_files/jssdk.zip");
        sdk.put("version", JSSDK_VERSION);
        sdk.put("md5sum", md5(files.get("jssdk.zip")));
        info.put("sdk", sdk);
        Map<String, Object> random = new LinkedHashMap<>();
        random.put("name", "随机匹配");
        random.put("background", "#FFFFC23D");
        random.put("index", Math.min(1, games.size()));
        info.put("random", random);
        info.put("game_locked_info", new int[0][]);
        return info;
    }

    /**
     * The seed's "games" entries with engine_type "platform" (mini games the app opens by their
     * AppId), with the capitalised keys the app reads them under, after the PVP games.
     */
    private static List<com.google.gson.JsonElement> platformGames() {
        List<com.google.gson.JsonElement> list = new ArrayList<>();
        ServerState state = StubServer.state();
        if (state == null) {
            return list;
        }
        synchronized (state.lock()) {
            for (com.google.gson.JsonElement e : state.array("games")) {
                if (e.isJsonObject() && e.getAsJsonObject().has("engine_type")
                        && "platform".equals(e.getAsJsonObject().get("engine_type").getAsString())) {
                    list.add(e.deepCopy());
                }
            }
        }
        return list;
    }

    private Map<String, Object> checkInInfo(CheckIn checkIn) {
        boolean checkedToday = today().equals(checkIn.lastDay);
        // The dial lands on a different award each day.
        lastPosition = (int) ((System.currentTimeMillis() / 86400000L) % DRAW_AWARDS.length);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("ErrCode", 0);
        info.put("CanShowCheckIn", !today().equals(checkIn.shownDay) && !checkedToday);
        info.put("CanCheckIn", !checkedToday);
        info.put("CheckInTimes", checkIn.times);
        info.put("Position", lastPosition);
        List<Map<String, Object>> streak = new ArrayList<>();
        for (int[] award : STREAK_AWARDS) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("ItemID", award[0]);
            item.put("AccumulateDays", award[1]);
            item.put("Number", award[2]);
            item.put("CanGet", checkIn.times >= award[1] && !checkIn.claimed.contains(award[0]));
            item.put("HasGot", checkIn.claimed.contains(award[0]));
            streak.add(item);
        }
        info.put("AwardOfAccumulativeCheckInList", streak);
        List<Map<String, Object>> draw = new ArrayList<>();
        for (int i = 0; i < DRAW_AWARDS.length; i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("ItemID", i + 1);
            item.put("Number", DRAW_AWARDS[i]);
            draw.add(item);
        }
        info.put("AwardOfDrawList", draw);
        List<Map<String, Object>> winners = new ArrayList<>();
        for (int i = 0; i < WINNERS.length; i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("Name", WINNERS[i]);
            item.put("Gold", DRAW_AWARDS[(i * 3) % DRAW_AWARDS.length]);
            winners.add(item);
        }
        info.put("WinnerList", winners);
        return info;
    }

    private List<Map<String, Object>> pushList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : pushSwitches.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("PushType", entry.getKey());
            item.put("Status", entry.getValue());
            list.add(item);
        }
        return list;
    }

    private static void addCoins(long uid, int gold) {
        ServerState state = StubServer.state();
        synchronized (state.lock()) {
            TaskEndpoints.addCoins(state, uid, gold);
        }
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    static Map<String, Object> success(Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("error_no", 0);
        map.put("message", "success");
        map.put("data", data);
        return map;
    }

    static Map<String, Object> error(int code, String message) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("error_no", code);
        map.put("message", message);
        map.put("data", null);
        return map;
    }

    static byte[] zip(String[] names, String[] contents) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            for (int i = 0; i < names.length; i++) {
                ZipEntry entry = new ZipEntry(names[i]);
                entry.setTime(0L);
                zip.putNextEntry(entry);
                zip.write(contents[i].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
