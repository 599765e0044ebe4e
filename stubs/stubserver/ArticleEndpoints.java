// Part of the local replacement server (stubs/stubserver): the article base's screens (part H,
// com.ss.android.article.base.feature.*): the message tabs' lists, the media (pgc) profile page and entry,
// the discover page, an update with its comments and diggs, all on the api.example host. Updates with their
// comments and diggs, notifications, media and discover entries live in state (seed.json keys
// "updates", "notifications", "pgc_media", "discover"); a posted comment joins its update.
// Share tokens (api.service.example): /share/get_token, /share/load_third_token (state
// "share_tokens", "share_invites"). The zhenzhen chat mini-tasks are served by ZhenzhenEndpoints, registered from here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public final class ArticleEndpoints {
    private ArticleEndpoints() {
    }

    public static void register(Router r) {
        r.on("/2/message/list/", ArticleEndpoints::messageList);
        r.on("/2/pgc/profile/", ArticleEndpoints::pgcProfile);
        r.on("/2/entry/profile/", ArticleEndpoints::entryProfile);
        r.on("/2/discover/", ArticleEndpoints::discover);
        r.on("/2/update/comment/list/", ArticleEndpoints::commentList);
        r.on("/2/update/comment/post/", ArticleEndpoints::postComment);
        r.on("/2/update/detail/", ArticleEndpoints::updateDetail);
        r.on("/2/update/digg/", ArticleEndpoints::diggUpdate);
        r.on("/2/update/comment/digg/", ArticleEndpoints::diggComment);
        r.on("/share/get_token", ArticleEndpoints::getShareToken);
        r.on("/share/load_third_token", ArticleEndpoints::loadThirdToken);
        ZhenzhenEndpoints.register(r);
    }

    /**
     * update_type 4: what others did on the updates (sub_msg_type "comment" or "digg"); update_type
     * 5: notifications. Newest first.
     */
    static Response messageList(Request req, ServerState state) {
        int type = (int) req.longParam("update_type", 0);
        String sub = req.param("sub_msg_type", "");
        JsonArray out = new JsonArray();
        synchronized (state.lock()) {
            if (type == 5) {
                for (JsonElement e : state.array("notifications")) {
                    out.add(e.deepCopy());
                }
            } else if (type == 4) {
                for (JsonElement e : state.array("updates")) {
                    JsonObject update = e.getAsJsonObject();
                    boolean digg = "digg".equals(sub);
                    JsonArray items = update.has(digg ? "diggs" : "comments")
                            ? update.getAsJsonArray(digg ? "diggs" : "comments") : new JsonArray();
                    for (JsonElement i : items) {
                        JsonObject item = i.getAsJsonObject();
                        JsonObject m = new JsonObject();
                        m.addProperty("update_id", update.get("id").getAsLong());
                        m.addProperty("user_name", item.get("user_name").getAsString());
                        m.addProperty("content", digg ? "赞了你的动态：" + update.get("content").getAsString()
                                : item.get("content").getAsString());
                        m.addProperty("create_time", item.get("create_time").getAsLong());
                        out.add(m);
                    }
                }
            } else {
                return Response.error(1, "unknown update_type");
            }
        }
        JsonArray sorted = new JsonArray();
        java.util.List<JsonElement> list = new java.util.ArrayList<>();
        out.forEach(list::add);
        list.sort((a, b) -> Long.compare(b.getAsJsonObject().get("create_time").getAsLong(),
                a.getAsJsonObject().get("create_time").getAsLong()));
        list.forEach(sorted::add);
        JsonObject data = new JsonObject();
        data.add("messages", sorted);
        data.addProperty("has_more", false);
        return Response.ok(data);
    }

    /** The media's profile page (HTML), or 404 for an unknown media_id. */
    static Response pgcProfile(Request req, ServerState state) {
        long id = req.longParam("media_id", -1);
        synchronized (state.lock()) {
            JsonObject m = ServerState.find(state.array("pgc_media"), "media_id", id);
            if (m != null) {
                return html("<html><head><title>" + esc(m.get("name").getAsString()) + "</title></head><body>"
                        + "<h1 id=\"media_name\">" + esc(m.get("name").getAsString()) + "</h1>"
                        + "<p>" + esc(m.get("description").getAsString()) + "</p></body></html>");
            }
        }
        return new Response(404, "text/html; charset=utf-8", "<html><body>no such media</body></html>".getBytes(StandardCharsets.UTF_8));
    }

    /** A media account as an entry: id, name, icon, description and its profile link. */
    static Response entryProfile(Request req, ServerState state) {
        long id = req.longParam("id", -1);
        synchronized (state.lock()) {
            JsonObject m = ServerState.find(state.array("pgc_media"), "media_id", id);
            if (m != null) {
                JsonObject data = new JsonObject();
                data.addProperty("id", id);
                data.addProperty("name", m.get("name").getAsString());
                data.addProperty("icon", m.get("avatar_url").getAsString());
                data.addProperty("description", m.get("description").getAsString());
                data.addProperty("share_url", "http://api.example/2/pgc/profile/?media_id=" + id);
                return Response.ok(data);
            }
        }
        return Response.error(1, "no such entry");
    }

    /** The discover page (HTML): one link a discover entry. */
    static Response discover(Request req, ServerState state) {
        StringBuilder sb = new StringBuilder("<html><head><title>发现</title></head><body><ul>");
        synchronized (state.lock()) {
            for (JsonElement e : state.array("discover")) {
                JsonObject d = e.getAsJsonObject();
                sb.append("<li><a href=\"").append(esc(d.get("url").getAsString())).append("\">")
                        .append(esc(d.get("title").getAsString())).append("</a></li>");
            }
        }
        return html(sb.append("</ul></body></html>").toString());
    }

    /** Comments of update id (param id or update_id), newest first, offset/count paged. */
    static Response commentList(Request req, ServerState state) {
        long id = req.longParam("id", req.longParam("update_id", -1));
        int offset = (int) req.longParam("offset", 0);
        int count = (int) req.longParam("count", 20);
        synchronized (state.lock()) {
            JsonObject update = ServerState.find(state.array("updates"), "id", id);
            if (update == null) {
                return Response.error(1, "no such update");
            }
            JsonArray all = update.has("comments") ? update.getAsJsonArray("comments") : new JsonArray();
            JsonArray page = new JsonArray();
            for (int i = all.size() - 1 - offset, n = 0; i >= 0 && n < count; i--, n++) {
                page.add(all.get(i).deepCopy());
            }
            JsonObject data = new JsonObject();
            data.add("data", page);
            data.addProperty("total_count", all.size());
            data.addProperty("has_more", offset + page.size() < all.size());
            return Response.ok(data);
        }
    }

    /** Adds a comment (params id, text, user_name) to an update; an empty text is refused. */
    static Response postComment(Request req, ServerState state) {
        long id = req.longParam("id", req.longParam("update_id", -1));
        String text = req.param("text", req.param("content", "")).trim();
        if (text.isEmpty()) {
            return Response.error(1, "text missing");
        }
        synchronized (state.lock()) {
            JsonObject update = ServerState.find(state.array("updates"), "id", id);
            if (update == null) {
                return Response.error(1, "no such update");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", state.newId());
            c.addProperty("user_id", req.longParam("user_id", 0));
            c.addProperty("user_name", req.param("user_name", "我"));
            c.addProperty("content", text);
            c.addProperty("create_time", System.currentTimeMillis() / 1000);
            long replyTo = req.longParam("reply_comment_id", 0);
            if (replyTo > 0 && update.has("comments")) {
                for (JsonElement e : update.getAsJsonArray("comments")) {
                    JsonObject r = e.getAsJsonObject();
                    if (r.get("id").getAsLong() == replyTo) {
                        JsonObject ru = new JsonObject();
                        ru.addProperty("user_id", r.get("user_id").getAsLong());
                        ru.addProperty("user_name", r.get("user_name").getAsString());
                        c.add("reply_user", ru);
                    }
                }
            }
            if (!update.has("comments")) {
                update.add("comments", new JsonArray());
            }
            update.getAsJsonArray("comments").add(c);
            return Response.ok(c.deepCopy());
        }
    }

    /**
     * The share token of the requesting user (api.service.example), made on first ask and kept in
     * state "share_tokens" (uid -> token). Envelope {err_no, data}.
     */
    static Response getShareToken(Request req, ServerState state) {
        String uid = String.valueOf(FriendEndpoints.me(req));
        synchronized (state.lock()) {
            JsonObject tokens = state.object("share_tokens");
            if (!tokens.has(uid)) {
                tokens.addProperty(uid, Long.toString(state.newId() * 7919L, 36).toUpperCase());
            }
            JsonObject o = new JsonObject();
            o.addProperty("err_no", 0);
            o.addProperty("data", tokens.get(uid).getAsString());
            o.addProperty("message", "success");
            return Response.json(200, o);
        }
    }

    /**
     * A share token the user found (pasted from a share): the inviter it belongs to is recorded
     * for the requesting user in state "share_invites"; an unknown or own token is refused.
     */
    static Response loadThirdToken(Request req, ServerState state) {
        String token = req.param("share_token", "").trim();
        long me = FriendEndpoints.me(req);
        synchronized (state.lock()) {
            for (java.util.Map.Entry<String, JsonElement> e : state.object("share_tokens").entrySet()) {
                if (e.getValue().getAsString().equals(token) && Long.parseLong(e.getKey()) != me) {
                    JsonObject invite = new JsonObject();
                    invite.addProperty("inviter", Long.parseLong(e.getKey()));
                    invite.addProperty("invitee", me);
                    state.array("share_invites").add(invite);
                    JsonObject o = new JsonObject();
                    o.addProperty("err_no", 0);
                    o.addProperty("data", e.getKey());
                    o.addProperty("message", "success");
                    return Response.json(200, o);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("err_no", 1);
        o.addProperty("message", "unknown share token");
        return Response.json(200, o);
    }

    /** One update with its author and counts (comment_count follows its comments). */
    static Response updateDetail(Request req, ServerState state) {
        synchronized (state.lock()) {
            JsonObject update = ServerState.find(state.array("updates"), "id", req.longParam("id", -1));
            if (update == null) {
                return Response.error(1, "no such update");
            }
            JsonObject data = new JsonObject();
            for (String k : new String[]{"id", "user_id", "user_name", "content", "create_time"}) {
                data.add(k, update.get(k));
            }
            int comments = update.has("comments") ? update.getAsJsonArray("comments").size() : 0;
            int diggs = update.has("diggs") ? update.getAsJsonArray("diggs").size() : 0;
            data.addProperty("comment_count", comments);
            data.addProperty("digg_count", diggs);
            return Response.ok(data);
        }
    }

    /** A digg on an update by the requesting user (once a user). */
    static Response diggUpdate(Request req, ServerState state) {
        long me = FriendEndpoints.me(req);
        synchronized (state.lock()) {
            JsonObject update = ServerState.find(state.array("updates"), "id", req.longParam("id", -1));
            if (update == null) {
                return Response.error(1, "no such update");
            }
            if (!update.has("diggs")) {
                update.add("diggs", new JsonArray());
            }
            for (JsonElement e : update.getAsJsonArray("diggs")) {
                if (e.getAsJsonObject().get("user_id").getAsLong() == me) {
                    return Response.error(2, "already digged");
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("user_id", me);
            d.addProperty("user_name", req.param("user_name", "我"));
            d.addProperty("create_time", System.currentTimeMillis() / 1000);
            update.getAsJsonArray("diggs").add(d);
            JsonObject data = new JsonObject();
            data.addProperty("digg_count", update.getAsJsonArray("diggs").size());
            return Response.ok(data);
        }
    }

    /** A digg on a comment: its digg_count goes up. */
    static Response diggComment(Request req, ServerState state) {
        long id = req.longParam("comment_id", -1);
        synchronized (state.lock()) {
            for (JsonElement u : state.array("updates")) {
                JsonObject update = u.getAsJsonObject();
                if (!update.has("comments")) continue;
                for (JsonElement e : update.getAsJsonArray("comments")) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("id").getAsLong() == id) {
                        int n = (c.has("digg_count") ? c.get("digg_count").getAsInt() : 0) + 1;
                        c.addProperty("digg_count", n);
                        JsonObject data = new JsonObject();
                        data.addProperty("digg_count", n);
                        return Response.ok(data);
                    }
                }
            }
        }
        return Response.error(1, "no such comment");
    }

    private static Response html(String body) {
        return new Response(200, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
