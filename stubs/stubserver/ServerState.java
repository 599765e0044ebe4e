// Part of the local replacement server (stubs/stubserver): the in-memory state, seeded from
// seed.json (classpath stubserver/seed.json, else the file stubs/stubserver/seed.json, else the
// file named by system property games.server.seed). Handlers read and change it under its lock.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class ServerState {
    private final JsonObject root;
    private long nextId = 1000;

    public ServerState(JsonObject seed) {
        this.root = seed == null ? new JsonObject() : seed.deepCopy();
    }

    /** The seed data file as JSON. */
    public static JsonObject loadSeed() {
        String custom = System.getProperty("games.server.seed");
        try {
            if (custom != null && new File(custom).isFile()) {
                return parse(new String(Files.readAllBytes(new File(custom).toPath()), StandardCharsets.UTF_8));
            }
            InputStream in = ServerState.class.getClassLoader() == null ? null
                    : ServerState.class.getClassLoader().getResourceAsStream("stubserver/seed.json");
            if (in != null) {
                try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(r).getAsJsonObject();
                }
            }
            for (String p : new String[]{"stubs/stubserver/seed.json", "../stubs/stubserver/seed.json"}) {
                File f = new File(p);
                if (f.isFile()) return parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
        throw new IllegalStateException("seed.json not found (classpath stubserver/seed.json or stubs/stubserver/seed.json)");
    }

    private static JsonObject parse(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** The lock every handler holds while it reads or changes the state. */
    public Object lock() {
        return root;
    }

    public JsonObject root() {
        return root;
    }

    /** The array under key, made empty when missing. */
    public JsonArray array(String key) {
        synchronized (root) {
            JsonElement e = root.get(key);
            if (e == null || !e.isJsonArray()) {
                e = new JsonArray();
                root.add(key, e);
            }
            return e.getAsJsonArray();
        }
    }

    /** The object under key, made empty when missing. */
    public JsonObject object(String key) {
        synchronized (root) {
            JsonElement e = root.get(key);
            if (e == null || !e.isJsonObject()) {
                e = new JsonObject();
                root.add(key, e);
            }
            return e.getAsJsonObject();
        }
    }

    public int getInt(String key, int def) {
        synchronized (root) {
            JsonElement e = root.get(key);
            return e == null || !e.isJsonPrimitive() ? def : e.getAsInt();
        }
    }

    public void setInt(String key, int value) {
        synchronized (root) {
            root.addProperty(key, value);
        }
    }

    /** The first object in array whose key holds id (compared as text), or null. */
    public static JsonObject find(JsonArray array, String key, Object id) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(String.valueOf(id))) return o;
        }
        return null;
    }

    /** A new id, unique within this server's life. */
    public synchronized long newId() {
        return ++nextId;
    }
}
