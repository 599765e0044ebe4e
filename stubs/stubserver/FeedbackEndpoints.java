// Part of the local replacement server (stubs/stubserver): the feedback upload of the settings
// screen's feedback page (com.ss.android.newmedia.feedback.FeedbackApi, api.example). Each message
// is kept in state "feedback" ({appkey, content, contact, time}); an empty content is refused.
package stubserver;

import com.google.gson.JsonObject;

public final class FeedbackEndpoints {
    private FeedbackEndpoints() {
    }

    public static void register(Router r) {
        r.on("/feedback/2/post_message/", FeedbackEndpoints::postMessage);
    }

    static Response postMessage(Request req, ServerState state) {
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            return Response.error(1, "content missing");
        }
        synchronized (state.lock()) {
            JsonObject item = new JsonObject();
            item.addProperty("appkey", req.param("appkey", ""));
            item.addProperty("content", content);
            item.addProperty("contact", req.param("contact", ""));
            item.addProperty("time", System.currentTimeMillis());
            state.array("feedback").add(item);
        }
        return Response.ok(null);
    }
}
