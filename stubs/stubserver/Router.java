// Part of the local replacement server (stubs/stubserver): path -> handler table that the part
// endpoint classes fill (see Endpoints).
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Router {
    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final Map<String, Handler> prefix = new LinkedHashMap<>();

    /** Handles exactly this path (any method); a trailing slash is ignored. */
    public Router on(String path, Handler handler) {
        exact.put(norm(path), handler);
        return this;
    }

    /** Handles every path that starts with prefix. */
    public Router onPrefix(String prefixPath, Handler handler) {
        prefix.put(prefixPath, handler);
        return this;
    }

    Handler find(String path) {
        Handler h = exact.get(norm(path));
        if (h != null) return h;
        String best = null;
        for (String p : prefix.keySet()) {
            if (path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
        }
        return best == null ? null : prefix.get(best);
    }

    private static String norm(String p) {
        if (p == null || p.isEmpty()) return "/";
        if (!p.startsWith("/")) p = "/" + p;
        while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }
}
