// Replacement-server endpoints for the IM part (stand-in for the private-message account API, the
// IM server's HTTP commands and group API, the game-invite API, the game assistant's messages, the
// picture upload of chat images, and the frontier long connection): tokens per user, one-to-one
// conversations with per-conversation message indexes, read indexes, invitations, system messages
// per user, and a queue of pushes per device that the long-connection stand-in polls.
package stubserver;

import static stubserver.StubServer.parseLong;
import static stubserver.StubServer.baseUrl;
import static stubserver.StubServer.readAll;

import com.bytedance.im_proto.InstantMessageProtos;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Users are known by uid. A request that names no user (the IM commands carry an RSA token the
 * stand-in cannot read) is taken as coming from the user whose device sent it, or else from the
 * user that fetched an IM token last. Another user's device calls the same API with its own
 * device_id; /debug/im/send sends a message as any user.
 */
public final class ChatEndpoints implements HttpHandler {
    /** Path prefixes this handler answers. */
    public static final String[] PATHS = {"/private_message/", "/im/v1/", "/im/secretary_msg", "/invite/",
            "/ttdiscuss/v1/upload/image/", "/ws/v1/", "/debug/im/"};

    static final Gson GSON = new Gson();
    /** Long-poll wait of the long-connection stand-in. */
    static final long POLL_WAIT_MS = 15000;
    static final int SERVICE_IM = 1001;
    static final int METHOD_IM = 1;
    /** The social service: meet-game answers, friend actions and task progress, told apart by method. */
    static final int SERVICE_SOCIAL = 4;

    static final class Msg {
        long messageId;
        long clientId;
        long deviceId;
        long fromId;
        long toId;
        String content;
        int type;
        long createTime;
        long index;
        int status;
    }

    /** A one-to-one conversation between two users; messages carry rising indexes. */
    static final class Conv {
        final long a;
        final long b;
        final List<Msg> messages = new ArrayList<>();
        final Map<Long, Long> readIndex = new HashMap<>();
        final Map<Long, Boolean> deleted = new HashMap<>();
        long nextIndex = 1;
        final long createTime = System.currentTimeMillis() / 1000;

        Conv(long a, long b) {
            this.a = Math.min(a, b);
            this.b = Math.max(a, b);
        }

        long other(long uid) {
            return uid == a ? b : a;
        }

        long lastIndex() {
            return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).index;
        }
    }

    static final class Invite {
        String token;
        long fromUid;
        long toUid;
        long gameId;
        int gameVersion;
        String state = "invite";
        long createdAt = System.currentTimeMillis();
        long winnerUid;
    }

    /** The server state's lock: user names and frames come from the other parts under it. */
    private final Object lock = StubServer.state().lock();
    private final AtomicLong nextMessageId = new AtomicLong(7000000001L);
    private final AtomicLong nextImage = new AtomicLong(1);
    private final Map<String, Long> uidByToken = new HashMap<>();
    private final Map<Long, String> tokenByUid = new HashMap<>();
    private final Map<String, Long> uidByDevice = new HashMap<>();
    private final Map<String, Conv> convs = new LinkedHashMap<>();
    private final Map<String, Invite> invites = new HashMap<>();
    private final Map<Long, List<Map<String, Object>>> systemMessages = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    /** When a device of each user last polled the long connection. */
    private final Map<Long, Long> lastPoll = new HashMap<>();
    /** Pushes waiting per device id ("" = any device of the current user). */
    private final Map<String, List<JSONObject>> pushes = new HashMap<>();
    private long currentUid;

    private static volatile ChatEndpoints current;

    public ChatEndpoints() {
        current = this;
    }

    public static ChatEndpoints current() {
        return current;
    }

    /** Gives a user that is neither a player nor an account a display name (FriendEndpoints.profile). */
    public void setUserName(long uid, String name) {
        synchronized (lock) {
            StubServer.state().object("user_names").addProperty(String.valueOf(uid), name);
        }
    }

    /**
     * A message from one user to another, as if the sender's client had sent it; the receiver's
     * devices are told over the long connection. Returns the stored message as JSON.
     */
    public JSONObject sendAs(long fromUid, long toUid, int type, String content) throws JSONException {
        Msg m;
        synchronized (lock) {
            m = store(fromUid, toUid, 0, 0, type, content, System.currentTimeMillis() / 1000);
        }
        notifyNewMessage(toUid, String.valueOf(fromUid));
        return msgJson(m);
    }

    /** Messages of the conversation between the two users, oldest first. */
    public List<JSONObject> messagesBetween(long uid, long peer) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        synchronized (lock) {
            Conv c = convs.get(key(uid, peer));
            if (c != null) {
                for (Msg m : c.messages) {
                    out.add(msgJson(m));
                }
            }
        }
        return out;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = new HashMap<>();
            StubServer.parseForm(exchange.getRequestURI().getRawQuery(), query);
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            JSONObject json = null;
            if (body.length > 0 && contentType != null && contentType.contains("json")) {
                try {
                    json = new JSONObject(new String(body, StandardCharsets.UTF_8));
                } catch (JSONException e) {
                    json = null;
                }
            } else if (body.length > 0 && (contentType == null || contentType.contains("form-urlencoded"))) {
                StubServer.parseForm(new String(body, StandardCharsets.UTF_8), query);
            }
            if (path.startsWith("/ws/v1/poll")) {
                sendJson(exchange, poll(query));
                return;
            }
            if (path.startsWith("/im/v1/image/")) {
                byte[] img;
                synchronized (lock) {
                    img = images.get(path.substring("/im/v1/image/".length()));
                }
                if (img == null) {
                    send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "image/png", img);
                }
                return;
            }
            if (path.startsWith("/ttdiscuss/v1/upload/image")) {
                sendJson(exchange, uploadImage(exchange, body));
                return;
            }
            Object answer = route(path, query, json == null ? new JSONObject() : json, exchange);
            if (answer == null) {
                send(exchange, 404, "text/plain", ("no handler for " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                sendJson(exchange, answer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object route(String path, Map<String, String> q, JSONObject body, HttpExchange exchange) throws Exception {
        switch (path.endsWith("/") && path.length() > 1 && !path.startsWith("/private_message/") ? path.substring(0, path.length() - 1) : path) {
            case "/private_message/account/login_notify/":
                return loginNotify(q);
            case "/private_message/account/logout_notify/":
                return accountSuccess(new JSONObject());
            case "/private_message/user/get_user_info/":
                return userInfos(q.get("users"));
            case "/im/v1/SendOnline":
            case "/im/v1/SendMessage":
            case "/im/v1/PullMessage":
                return command(body);
            case "/im/v1/MGetGroupList":
                return groupList(body, null);
            case "/im/v1/MGetNewGroup":
                return groupList(body, body.optJSONArray("group_ids"));
            case "/im/v1/MGroupRefreshMessage":
                return refresh(body);
            case "/im/v1/GetRangeMessage":
                return range(body);
            case "/im/secretary_msg":
                return systemChat(q);
            case "/invite/get_token":
                return inviteApply(q);
            case "/invite/load_token":
                return inviteLoad(q);
            case "/invite/accept":
                return inviteAnswer(q, "agree");
            case "/invite/reject":
                return inviteAnswer(q, "reject");
            case "/ws/v1/send":
                return wsSend(body, q);
            case "/debug/im/send":
                return debugSend(q, body);
            default:
                return null;
        }
    }

    // ---- account side of IM

    private JSONObject loginNotify(Map<String, String> q) throws JSONException {
        long uid = parseLong(q.get("client_uid"), 0);
        if (uid <= 0) {
            return accountError(1, "client_uid missing");
        }
        String token;
        synchronized (lock) {
            token = tokenByUid.get(uid);
            if (token == null) {
                token = "imtoken_" + uid + "_" + Long.toHexString(System.nanoTime());
                tokenByUid.put(uid, token);
                uidByToken.put(token, uid);
            }
            currentUid = uid;
            String device = q.get("device_id");
            if (device != null && !device.isEmpty()) {
                uidByDevice.put(device, uid);
            }
            seedSystemMessages(uid);
        }
        return accountSuccess(new JSONObject().put("token", token));
    }

    private JSONObject userInfos(String users) throws JSONException {
        JSONArray list = new JSONArray();
        if (users != null) {
            for (String s : users.split(",")) {
                long uid = parseLong(s.trim(), 0);
                if (uid > 0) {
                    list.put(userJson(uid));
                }
            }
        }
        return accountSuccess(new JSONObject().put("user_infos", list));
    }

    private JSONObject userJson(long uid) throws JSONException {
        com.google.gson.JsonObject user = FriendEndpoints.profile(StubServer.state(), uid);
        String name = user.get("name").getAsString();
        return new JSONObject().put("user_id", uid).put("name", name).put("screen_name", name)
                .put("avatar_url", user.get("avatar").getAsString()).put("gender", user.get("gender").getAsString());
    }

    static JSONObject accountSuccess(JSONObject data) throws JSONException {
        return new JSONObject().put("message", "success").put("error_code", 0).put("data", data);
    }

    static JSONObject accountError(int code, String description) throws JSONException {
        return new JSONObject().put("message", "error").put("error_code", code).put("description", description);
    }

    // ---- IM commands over HTTP (and over the long connection, converted to the same form)

    private long uidOf(JSONObject body) {
        return uidOf(body.optString("device_id", ""));
    }

    /** The user of a device (known from its IM login), else the current user, to whom an unknown device is then given. */
    private long uidOf(String device) {
        synchronized (lock) {
            device = device == null ? "" : device;
            Long uid = uidByDevice.get(device);
            if (uid != null) {
                return uid;
            }
            if (currentUid > 0 && !device.isEmpty() && !"0".equals(device)) {
                uidByDevice.put(device, currentUid);
            }
            return currentUid;
        }
    }

    JSONObject command(JSONObject body) throws JSONException {
        int cmd = body.optInt("cmd");
        JSONObject resp = new JSONObject().put("cmd", cmd).put("sequence_id", body.optString("sequence_id", "0"));
        long uid = uidOf(body);
        if (uid <= 0) {
            return resp.put("status_code", 2);
        }
        resp.put("status_code", 0);
        switch (cmd) {
            case 2:
                resp.put("config", new JSONObject().put("retry", 3).put("text_length", 2048).put("timer", 30)
                        .put("refresh_interval", 90).toString());
                break;
            case 3:
                break;
            case 5:
            case 13: {
                JSONObject sm = body.optJSONObject(cmd == 5 ? "send_message" : "send_message");
                if (sm == null) {
                    return resp.put("status_code", 8);
                }
                long to = parseLong(sm.optString("to_id"), 0);
                if (to <= 0) {
                    return resp.put("status_code", 3);
                }
                Msg m;
                synchronized (lock) {
                    m = store(uid, to, parseLong(sm.optString("client_id"), 0), parseLong(sm.optString("device_id"), 0),
                            sm.optInt("type", 7), sm.optString("content"), parseLong(sm.optString("create_time"), System.currentTimeMillis() / 1000));
                }
                resp.put("message_id", m.messageId).put("index", m.index);
                notifyNewMessage(to, String.valueOf(uid));
                break;
            }
            case 7: {
                JSONObject mr = body.optJSONObject("mark_read");
                JSONArray infos = new JSONArray();
                if (mr != null && mr.optJSONArray("read_info") != null) {
                    JSONArray ri = mr.optJSONArray("read_info");
                    synchronized (lock) {
                        for (int i = 0; i < ri.length(); i++) {
                            JSONObject r = ri.optJSONObject(i);
                            long peer = parseLong(r.optString("group_id"), 0);
                            Conv c = convs.get(key(uid, peer));
                            if (c != null) {
                                c.readIndex.put(uid, Math.max(r.optLong("index"), c.readIndex.containsKey(uid) ? c.readIndex.get(uid) : 0));
                            }
                            infos.put(new JSONObject().put("group_id", String.valueOf(peer)).put("index", r.optLong("index")));
                        }
                    }
                }
                resp.put("mark_read", new JSONObject().put("read_info", infos));
                break;
            }
            case 1:
            case 14:
            case 19: {
                JSONObject gm = body.optJSONObject("get_messages_by_index");
                int count = gm == null ? 200 : gm.optInt("count", 200);
                JSONArray want = gm == null ? null : gm.optJSONArray("group_message_id");
                JSONArray entries = new JSONArray();
                JSONArray more = new JSONArray();
                synchronized (lock) {
                    Map<String, Long> from = new LinkedHashMap<>();
                    if (want != null) {
                        for (int i = 0; i < want.length(); i++) {
                            JSONObject w = want.optJSONObject(i);
                            from.put(w.optString("group_id"), parseLong(w.optString("last_index"), 0));
                        }
                    } else {
                        for (Conv c : convs.values()) {
                            if (c.a == uid || c.b == uid) {
                                from.put(String.valueOf(c.other(uid)), 0L);
                            }
                        }
                    }
                    for (Map.Entry<String, Long> e : from.entrySet()) {
                        Conv c = convs.get(key(uid, parseLong(e.getKey(), 0)));
                        JSONArray msgs = new JSONArray();
                        int n = 0;
                        boolean hasMore = false;
                        if (c != null) {
                            for (Msg m : c.messages) {
                                if (m.index > e.getValue()) {
                                    if (n >= count) {
                                        hasMore = true;
                                        break;
                                    }
                                    msgs.put(msgJson(m));
                                    n++;
                                }
                            }
                        }
                        entries.put(new JSONObject().put("group_id", e.getKey()).put("messages", msgs));
                        if (hasMore) {
                            more.put(e.getKey());
                        }
                    }
                }
                JSONObject list = new JSONObject().put("group_id_messages", entries).put("group_ids", more);
                resp.put(cmd == 1 ? "message_list" : "group_message_list", list);
                break;
            }
            case 11:
                break;
            case 18: {
                synchronized (lock) {
                    JSONObject dc = body.optJSONObject("delete_conversation");
                    if (dc != null) {
                        Conv c = convs.get(key(uid, parseLong(dc.optString("conversation_id"), 0)));
                        if (c != null) {
                            c.deleted.put(uid, true);
                        }
                    }
                }
                break;
            }
            default:
                resp.put("status_code", 8);
        }
        return resp;
    }

    /** Stores a message; the caller holds the lock. */
    private Msg store(long from, long to, long clientId, long deviceId, int type, String content, long createTime) {
        String k = key(from, to);
        Conv c = convs.get(k);
        if (c == null) {
            c = new Conv(from, to);
            convs.put(k, c);
        }
        c.deleted.remove(to);
        c.deleted.remove(from);
        Msg m = new Msg();
        m.messageId = nextMessageId.getAndIncrement();
        m.clientId = clientId > 0 ? clientId : m.messageId;
        m.deviceId = deviceId;
        m.fromId = from;
        m.toId = to;
        m.type = type;
        m.content = content == null ? "" : content;
        m.createTime = createTime;
        m.index = c.nextIndex++;
        c.messages.add(m);
        c.readIndex.put(from, m.index);
        return m;
    }

    static JSONObject msgJson(Msg m) throws JSONException {
        return new JSONObject().put("client_id", m.clientId).put("device_id", m.deviceId).put("message_id", m.messageId)
                .put("from_id", m.fromId).put("to_id", String.valueOf(m.toId)).put("content", m.content)
                .put("type", m.type).put("create_time", m.createTime).put("index", m.index);
    }

    /** The same message in the SDK's Gson form (range fetch). */
    static JSONObject msgGson(Msg m) throws JSONException {
        return new JSONObject().put("message_id", m.messageId).put("client_message_id", m.clientId)
                .put("device_id", m.deviceId).put("from_id", m.fromId).put("to_id", String.valueOf(m.toId))
                .put("content", m.content).put("msg_type", m.type).put("create_time", m.createTime)
                .put("index", m.index).put("status", 2);
    }

    private JSONObject convJson(Conv c, long uid) throws JSONException {
        long peer = c.other(uid);
        long read = c.readIndex.containsKey(uid) ? c.readIndex.get(uid) : 0;
        int unread = 0;
        for (Msg m : c.messages) {
            if (m.index > read && m.fromId != uid) {
                unread++;
            }
        }
        JSONObject user = userJson(peer);
        return new JSONObject().put("group_id", String.valueOf(peer)).put("name", user.optString("name"))
                .put("avatar_url", user.optString("avatar_url")).put("app_id", 0).put("creator", uid)
                .put("create_time", c.createTime).put("modify_time", c.createTime).put("status", 0)
                .put("last_index", c.lastIndex()).put("server_read_index", read).put("unread_count", unread);
    }

    private JSONObject groupList(JSONObject body, JSONArray only) throws JSONException {
        long uid = body.has("user_id") ? body.optLong("user_id") : uidOf(body);
        JSONArray infos = new JSONArray();
        synchronized (lock) {
            if (uid > 0) {
                currentUid = currentUid > 0 ? currentUid : uid;
            }
            for (Conv c : convs.values()) {
                if (c.a != uid && c.b != uid || Boolean.TRUE.equals(c.deleted.get(uid))) {
                    continue;
                }
                String id = String.valueOf(c.other(uid));
                if (only != null) {
                    boolean wanted = false;
                    for (int i = 0; i < only.length(); i++) {
                        wanted |= id.equals(only.optString(i));
                    }
                    if (!wanted) {
                        continue;
                    }
                }
                infos.put(convJson(c, uid));
            }
        }
        JSONObject result = new JSONObject().put("status_code", 0).put("has_more", false).put("next_index", 0)
                .put("flag", 0).put("infos", infos);
        return new JSONObject().put("result", result);
    }

    private JSONObject refresh(JSONObject body) throws JSONException {
        long uid = body.has("user_id") ? body.optLong("user_id") : uidOf(body);
        JSONObject want = body.optJSONObject("group_ids");
        JSONArray behind = new JSONArray();
        if (want != null) {
            synchronized (lock) {
                Iterator<String> it = want.keys();
                while (it.hasNext()) {
                    String id = it.next();
                    Conv c = convs.get(key(uid, parseLong(id, 0)));
                    if (c != null && c.lastIndex() > want.optLong(id)) {
                        behind.put(id);
                    }
                }
            }
        }
        return new JSONObject().put("result", new JSONObject().put("status_code", 0).put("group_ids", behind));
    }

    private JSONObject range(JSONObject body) throws JSONException {
        long uid = body.has("user_id") ? body.optLong("user_id") : uidOf(body);
        long peer = parseLong(body.optString("conversation_id"), 0);
        long index = body.optLong("index");
        int direction = body.optInt("direction", 1);
        int limit = Math.max(1, body.optInt("limit", 20));
        JSONArray msgs = new JSONArray();
        boolean hasMore = false;
        synchronized (lock) {
            Conv c = convs.get(key(uid, peer));
            if (c != null) {
                List<Msg> picked = new ArrayList<>();
                if (direction == 1) {
                    for (int i = c.messages.size() - 1; i >= 0; i--) {
                        Msg m = c.messages.get(i);
                        if (index <= 0 || m.index < index) {
                            if (picked.size() == limit) {
                                hasMore = true;
                                break;
                            }
                            picked.add(0, m);
                        }
                    }
                } else {
                    for (Msg m : c.messages) {
                        if (m.index > index) {
                            if (picked.size() == limit) {
                                hasMore = true;
                                break;
                            }
                            picked.add(m);
                        }
                    }
                }
                for (Msg m : picked) {
                    msgs.put(msgGson(m));
                }
            }
        }
        return new JSONObject().put("result", new JSONObject().put("count", msgs.length()).put("has_more", hasMore)
                .put("messages", msgs));
    }

    // ---- long connection

    /** Queues a "new messages" notice (cmd 4) for every device of uid. */
    private void notifyNewMessage(long uid, String conversationId) {
        InstantMessageProtos.Response resp = InstantMessageProtos.Response.newBuilder()
                .setCmd(4)
                .setSequenceId(0)
                .setStatusCode(0)
                .setGroupIds(InstantMessageProtos.GroupIds.newBuilder().addGroupIdString(conversationId))
                .build();
        push(uid, frame(4, 0, resp.toByteArray()));
    }

    static JSONObject frame(int cmd, long seq, byte[] payload) {
        try {
            return new JSONObject().put("service", SERVICE_IM).put("method", METHOD_IM)
                    .put("headers", new JSONObject().put("cmd", String.valueOf(cmd)).put("seq_id", String.valueOf(seq)))
                    .put("payload_encoding", "pb").put("payload_type", "pb")
                    .put("payload", Base64.getEncoder().encodeToString(payload));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Queues for every device of uid a frame of the social service (method as the app's receivers tell them apart), its payload JSON text. */
    static void pushSocial(long uid, int method, String json) {
        ChatEndpoints chat = current;
        if (chat == null) {
            return;
        }
        try {
            chat.push(uid, new JSONObject().put("service", SERVICE_SOCIAL).put("method", method).put("headers", new JSONObject())
                    .put("payload_encoding", "").put("payload_type", "application/json; charset=utf-8")
                    .put("payload", Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8))));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void push(long uid, JSONObject frame) {
        synchronized (lock) {
            boolean queued = false;
            for (Map.Entry<String, Long> e : uidByDevice.entrySet()) {
                if (e.getValue() == uid) {
                    pushes.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).add(frame);
                    queued = true;
                }
            }
            if (!queued && uid == currentUid) {
                pushes.computeIfAbsent("", k -> new ArrayList<>()).add(frame);
            }
            lock.notifyAll();
        }
    }

    private JSONObject poll(Map<String, String> q) throws JSONException, InterruptedException {
        String device = q.getOrDefault("device_id", "");
        long deadline = System.currentTimeMillis() + parseLong(q.get("wait"), POLL_WAIT_MS);
        JSONArray frames = new JSONArray();
        synchronized (lock) {
            Long polling = uidByDevice.get(device);
            if (polling != null && !online(polling)) {
                FriendEndpoints.tellOnline(StubServer.state(), polling);
            }
            if (polling != null) {
                lastPoll.put(polling, System.currentTimeMillis());
            }
            while (true) {
                List<JSONObject> mine = pushes.remove(device);
                Long uid = uidByDevice.get(device);
                if ((uid == null || uid == currentUid) && pushes.containsKey("")) {
                    List<JSONObject> any = pushes.remove("");
                    mine = mine == null ? any : mine;
                    if (mine != any) {
                        mine.addAll(any);
                    }
                }
                if (mine != null && !mine.isEmpty()) {
                    for (JSONObject f : mine) {
                        frames.put(f);
                    }
                    break;
                }
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                lock.wait(left);
            }
        }
        return new JSONObject().put("frames", frames);
    }

    /** Whether a device of uid has polled the long connection within two poll waits. */
    static boolean online(long uid) {
        ChatEndpoints chat = current;
        synchronized (chat.lock) {
            Long at = chat.lastPoll.get(uid);
            return at != null && System.currentTimeMillis() - at < 2 * POLL_WAIT_MS;
        }
    }

    /**
     * A frame the app sent on the long connection: IM requests (protobuf) are answered with the
     * matching response frame on the same device's queue.
     */
    private JSONObject wsSend(JSONObject frame, Map<String, String> q) throws Exception {
        String device = q.getOrDefault("device_id", "");
        if (frame.optInt("service") == SERVICE_IM) {
            byte[] payload = Base64.getDecoder().decode(frame.optString("payload", ""));
            InstantMessageProtos.Request req = InstantMessageProtos.Request.parseFrom(payload);
            JSONObject body = requestToJson(req).put("device_id", device);
            JSONObject answer = command(body);
            byte[] bytes = jsonToResponse(answer).toByteArray();
            synchronized (lock) {
                pushes.computeIfAbsent(device, k -> new ArrayList<>()).add(frame(req.getCmd(), req.getSequenceId(), bytes));
                lock.notifyAll();
            }
        }
        return new JSONObject().put("message", "success");
    }

    static JSONObject requestToJson(InstantMessageProtos.Request req) throws JSONException {
        JSONObject body = new JSONObject().put("cmd", req.getCmd()).put("sequence_id", String.valueOf(req.getSequenceId()));
        InstantMessageProtos.Message m = req.hasSendMessage() ? req.getSendMessage() : req.hasBody() ? req.getBody() : null;
        if (m != null) {
            body.put("send_message", new JSONObject().put("client_id", String.valueOf(m.getClientId()))
                    .put("device_id", String.valueOf(m.getDeviceId())).put("from_id", String.valueOf(m.getFromId()))
                    .put("to_id", m.getToId()).put("type", m.getType()).put("content", m.getContent())
                    .put("create_time", String.valueOf(m.getCreateTime())));
        }
        if (req.hasMarkRead()) {
            JSONArray infos = new JSONArray();
            for (InstantMessageProtos.ReadInfo r : req.getMarkRead().getReadInfoList()) {
                infos.put(new JSONObject().put("group_id", r.getGroupId()).put("index", r.getIndex()));
            }
            body.put("mark_read", new JSONObject().put("user_id", req.getMarkRead().getUserId()).put("read_info", infos));
        }
        if (req.hasGetMessagesByIndexBody()) {
            JSONArray ids = new JSONArray();
            for (InstantMessageProtos.GetMessagesByIndex.MessageEntry e : req.getGetMessagesByIndexBody().getMessageEntryList()) {
                ids.put(new JSONObject().put("group_id", e.getGroupId()).put("last_index", String.valueOf(e.getLastIndex())));
            }
            body.put("get_messages_by_index", new JSONObject().put("count", 200).put("group_message_id", ids));
        }
        if (req.hasDeleteConversationBody()) {
            body.put("delete_conversation", new JSONObject().put("conversation_id", req.getDeleteConversationBody().getConversationId()));
        }
        return body;
    }

    static InstantMessageProtos.Response jsonToResponse(JSONObject a) {
        InstantMessageProtos.Response.Builder b = InstantMessageProtos.Response.newBuilder()
                .setCmd(a.optInt("cmd")).setSequenceId(parseLong(a.optString("sequence_id"), 0))
                .setStatusCode(a.optInt("status_code")).setConfig(a.optString("config", ""))
                .setMessageId(a.optLong("message_id"));
        if (a.optInt("cmd") == 13) {
            b.setGroupSendMessage(InstantMessageProtos.GroupSendMessage.newBuilder()
                    .setMessageId(a.optLong("message_id")).setIndex(a.optLong("index")).setStatusMessage(""));
        }
        JSONObject mr = a.optJSONObject("mark_read");
        if (mr != null && mr.optJSONArray("read_info") != null) {
            InstantMessageProtos.MarkRead.Builder mb = InstantMessageProtos.MarkRead.newBuilder();
            JSONArray ri = mr.optJSONArray("read_info");
            for (int i = 0; i < ri.length(); i++) {
                mb.addReadInfo(InstantMessageProtos.ReadInfo.newBuilder().setGroupId(ri.optJSONObject(i).optString("group_id"))
                        .setIndex(ri.optJSONObject(i).optLong("index")));
            }
            b.setMarkRead(mb);
        }
        JSONObject gl = a.optJSONObject("group_message_list");
        if (gl != null) {
            InstantMessageProtos.GroupMessageList.Builder lb = InstantMessageProtos.GroupMessageList.newBuilder();
            JSONArray entries = gl.optJSONArray("group_id_messages");
            for (int i = 0; entries != null && i < entries.length(); i++) {
                JSONObject e = entries.optJSONObject(i);
                InstantMessageProtos.GroupMessageList.MessageEntry.Builder eb =
                        InstantMessageProtos.GroupMessageList.MessageEntry.newBuilder().setGroupId(e.optString("group_id"));
                JSONArray msgs = e.optJSONArray("messages");
                for (int j = 0; msgs != null && j < msgs.length(); j++) {
                    JSONObject m = msgs.optJSONObject(j);
                    eb.addMessages(InstantMessageProtos.GroupMessage.newBuilder().setType(m.optInt("type"))
                            .setClientId(m.optLong("client_id")).setDeviceId(m.optLong("device_id"))
                            .setMessageId(m.optLong("message_id")).setFromId(m.optLong("from_id"))
                            .setToId(m.optString("to_id")).setContent(m.optString("content"))
                            .setCreateTime(m.optLong("create_time")).setIndex(m.optLong("index")));
                }
                lb.addGroupIdMessages(eb);
            }
            JSONArray more = gl.optJSONArray("group_ids");
            for (int i = 0; more != null && i < more.length(); i++) {
                lb.addGroupIdString(more.optString(i));
            }
            b.setGroupMessageList(lb);
        }
        return b.build();
    }

    // ---- game assistant (system chat)

    private void seedSystemMessages(long uid) {
        if (systemMessages.containsKey(uid)) {
            return;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        list.add(systemBean(now - 3600, "text", "欢迎来到游戏小助手", "这里会告诉你最新的活动和游戏消息。", null, null));
        list.add(systemBean(now - 1800, "html5", "本周活动", "参与对战赢取奖励，点击查看详情。", null, "https://games.example/activity"));
        systemMessages.put(uid, list);
    }

    static Map<String, Object> systemBean(long time, String style, String title, String text, String image, String html) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("avatar_url", "");
        m.put("name", "游戏小助手");
        m.put("time", time);
        m.put("cell_style", style);
        m.put("has_more", 0);
        m.put("title", title);
        m.put("text_msg", text);
        m.put("image_url", image == null ? "" : image);
        m.put("game_icon_url", "");
        m.put("game_id", "");
        m.put("game_version", "");
        m.put("html5_url", html == null ? "" : html);
        return m;
    }

    private Map<String, Object> systemChat(Map<String, String> q) {
        long time = parseLong(q.get("time"), 0);
        boolean getNew = "1".equals(q.get("get_new"));
        int limit = (int) Math.max(1, parseLong(q.get("limit"), 20));
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (lock) {
            long uid = currentUid;
            seedSystemMessages(uid);
            List<Map<String, Object>> all = systemMessages.get(uid);
            if (getNew) {
                for (Map<String, Object> m : all) {
                    if ((long) m.get("time") > time && out.size() < limit) {
                        out.add(m);
                    }
                }
            } else {
                for (int i = all.size() - 1; i >= 0 && out.size() < limit; i--) {
                    Map<String, Object> m = all.get(i);
                    if (time <= 0 || (long) m.get("time") < time) {
                        out.add(0, m);
                    }
                }
            }
        }
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("err_no", 0);
        resp.put("message", "success");
        resp.put("data", out);
        return resp;
    }

    // ---- game invitations

    private Map<String, Object> inviteApply(Map<String, String> q) {
        Invite inv = new Invite();
        synchronized (lock) {
            inv.fromUid = uidOf(q.get("device_id"));
            inv.gameId = parseLong(q.get("game_id"), 0);
            inv.gameVersion = (int) parseLong(q.get("game_version"), 0);
            inv.toUid = parseLong(q.get("guest_user_id"), 0);
            inv.token = "inv_" + Long.toHexString(System.nanoTime());
            invites.put(inv.token, inv);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", inv.token);
        data.put("time_left", 60);
        data.put("state", inv.state);
        return imSuccess(data);
    }

    private Map<String, Object> inviteLoad(Map<String, String> q) {
        Invite inv;
        synchronized (lock) {
            inv = invites.get(q.get("invitation_token"));
        }
        if (inv == null) {
            return imError(1, "invitation not found");
        }
        int left = (int) Math.max(0, 60 - (System.currentTimeMillis() - inv.createdAt) / 1000);
        if (left == 0 && "invite".equals(inv.state)) {
            inv.state = "timeout";
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("state", inv.state);
        data.put("time_left", left);
        data.put("game_id", inv.gameId);
        data.put("game_version", inv.gameVersion);
        data.put("winner_user_id", inv.winnerUid);
        return imSuccess(data);
    }

    /** The guest's answer; the inviter's devices hear of it (meet-game method -2 accepted, -3 declined). */
    private Map<String, Object> inviteAnswer(Map<String, String> q, String state) {
        synchronized (lock) {
            Invite inv = invites.get(q.get("invitation_token"));
            if (inv == null) {
                return imError(1, "invitation not found");
            }
            if (!"invite".equals(inv.state)) {
                return imError(2, "invitation is " + inv.state);
            }
            inv.state = state;
            Map<String, Object> frame = new LinkedHashMap<>();
            frame.put("invite_token", inv.token);
            if ("agree".equals(state)) {
                frame.put("id", inv.gameId);
                frame.put("version", inv.gameVersion);
                frame.put("msg", FriendEndpoints.profile(StubServer.state(), inv.toUid).get("name").getAsString());
            }
            pushSocial(inv.fromUid, "agree".equals(state) ? -2 : -3, GSON.toJson(frame));
        }
        return imSuccess(state);
    }

    static Map<String, Object> imSuccess(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("err_no", 0);
        m.put("message", "success");
        m.put("data", data);
        return m;
    }

    static Map<String, Object> imError(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("err_no", code);
        m.put("message", message);
        return m;
    }

    // ---- chat image upload

    private JSONObject uploadImage(HttpExchange exchange, byte[] body) throws JSONException {
        String id = "img" + nextImage.getAndIncrement();
        String[] part = StubServer.part(exchange.getRequestHeaders().getFirst("Content-Type"), body, "filename=");
        byte[] image = part == null ? body : part[1].getBytes(StandardCharsets.ISO_8859_1);
        synchronized (lock) {
            images.put(id, image);
        }
        String url = baseUrl(exchange) + "/im/v1/image/" + id;
        return new JSONObject().put("message", "success")
                .put("data", new JSONObject().put("web_uri", id).put("url_list", new JSONArray().put(new JSONObject().put("url", url))));
    }

    // ---- debug (the other side of a chat, driven by tests and the start command)

    private JSONObject debugSend(Map<String, String> q, JSONObject body) throws JSONException {
        long from = parseLong(q.containsKey("from") ? q.get("from") : body.optString("from"), 0);
        long to;
        synchronized (lock) {
            to = parseLong(q.containsKey("to") ? q.get("to") : body.optString("to"), currentUid);
        }
        String text = q.containsKey("text") ? q.get("text") : body.optString("text", "");
        if (from <= 0 || to <= 0) {
            return new JSONObject().put("message", "error").put("description", "from and to are needed");
        }
        String name = q.containsKey("name") ? q.get("name") : body.optString("name", null);
        if (name != null && !name.isEmpty()) {
            setUserName(from, name);
        }
        int type = (int) parseLong(q.containsKey("type") ? q.get("type") : body.optString("type"), 7);
        String content = type == 7 ? new JSONObject().put("text", text).toString() : text;
        return new JSONObject().put("message", "success").put("data", sendAs(from, to, type, content));
    }

    // ---- helpers

    static String key(long a, long b) {
        return Math.min(a, b) + ":" + Math.max(a, b);
    }

    static void sendJson(HttpExchange exchange, Object answer) throws IOException {
        String text = answer instanceof JSONObject ? answer.toString() : GSON.toJson(answer);
        send(exchange, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            if (body.length > 0) {
                os.write(body);
            }
        }
    }
}
