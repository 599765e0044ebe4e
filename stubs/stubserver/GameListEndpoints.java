// Part of the local replacement server (stubs/stubserver): the game-center list that
// SGNetworkHelper asks games.example for (GET /list_game/v5 -> SGNetworkResponse<MainInfoBean>),
// the games a user played (GET /user_info/recent_game/v5) and the play record
// (GET /platform/record), all computed from the state's "games" and "recent_games".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class GameListEndpoints {
    private GameListEndpoints() {
    }

    public static void register(Router r) {
        r.on("/list_game/v5", GameListEndpoints::mainInfo);
        r.on("/user_info/recent_game/v5", GameListEndpoints::recentGames);
        r.on("/platform/record", GameListEndpoints::record);
    }

    /** "http://host:port" of the request, for absolute file URLs. */
    static String origin(Request req) {
        String host = req.header("Host");
        return host == null ? "" : "http://" + host;
    }

    /** A copy of a game with its relative file URLs made absolute. */
    static JsonObject withAbsoluteUrls(JsonObject game, String origin) {
        JsonObject g = game.deepCopy();
        for (String k : new String[]{"cover_image", "url", "Icon"}) {
            JsonElement e = g.get(k);
            if (e != null && e.isJsonPrimitive() && e.getAsString().startsWith("/")) g.addProperty(k, origin + e.getAsString());
        }
        return g;
    }

    static boolean isPvp(JsonObject game) {
        JsonElement t = game.get("engine_type");
        return t == null || !"platform".equals(t.getAsString());
    }

    static Response mainInfo(Request req, ServerState state) {
        synchronized (state.lock()) {
            String origin = origin(req);
            JsonArray games = new JsonArray();
            for (JsonElement e : state.array("games")) games.add(withAbsoluteUrls(e.getAsJsonObject(), origin));
            JsonObject data = new JsonObject();
            data.addProperty("under_audit", state.getInt("under_audit", 0));
            JsonElement header = state.root().get("header");
            if (header != null) data.add("header", header);
            data.add("games", games);
            JsonObject sdk = state.object("sdk").deepCopy();
            if (sdk.has("url") && sdk.get("url").getAsString().startsWith("/")) sdk.addProperty("url", origin + sdk.get("url").getAsString());
            data.add("sdk", sdk);
            data.add("random", randomPick(state));
            data.add("game_locked_info", state.array("game_locked_info").deepCopy());
            return Response.ok(data);
        }
    }

    /** The "random game" entry: the PvP games in turn, one further on each request. */
    static JsonObject randomPick(ServerState state) {
        JsonArray games = state.array("games");
        int pvpCount = 0;
        for (JsonElement e : games) if (isPvp(e.getAsJsonObject())) pvpCount++;
        JsonObject random = new JsonObject();
        if (pvpCount == 0) return random;
        int turn = state.getInt("random_turn", 0);
        state.setInt("random_turn", turn + 1);
        int index = turn % pvpCount;
        int seen = 0;
        for (JsonElement e : games) {
            JsonObject g = e.getAsJsonObject();
            if (!isPvp(g)) continue;
            if (seen++ == index) {
                random.addProperty("name", g.has("name") ? g.get("name").getAsString() : "");
                random.addProperty("background", g.has("background") ? g.get("background").getAsString() : "");
                random.addProperty("index", index);
                break;
            }
        }
        return random;
    }

    /** Games the user has played, most recent first, in the MainInfoBean shape. */
    static Response recentGames(Request req, ServerState state) {
        String uid = req.param("visit_user_id", req.param("user_id", "0"));
        synchronized (state.lock()) {
            String origin = origin(req);
            JsonArray ids = state.object("recent_games").has(uid) ? state.object("recent_games").getAsJsonArray(uid) : new JsonArray();
            JsonArray games = new JsonArray();
            for (JsonElement id : ids) {
                JsonObject g = findGame(state, id.getAsString());
                if (g != null) games.add(withAbsoluteUrls(g, origin));
            }
            JsonObject data = new JsonObject();
            data.addProperty("under_audit", state.getInt("under_audit", 0));
            data.add("games", games);
            return Response.ok(data);
        }
    }

    /** Records that the user (user_id, else "0") played game_id. */
    static Response record(Request req, ServerState state) {
        String gameId = req.param("game_id");
        if (gameId == null || gameId.isEmpty()) return Response.error(1, "game_id missing");
        String uid = req.param("user_id", "0");
        synchronized (state.lock()) {
            if (findGame(state, gameId) == null) return Response.error(2, "no such game");
            JsonObject recent = state.object("recent_games");
            JsonArray old = recent.has(uid) ? recent.getAsJsonArray(uid) : new JsonArray();
            JsonArray list = new JsonArray();
            list.add(gameId);
            for (JsonElement e : old) if (!e.getAsString().equals(gameId)) list.add(e);
            recent.add(uid, list);
            return Response.ok(null);
        }
    }

    static JsonObject findGame(ServerState state, String id) {
        for (JsonElement e : state.array("games")) {
            JsonObject g = e.getAsJsonObject();
            JsonElement gid = g.has("id") ? g.get("id") : g.get("AppId");
            if (gid != null && gid.getAsString().equals(id)) return g;
        }
        return null;
    }
}
