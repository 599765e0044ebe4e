// Part of the local replacement server (stubs/stubserver): one HTTP request as a handler sees it.
package stubserver;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Request {
    public final String method;
    public final String path;
    /** Query and form fields together (form fields win). */
    public final Map<String, String> params;
    public final Map<String, List<String>> headers;
    public final byte[] body;

    Request(String method, String path, Map<String, String> params, Map<String, List<String>> headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.params = Collections.unmodifiableMap(params);
        this.headers = headers;
        this.body = body;
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public long longParam(String name, long def) {
        try {
            return Long.parseLong(params.get(name));
        } catch (Exception e) {
            return def;
        }
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
        }
        return null;
    }

    public String bodyText() {
        return body == null ? "" : new String(body, java.nio.charset.StandardCharsets.UTF_8);
    }
}
