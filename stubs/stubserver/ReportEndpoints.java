// Part of the local replacement server (stubs/stubserver): the report server that
// com.ss.android.report.IReportApi calls (api.example / game.service.example): the list of report
// reasons and the report itself, and the picture upload of the report screen (isub.service.example).
// State keys: "report_reasons" (seeded here when the seed has none), "reports" (every report
// received: accusee, accuse_type, content, pic_url), "report_images" (uploaded pictures by id, base64).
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
        r.on("/2/data/upload_image/", ReportEndpoints::uploadImage);
        r.onPrefix("/2/data/image/", ReportEndpoints::image);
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

    /** A multipart upload; the part named "image" is stored and its address returned in data.url_list. */
    static Response uploadImage(Request req, ServerState state) {
        String[] part = StubServer.part(req.header("Content-Type"), req.body, "name=\"image\"");
        byte[] image = part == null ? null : part[1].getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        if (image == null || image.length == 0) return Response.error(1, "没有图片");
        String id;
        synchronized (state.lock()) {
            id = Long.toString(state.newId());
            state.object("report_images").addProperty(id, java.util.Base64.getEncoder().encodeToString(image));
        }
        JsonObject url = new JsonObject();
        url.addProperty("url", StubServer.baseUrl() + "/2/data/image/" + id);
        JsonArray urls = new JsonArray();
        urls.add(url);
        JsonObject data = new JsonObject();
        data.addProperty("web_uri", id);
        data.add("url_list", urls);
        return Response.ok(data);
    }

    static Response image(Request req, ServerState state) {
        String id = req.path.substring("/2/data/image/".length());
        JsonElement stored;
        synchronized (state.lock()) {
            stored = state.object("report_images").get(id);
        }
        if (stored == null) return Response.notFound(req.path);
        return new Response(200, "image/png", java.util.Base64.getDecoder().decode(stored.getAsString()));
    }
}
