// Part of the local replacement server (stubs/stubserver): the friend server that
// com.ss.android.smallgame.friend.data.FriendApi calls (friends.example): friend list, friend
// requests (send, list, unread count, accept), delete, check, search by uid, recent opponents and
// the blacklist. The asking user is the account server's current user (0 when nobody is logged
// in). A user seen for the first time starts with one friend, one pending request and one recent
// opponent taken from the other players. State keys: "friend_players" (the other players),
// "friend_seeded" (users already given their start), "friendships" ([a, b] pairs),
// "friend_invites" ({msg_id, from, to, desc, status 1 pending / 2 accepted, read}),
// "blacklist" ([who, blocked] pairs), "recent_battles" ({user, opponent, game_id, game, score}).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class FriendEndpoints {
    private FriendEndpoints() {
    }

    public static void register(Router r) {
        r.on("/friends/list", FriendEndpoints::list);
        r.on("/friends/invite/v1", FriendEndpoints::invite);
        r.on("/friends/accept/v1", FriendEndpoints::accept);
        r.on("/friends/del/v1", FriendEndpoints::delete);
        r.on("/friends/check/v1", FriendEndpoints::check);
        r.on("/friends/invite_list/v1", FriendEndpoints::inviteList);
        r.on("/friends/unread_invite_count/v1", FriendEndpoints::unreadCount);
        r.on("/friends/clear_invite_count/v1", FriendEndpoints::clearCount);
        r.on("/friends/search/v1", FriendEndpoints::search);
        r.on("/recent/battle_list", FriendEndpoints::recent);
        r.on("/blacklist/check", FriendEndpoints::blacklistCheck);
        r.on("/blacklist/add", FriendEndpoints::blacklistAdd);
        r.on("/blacklist/cancel", FriendEndpoints::blacklistCancel);
    }

    /** The user the request comes from: the one its session cookie names, else the account server's logged-in user, else 0. */
    static long me(Request req) {
        AccountEndpoints account = AccountEndpoints.current();
        return account != null ? account.userId(req.header("Cookie")) : 0L;
    }

    static JsonArray players(ServerState state) {
        JsonArray players = state.array("friend_players");
        if (players.size() == 0) {
            String[][] seed = {{"20001", "小明", "male", "白羊座", "18"}, {"20002", "小红", "female", "双鱼座", "20"},
                    {"20003", "阿强", "male", "狮子座", "22"}, {"20004", "橙子", "female", "天秤座", "19"}};
            for (String[] p : seed) {
                JsonObject u = new JsonObject();
                u.addProperty("user_id", Long.parseLong(p[0]));
                u.addProperty("name", p[1]);
                u.addProperty("avatar", "/passport/avatar/default");
                u.addProperty("gender", p[2]);
                u.addProperty("constellation", p[3]);
                u.addProperty("age", Integer.parseInt(p[4]));
                u.addProperty("description", "一起来玩吧");
                u.addProperty("birthday", 0);
                u.addProperty("state", 0);
                u.addProperty("device_id", Long.parseLong(p[0]) * 10);
                players.add(u);
            }
        }
        return players;
    }

    /** Gives a user seen for the first time one friend, one pending request and one recent opponent. */
    static void seed(ServerState state, long uid) {
        JsonArray seeded = state.array("friend_seeded");
        for (JsonElement e : seeded) {
            if (e.getAsLong() == uid) return;
        }
        seeded.add(uid);
        JsonArray players = players(state);
        long friend = players.get(0).getAsJsonObject().get("user_id").getAsLong();
        long asker = players.get(1).getAsJsonObject().get("user_id").getAsLong();
        long opponent = players.get(2).getAsJsonObject().get("user_id").getAsLong();
        addFriendship(state, uid, friend);
        JsonObject inv = new JsonObject();
        inv.addProperty("msg_id", String.valueOf(state.newId()));
        inv.addProperty("from", asker);
        inv.addProperty("to", uid);
        inv.addProperty("desc", "我是" + name(state, asker) + "，加个好友一起玩吧");
        inv.addProperty("status", 1);
        inv.addProperty("read", false);
        state.array("friend_invites").add(inv);
        JsonObject battle = new JsonObject();
        battle.addProperty("user", uid);
        battle.addProperty("opponent", opponent);
        battle.addProperty("game_id", 1);
        battle.addProperty("game", "五子棋");
        battle.addProperty("score", "1:0");
        battle.addProperty("play_time", String.valueOf(System.currentTimeMillis() / 1000));
        state.array("recent_battles").add(battle);
    }

    static String name(ServerState state, long uid) {
        JsonObject u = player(state, uid);
        return u != null ? u.get("name").getAsString() : String.valueOf(uid);
    }

    /** A player as the app reads it (GameUser), with the asker's friend status; null if unknown. */
    static JsonObject player(ServerState state, long uid) {
        JsonObject seeded = ServerState.find(players(state), "user_id", uid);
        if (seeded != null) return seeded.deepCopy();
        AccountEndpoints account = AccountEndpoints.current();
        java.util.Map<String, Object> info = account != null ? account.userInfo(uid) : null;
        if (info == null) return null;
        JsonObject u = AccountEndpoints.GSON.toJsonTree(info).getAsJsonObject();
        if (!u.has("avatar")) u.addProperty("avatar", "/passport/avatar/default");
        return u;
    }

    /** One user as every part shows it: a player, else a user known by name only ("user_names"), else "用户" + uid. */
    static JsonObject profile(ServerState state, long uid) {
        JsonObject u = player(state, uid);
        if (u == null) {
            JsonElement name = state.object("user_names").get(String.valueOf(uid));
            u = new JsonObject();
            u.addProperty("user_id", uid);
            u.addProperty("name", name != null ? name.getAsString() : "用户" + uid);
            u.addProperty("avatar", "/passport/avatar/default");
        }
        if (!u.has("gender")) u.addProperty("gender", "");
        if (u.get("avatar").getAsString().startsWith("/")) {
            u.addProperty("avatar", StubServer.baseUrl() + u.get("avatar").getAsString());
        }
        return u;
    }

    static JsonObject userView(ServerState state, JsonObject user, long me, String origin) {
        long uid = user.get("user_id").getAsLong();
        user.addProperty("friend_status", areFriends(state, me, uid) ? 1 : 0);
        boolean online = ChatEndpoints.online(uid);
        user.addProperty("online_status", online ? 1 : 0);
        user.addProperty("online_status_desc", online ? "在线" : "离线");
        if (user.has("avatar") && user.get("avatar").getAsString().startsWith("/")) {
            user.addProperty("avatar", origin + user.get("avatar").getAsString());
        }
        return user;
    }

    static boolean areFriends(ServerState state, long a, long b) {
        for (JsonElement e : state.array("friendships")) {
            JsonArray p = e.getAsJsonArray();
            long x = p.get(0).getAsLong(), y = p.get(1).getAsLong();
            if ((x == a && y == b) || (x == b && y == a)) return true;
        }
        return false;
    }

    /** Tells the friends' devices that uid came online (method -6, a list of friend states). */
    static void tellOnline(ServerState state, long uid) {
        JsonObject change = new JsonObject();
        change.addProperty("user_id", uid);
        change.addProperty("online_status", 1);
        change.addProperty("online_status_desc", "在线");
        JsonArray list = new JsonArray();
        list.add(change);
        for (JsonElement e : state.array("friendships")) {
            JsonArray p = e.getAsJsonArray();
            long x = p.get(0).getAsLong(), y = p.get(1).getAsLong();
            if (x == uid || y == uid) ChatEndpoints.pushSocial(x == uid ? y : x, -6, list.toString());
        }
    }

    static void addFriendship(ServerState state, long a, long b) {
        if (a == b || areFriends(state, a, b)) return;
        JsonArray p = new JsonArray();
        p.add(a);
        p.add(b);
        state.array("friendships").add(p);
    }

    static void removeFriendship(ServerState state, long a, long b) {
        JsonArray pairs = state.array("friendships");
        for (int i = pairs.size() - 1; i >= 0; i--) {
            JsonArray p = pairs.get(i).getAsJsonArray();
            long x = p.get(0).getAsLong(), y = p.get(1).getAsLong();
            if ((x == a && y == b) || (x == b && y == a)) pairs.remove(i);
        }
    }

    static JsonObject envelope(int errNo, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("err_no", errNo);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    static Response ok(JsonElement data) {
        return Response.json(200, envelope(0, "success", data));
    }

    static Response fail(int errNo, String message) {
        return Response.json(200, envelope(errNo, message, null));
    }

    static String origin(Request req) {
        return StubServer.baseUrl();
    }

    static Response list(Request req, ServerState state) {
        synchronized (state.lock()) {
            long me = me(req);
            seed(state, me);
            JsonArray users = new JsonArray();
            for (JsonElement e : state.array("friendships")) {
                JsonArray p = e.getAsJsonArray();
                long other = p.get(0).getAsLong() == me ? p.get(1).getAsLong()
                        : p.get(1).getAsLong() == me ? p.get(0).getAsLong() : -1;
                JsonObject u = other >= 0 ? player(state, other) : null;
                if (u != null) users.add(userView(state, u, me, origin(req)));
            }
            JsonObject data = new JsonObject();
            data.add("user_list", users);
            data.addProperty("forbid_type", 0);
            return ok(data);
        }
    }

    static Response invite(Request req, ServerState state) {
        synchronized (state.lock()) {
            long me = me(req);
            long to = req.longParam("to_user_id", -1);
            if (to < 0 || player(state, to) == null && to != 0) return fail(1, "no such user");
            if (areFriends(state, me, to)) return fail(2, "already friends");
            JsonObject inv = new JsonObject();
            inv.addProperty("msg_id", String.valueOf(state.newId()));
            inv.addProperty("from", me);
            inv.addProperty("to", to);
            inv.addProperty("desc", req.param("desc", ""));
            inv.addProperty("status", 1);
            inv.addProperty("read", false);
            state.array("friend_invites").add(inv);
            JsonObject request = new JsonObject();
            request.addProperty("friend_invite_token", inv.get("msg_id").getAsString());
            request.addProperty("from_opponent_id", String.valueOf(me));
            ChatEndpoints.pushSocial(to, -4, request.toString());
            JsonObject count = new JsonObject();
            count.addProperty("unread_invite_count", unread(state, to));
            ChatEndpoints.pushSocial(to, -12, count.toString());
            return ok(null);
        }
    }

    static Response accept(Request req, ServerState state) {
        synchronized (state.lock()) {
            long me = me(req);
            JsonObject inv = ServerState.find(state.array("friend_invites"), "msg_id", req.param("msg_id", ""));
            if (inv == null || inv.get("to").getAsLong() != me) return fail(1, "no such request");
            inv.addProperty("status", 2);
            addFriendship(state, me, inv.get("from").getAsLong());
            JsonObject accepted = new JsonObject();
            accepted.addProperty("result", "accepted");
            accepted.addProperty("from_opponent_id", String.valueOf(me));
            ChatEndpoints.pushSocial(inv.get("from").getAsLong(), -5, accepted.toString());
            return ok(null);
        }
    }

    static Response delete(Request req, ServerState state) {
        synchronized (state.lock()) {
            long me = me(req);
            long other = req.longParam("delete_user_id", -1);
            removeFriendship(state, me, other);
            return ok(null);
        }
    }

    static Response check(Request req, ServerState state) {
        synchronized (state.lock()) {
            JsonObject data = new JsonObject();
            data.addProperty("friend_status", areFriends(state, me(req), req.longParam("to_user_id", -1)) ? 1 : 0);
            return ok(data);
        }
    }

    static Response inviteList(Request req, ServerState state) {
        synchronized (state.lock()) {
            long me = me(req);
            seed(state, me);
            JsonArray list = new JsonArray();
            JsonArray invites = state.array("friend_invites");
            for (int i = invites.size() - 1; i >= 0; i--) {
                JsonObject inv = invites.get(i).getAsJsonObject();
                if (inv.get("to").getAsLong() != me) continue;
                JsonObject from = player(state, inv.get("from").getAsLong());
                if (from == null) continue;
                JsonObject item = new JsonObject();
                item.add("from_user", userView(state, from, me, origin(req)));
                item.addProperty("status", inv.get("status").getAsInt());
                item.addProperty("desc", inv.get("desc").getAsString());
                item.addProperty("msg_id", inv.get("msg_id").getAsString());
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("cursor", 0);
            data.add("invite_list", list);
            return ok(data);
        }
    }

    static Response unreadCount(Request req, ServerState state) {
        synchronized (state.lock()) {
            long me = me(req);
            seed(state, me);
            JsonObject data = new JsonObject();
            data.addProperty("count", unread(state, me));
            return ok(data);
        }
    }

    static int unread(ServerState state, long uid) {
        int count = 0;
        for (JsonElement e : state.array("friend_invites")) {
            JsonObject inv = e.getAsJsonObject();
            if (inv.get("to").getAsLong() == uid && !inv.get("read").getAsBoolean()) count++;
        }
        return count;
    }

    static Response clearCount(Request req, ServerState state) {
        synchronized (state.lock()) {
            long me = me(req);
            for (JsonElement e : state.array("friend_invites")) {
                JsonObject inv = e.getAsJsonObject();
                if (inv.get("to").getAsLong() == me) inv.addProperty("read", true);
            }
            return ok(null);
        }
    }

    static Response search(Request req, ServerState state) {
        synchronized (state.lock()) {
            long uid = StubServer.parseLong(req.param("search_key", ""), -1);
            JsonArray users = new JsonArray();
            JsonObject u = uid >= 0 ? player(state, uid) : null;
            if (u != null) users.add(userView(state, u, me(req), origin(req)));
            JsonObject data = new JsonObject();
            data.add("user_list", users);
            data.addProperty("forbid_type", 0);
            return ok(data);
        }
    }

    static Response recent(Request req, ServerState state) {
        synchronized (state.lock()) {
            long me = me(req);
            seed(state, me);
            JsonArray list = new JsonArray();
            for (JsonElement e : state.array("recent_battles")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("user").getAsLong() != me) continue;
                JsonObject u = player(state, b.get("opponent").getAsLong());
                if (u == null) continue;
                JsonObject item = userView(state, u, me, origin(req));
                item.addProperty("Game", b.get("game").getAsString());
                item.addProperty("GameID", b.get("game_id").getAsInt());
                item.addProperty("Score", b.get("score").getAsString());
                item.addProperty("un", 0);
                item.addProperty("play_time", b.get("play_time").getAsString());
                item.addProperty("offline_time", "");
                list.add(item);
            }
            return ok(list);
        }
    }

    static boolean blocked(ServerState state, long who, long other) {
        for (JsonElement e : state.array("blacklist")) {
            JsonArray p = e.getAsJsonArray();
            if (p.get(0).getAsLong() == who && p.get(1).getAsLong() == other) return true;
        }
        return false;
    }

    static Response blacklistCheck(Request req, ServerState state) {
        synchronized (state.lock()) {
            return Response.ok(new com.google.gson.JsonPrimitive(blocked(state, me(req), req.longParam("check_user_id", -1))));
        }
    }

    static Response blacklistAdd(Request req, ServerState state) {
        synchronized (state.lock()) {
            long me = me(req);
            long other = req.longParam("block_user_id", -1);
            if (!blocked(state, me, other)) {
                JsonArray p = new JsonArray();
                p.add(me);
                p.add(other);
                state.array("blacklist").add(p);
            }
            return Response.ok(new com.google.gson.JsonPrimitive("success"));
        }
    }

    static Response blacklistCancel(Request req, ServerState state) {
        synchronized (state.lock()) {
            long me = me(req);
            long other = req.longParam("cancel_block_user_id", -1);
            JsonArray list = state.array("blacklist");
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonArray p = list.get(i).getAsJsonArray();
                if (p.get(0).getAsLong() == me && p.get(1).getAsLong() == other) list.remove(i);
            }
            return Response.ok(new com.google.gson.JsonPrimitive("success"));
        }
    }
}
