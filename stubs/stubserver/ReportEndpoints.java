// Part of the local replacement server (stubs/stubserver): the report server that
// com.ss.android.report.IReportApi calls (api.example / game.service.example): the list of report
// reasons and the report itself. State keys: "report_reasons" (seeded here when the seed has none),
// "reports" (every report received: accusee, accuse_type, content, pic_url).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class ReportEndpoints {
    private ReportEndpoints() {
    }

    public static void register(Router r) {
        r.on("/accuse_user/conf", ReportEndpoints::conf);
        r.on("/accuse_user/accuse", ReportEndpoints::accuse);
    }

    private static JsonObject reason(int id, String desc, int type) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("desc", desc);
        o.addProperty("type", type);
        return o;
    }

    /** The report reasons; type 1 reports at once, type 2 opens the details screen. */
    static JsonArray reasons(ServerState state) {
        JsonArray list = state.array("report_reasons");
        if (list.size() == 0) {
            list.add(reason(1, "色情低俗", 1));
            list.add(reason(2, "骚扰谩骂", 1));
            list.add(reason(3, "广告欺诈", 1));
            list.add(reason(4, "其他", 2));
        }
        return list;
    }

    static Response conf(Request req, ServerState state) {
        synchronized (state.lock()) {
            return Response.ok(reasons(state).deepCopy());
        }
    }

    static Response accuse(Request req, ServerState state) {
        long accusee = req.longParam("accusee", 0);
        String type = req.param("accuse_type");
        if (accusee <= 0 || type == null) return Response.error(1, "参数错误");
        synchronized (state.lock()) {
            boolean known = false;
            for (JsonElement e : reasons(state)) {
                if (String.valueOf(e.getAsJsonObject().get("id").getAsInt()).equals(type)) known = true;
            }
            if (!known) return Response.error(2, "举报类型不存在");
            JsonObject report = new JsonObject();
            report.addProperty("accusee", accusee);
            report.addProperty("accuse_type", Integer.parseInt(type));
            report.addProperty("content", req.param("content", ""));
            report.addProperty("pic_url", req.param("pic_url", ""));
            state.array("reports").add(report);
            return Response.ok(new JsonPrimitive("success"));
        }
    }
}
