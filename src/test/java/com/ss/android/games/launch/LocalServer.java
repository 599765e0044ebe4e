package com.ss.android.games.launch;

import com.ss.android.common.util.HostSetting;
import stubserver.StubServer;

/**
 * Starts the replacement server (stubs/stubserver) once per JVM on a free local port and points
 * the app's hosts at it through the `games.server` setting; a server the setting already names
 * (started alone, shared by two launchers) is used as it is.
 */
public final class LocalServer {
    private LocalServer() {
    }

    public static synchronized String start() throws Exception {
        String url = HostSetting.baseUrl();
        if (url == null) {
            url = StubServer.startAndPointApp();
        }
        return url;
    }
}
