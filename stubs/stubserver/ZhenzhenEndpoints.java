// Part of the local replacement server (stubs/stubserver): the zhenzhen chat mini-tasks
// (com.ss.android.article.lite.zhenzhen.data.ZhenzhenApi through AnonymousChatApi, api.example):
// create a task between two users, read it, and submit one side's answer (text or image). Tasks
// live in state "zz_tasks" ({task_id, task_type 0 text / 1 image, content, from_uid, answers
// [{status, user {uid, name}, dongtai {content, image_uri, create_time}}]}); new tasks take their
// topic in turn from "zz_task_topics". An answer kept on the profile (sync=1) is the user's latest post; friend/delete
// ends a friendship in the friends' state. The envelope is zhenzhen's {err_no, err_tips, data}.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ZhenzhenEndpoints {
    private ZhenzhenEndpoints() {
    }

    public static void register(Router r) {
        r.on("/zhenzhen/task/create/", ZhenzhenEndpoints::create);
        r.on("/zhenzhen/task/detail/", ZhenzhenEndpoints::detail);
        r.on("/zhenzhen/task/submit/", ZhenzhenEndpoints::submit);
        r.on("/zhenzhen/dongtai/latest/", ZhenzhenEndpoints::latestDongtai);
        r.on("/zhenzhen/friend/delete/", ZhenzhenEndpoints::deleteFriend);
    }

    static Response create(Request req, ServerState state) {
        long from = req.longParam("from_uid", 0);
        long to = req.longParam("to_uid", 0);
        if (from == to) {
            return error(1, "a task needs two users");
        }
        synchronized (state.lock()) {
            JsonArray topics = state.array("zz_task_topics");
            if (topics.size() == 0) {
                return error(2, "no task topics");
            }
            JsonArray tasks = state.array("zz_tasks");
            JsonObject task = new JsonObject();
            task.addProperty("task_id", state.newId());
            task.addProperty("task_type", tasks.size() % topics.size() == 1 ? 1 : 0);
            task.addProperty("content", topics.get(tasks.size() % topics.size()).getAsString());
            task.addProperty("from_uid", from);
            JsonArray answers = new JsonArray();
            answers.add(answer(from));
            answers.add(answer(to));
            task.add("answers", answers);
            tasks.add(task);
            return FriendEndpoints.ok(task.deepCopy());
        }
    }

    static Response detail(Request req, ServerState state) {
        synchronized (state.lock()) {
            JsonObject task = ServerState.find(state.array("zz_tasks"), "task_id", req.longParam("task_id", -1));
            return task == null ? error(1, "no such task") : FriendEndpoints.ok(task.deepCopy());
        }
    }

    /**
     * The answer of the logged-in user, or (no such member) of the invited side; a text task takes
     * txt, an image task img_uri. sync=1 also keeps it on the user's profile.
     */
    static Response submit(Request req, ServerState state) {
        synchronized (state.lock()) {
            JsonObject task = ServerState.find(state.array("zz_tasks"), "task_id", req.longParam("task_id", -1));
            if (task == null) {
                return error(1, "no such task");
            }
            boolean image = task.get("task_type").getAsInt() == 1;
            String value = req.param(image ? "img_uri" : "txt", "").trim();
            if (value.isEmpty()) {
                return error(3, image ? "img_uri missing" : "txt missing");
            }
            long me = FriendEndpoints.me(req);
            long from = task.get("from_uid").getAsLong();
            JsonObject mine = null;
            for (JsonElement e : task.getAsJsonArray("answers")) {
                long uid = e.getAsJsonObject().getAsJsonObject("user").get("uid").getAsLong();
                if (uid == me || (mine == null && uid != from)) {
                    mine = e.getAsJsonObject();
                    if (uid == me) break;
                }
            }
            if (mine == null) {
                return error(4, "not a member of this task");
            }
            if (mine.get("status").getAsInt() != 0) {
                return error(5, "already answered");
            }
            JsonObject dongtai = new JsonObject();
            dongtai.addProperty(image ? "image_uri" : "content", value);
            dongtai.addProperty("create_time", System.currentTimeMillis() / 1000);
            dongtai.addProperty("sync", (int) req.longParam("sync", 0));
            mine.addProperty("status", 1);
            mine.add("dongtai", dongtai);
            return FriendEndpoints.ok(task.deepCopy());
        }
    }

    /**
     * A user's latest post: the newest task answer the user kept on the profile (sync=1), as a
     * task post {dongtai_id, dongtai_type 2, dongtai_data}; an error when there is none.
     */
    static Response latestDongtai(Request req, ServerState state) {
        long uid = req.longParam("uid", -1);
        synchronized (state.lock()) {
            JsonObject best = null;
            JsonObject bestTask = null;
            for (JsonElement t : state.array("zz_tasks")) {
                JsonObject task = t.getAsJsonObject();
                for (JsonElement a : task.getAsJsonArray("answers")) {
                    JsonObject answer = a.getAsJsonObject();
                    JsonObject d = answer.has("dongtai") ? answer.getAsJsonObject("dongtai") : null;
                    if (answer.getAsJsonObject("user").get("uid").getAsLong() != uid || d == null
                            || d.get("sync").getAsInt() != 1) continue;
                    if (best == null || d.get("create_time").getAsLong() >= best.get("create_time").getAsLong()) {
                        best = d;
                        bestTask = task;
                    }
                }
            }
            if (best == null) {
                return error(1, "no post");
            }
            JsonObject data = new JsonObject();
            data.addProperty("content", best.has("content") ? best.get("content").getAsString() : "");
            data.addProperty("create_time", best.get("create_time").getAsLong());
            data.addProperty("task_id", bestTask.get("task_id").getAsLong());
            data.addProperty("task_type", bestTask.get("task_type").getAsInt());
            JsonObject user = new JsonObject();
            user.addProperty("uid", uid);
            data.add("user", user);
            JsonObject result = new JsonObject();
            result.addProperty("text", bestTask.get("content").getAsString());
            data.add("task_result", result);
            JsonObject bean = new JsonObject();
            bean.addProperty("dongtai_id", bestTask.get("task_id").getAsLong() * 100 + (uid % 100));
            bean.addProperty("dongtai_type", 2);
            bean.add("dongtai_data", data);
            return FriendEndpoints.ok(bean);
        }
    }

    /** Ends the friendship of the requesting user and uid (the friends' "friendships" state). */
    static Response deleteFriend(Request req, ServerState state) {
        long uid = req.longParam("uid", -1);
        long me = FriendEndpoints.me(req);
        synchronized (state.lock()) {
            if (!FriendEndpoints.areFriends(state, me, uid)) {
                return error(1, "not friends");
            }
            FriendEndpoints.removeFriendship(state, me, uid);
            return FriendEndpoints.ok(new com.google.gson.JsonPrimitive("success"));
        }
    }

    private static JsonObject answer(long uid) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty("name", String.valueOf(uid));
        JsonObject a = new JsonObject();
        a.addProperty("status", 0);
        a.add("user", user);
        return a;
    }

    private static Response error(int errNo, String tips) {
        JsonObject o = new JsonObject();
        o.addProperty("err_no", errNo);
        o.addProperty("err_tips", tips);
        o.addProperty("message", "error");
        return Response.json(200, o);
    }
}
