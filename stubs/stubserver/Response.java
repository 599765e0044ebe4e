// Part of the local replacement server (stubs/stubserver): one answer.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public final class Response {
    private static final Gson GSON = new Gson();
    public final int status;
    public final String contentType;
    public final byte[] body;
    /** A Set-Cookie header value, or null. */
    public String setCookie;

    public Response(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Response json(int status, JsonElement json) {
        return new Response(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /** The app's usual envelope: {"error_no":0,"message":"success","data":data}. */
    public static Response ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("error_no", 0);
        o.addProperty("message", "success");
        if (data != null) o.add("data", data);
        return json(200, o);
    }

    public static Response error(int errorNo, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error_no", errorNo);
        o.addProperty("message", message);
        return json(200, o);
    }

    public static Response text(int status, String text) {
        return new Response(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Response notFound(String path) {
        return text(404, "no handler for " + path);
    }
}
