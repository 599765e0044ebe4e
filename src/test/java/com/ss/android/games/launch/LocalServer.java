package com.ss.android.games.launch;

/**
 * Starts the replacement server (stubs/stubserver) once per JVM on a free local port and points
 * the app's hosts at it through the `games.server` setting.
 */
public final class LocalServer {
    private LocalServer() {
    }

    public static synchronized String start() throws Exception {
        String url = System.getProperty("games.server");
        if (url == null) {
            url = (String) Class.forName("stubserver.StubServer").getMethod("start", int.class).invoke(null, 0);
            System.setProperty("games.server", url);
        }
        return url;
    }
}
