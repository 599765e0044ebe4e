package com.ss.android.newmedia.network.plugin;

/**
 * Switches the HTTP stack to the network (cronet) plugin once it is installed. This app sends
 * its requests through OkHttp, so nothing is switched; the call is remembered.
 */
public class NetworkPluginInitializer {
    private static volatile boolean inited = false;

    public static void init() {
        inited = true;
    }
}
