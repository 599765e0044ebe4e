// Part of the local replacement server (stubs/stubserver): the task server that
// com.ss.android.task.ISGTaskApi calls (game.service.example / api.example): task configs and
// progress, task rewards, active-value tiers and chests, coin balance, and the task events the app
// reports (ShareTaskTracker: SHARE, RANDOM_GAME), which advance the matching task. State keys:
// "tasks" (configs, seeded here when the seed has none), "task_progress", "active_value_conf",
// "active_value", "accepted_active_levels", "balance"; all but the configs are kept per user, the
// one the request's session names (key "_" uid; the bare key when nobody is signed in).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class TaskEndpoints {
    private TaskEndpoints() {
    }

    public static void register(Router r) {
        r.on("/task/money_balance", TaskEndpoints::moneyBalance);
        r.on("/task/conf", TaskEndpoints::taskConf);
        r.on("/task/status", TaskEndpoints::taskStatus);
        r.on("/task/accept_reward", TaskEndpoints::acceptReward);
        r.on("/task/active_value/conf", TaskEndpoints::activeValueConf);
        r.on("/task/active_value/status", TaskEndpoints::activeValueStatus);
        r.on("/task/active_value/accept_reward", TaskEndpoints::acceptActiveValueReward);
        r.on("/task/report", TaskEndpoints::report);
    }

    private static JsonObject task(int id, String type, String title, String link, String description,
                                   int target, int activeValue, int gold) {
        JsonObject t = new JsonObject();
        t.addProperty("task_id", id);
        t.addProperty("task_type", type);
        t.addProperty("title", title);
        t.addProperty("icon", link);
        t.addProperty("description", description);
        t.addProperty("display_after_done", 1);
        t.addProperty("target", target);
        JsonObject rewards = new JsonObject();
        rewards.addProperty("active_value", activeValue);
        rewards.addProperty("gold", gold);
        t.add("rewards", rewards);
        return t;
    }

    /** The task configs; the defaults when the seed has none. */
    static JsonArray tasks(ServerState state) {
        JsonArray tasks = state.array("tasks");
        if (tasks.size() == 0) {
            tasks.add(task(1, "SHARE", "分享给好友", "//SGFriendActivity", "分享游戏给好友 $1/$2", 1, 20, 10));
            tasks.add(task(2, "RANDOM_GAME", "随机玩一局", "//small_game_main_activity", "随机开始一局游戏 $1/$2", 1, 20, 10));
            tasks.add(task(3, "SHARE", "分享三次", "//SGFriendActivity", "累计分享 $1/$2 次", 3, 40, 30));
        }
        return tasks;
    }

    /** The state key that holds key for user uid: key itself when nobody is signed in (0). */
    static String mine(long uid, String key) {
        return uid == 0 ? key : key + "_" + uid;
    }

    /** Adds gold to user uid's coin balance. */
    static void addCoins(ServerState state, long uid, int gold) {
        state.setInt(mine(uid, "balance"), state.getInt(mine(uid, "balance"), 0) + gold);
    }

    /** User uid's progress of every task (created at 0 for tasks that have none). */
    static JsonArray progress(ServerState state, long uid) {
        JsonArray list = state.array(mine(uid, "task_progress"));
        for (JsonElement e : tasks(state)) {
            int id = e.getAsJsonObject().get("task_id").getAsInt();
            if (ServerState.find(list, "task_id", id) == null) {
                JsonObject p = new JsonObject();
                p.addProperty("task_id", id);
                p.addProperty("status", 0);
                p.addProperty("done", 0);
                list.add(p);
            }
        }
        return list;
    }

    /** What the app reads of one progress entry: task_id, status, params [done, target]. */
    static JsonObject view(JsonObject progress, JsonObject config) {
        JsonObject v = new JsonObject();
        v.addProperty("task_id", progress.get("task_id").getAsInt());
        v.addProperty("status", progress.get("status").getAsInt());
        JsonArray params = new JsonArray();
        int target = config == null || !config.has("target") ? 1 : config.get("target").getAsInt();
        params.add(new JsonPrimitive(String.valueOf(Math.min(progress.get("done").getAsInt(), target))));
        params.add(new JsonPrimitive(String.valueOf(target)));
        v.add("params", params);
        return v;
    }

    static JsonArray activeValueConfs(ServerState state) {
        JsonArray confs = state.array("active_value_conf");
        if (confs.size() == 0) {
            int[][] tiers = {{1, 20, 10}, {2, 40, 20}, {3, 60, 30}, {4, 80, 50}};
            for (int[] t : tiers) {
                JsonObject c = new JsonObject();
                c.addProperty("level", t[0]);
                c.addProperty("value", t[1]);
                JsonObject item = new JsonObject();
                item.addProperty("num", t[2]);
                c.add("item", item);
                confs.add(c);
            }
        }
        return confs;
    }

    static Response moneyBalance(Request req, ServerState state) {
        synchronized (state.lock()) {
            JsonObject data = new JsonObject();
            data.addProperty("balance", state.getInt(mine(FriendEndpoints.me(req), "balance"), 0));
            return Response.ok(data);
        }
    }

    static Response taskConf(Request req, ServerState state) {
        synchronized (state.lock()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : tasks(state)) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.remove("task_type");
                t.remove("target");
                out.add(t);
            }
            return Response.ok(out);
        }
    }

    static Response taskStatus(Request req, ServerState state) {
        synchronized (state.lock()) {
            JsonArray out = new JsonArray();
            JsonArray tasks = tasks(state);
            for (JsonElement e : progress(state, FriendEndpoints.me(req))) {
                JsonObject p = e.getAsJsonObject();
                out.add(view(p, ServerState.find(tasks, "task_id", p.get("task_id").getAsInt())));
            }
            return Response.ok(out);
        }
    }

    static Response acceptReward(Request req, ServerState state) {
        synchronized (state.lock()) {
            long me = FriendEndpoints.me(req);
            int taskId = (int) req.longParam("task_id", -1);
            JsonObject config = ServerState.find(tasks(state), "task_id", taskId);
            JsonObject p = ServerState.find(progress(state, me), "task_id", taskId);
            if (config == null || p == null) return Response.error(1, "任务不存在");
            if (p.get("status").getAsInt() != 1) return Response.error(2, "任务未完成或奖励已领取");
            p.addProperty("status", 2);
            JsonObject rewards = config.getAsJsonObject("rewards");
            state.setInt(mine(me, "active_value"), state.getInt(mine(me, "active_value"), 0) + rewards.get("active_value").getAsInt());
            addCoins(state, me, rewards.get("gold").getAsInt());
            return Response.ok(new JsonPrimitive("success"));
        }
    }

    static Response activeValueConf(Request req, ServerState state) {
        synchronized (state.lock()) {
            return Response.ok(activeValueConfs(state).deepCopy());
        }
    }

    static Response activeValueStatus(Request req, ServerState state) {
        synchronized (state.lock()) {
            JsonObject data = new JsonObject();
            long me = FriendEndpoints.me(req);
            data.addProperty("active_value", state.getInt(mine(me, "active_value"), 0));
            data.add("accept_active_value_reward", state.array(mine(me, "accepted_active_levels")).deepCopy());
            return Response.ok(data);
        }
    }

    static Response acceptActiveValueReward(Request req, ServerState state) {
        synchronized (state.lock()) {
            long me = FriendEndpoints.me(req);
            int level = (int) req.longParam("order", -1);
            JsonObject conf = null;
            for (JsonElement e : activeValueConfs(state)) {
                if (e.getAsJsonObject().get("level").getAsInt() == level) conf = e.getAsJsonObject();
            }
            if (conf == null) return Response.error(1, "宝箱不存在");
            JsonArray accepted = state.array(mine(me, "accepted_active_levels"));
            for (JsonElement e : accepted) {
                if (e.getAsInt() == level) return Response.error(2, "宝箱已领取");
            }
            if (state.getInt(mine(me, "active_value"), 0) < conf.get("value").getAsInt()) return Response.error(3, "活跃度不足");
            accepted.add(level);
            addCoins(state, me, conf.getAsJsonObject("item").get("num").getAsInt());
            return Response.ok(new JsonPrimitive("success"));
        }
    }

    /**
     * Advances every unfinished task of the reported type; the reporter's devices hear of each new
     * progress (method -10); answers the first one's progress (or no data).
     */
    static Response report(Request req, ServerState state) {
        synchronized (state.lock()) {
            long me = FriendEndpoints.me(req);
            String type = req.param("task_type", "");
            JsonArray progress = progress(state, me);
            JsonObject first = null;
            for (JsonElement e : tasks(state)) {
                JsonObject config = e.getAsJsonObject();
                if (!type.equals(config.get("task_type").getAsString())) continue;
                JsonObject p = ServerState.find(progress, "task_id", config.get("task_id").getAsInt());
                if (p == null || p.get("status").getAsInt() != 0) continue;
                int done = p.get("done").getAsInt() + 1;
                p.addProperty("done", done);
                if (done >= config.get("target").getAsInt()) p.addProperty("status", 1);
                ChatEndpoints.pushSocial(me, -10, view(p, config).toString());
                if (first == null) first = view(p, config);
            }
            return Response.ok(first);
        }
    }
}
