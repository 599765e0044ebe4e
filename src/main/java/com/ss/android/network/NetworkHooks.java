package com.ss.android.network;

/**
 * The app's hooks into its HTTP stack (handed to TTNetInit): the request count of this process.
 */
public class NetworkHooks {
    private static final NetworkHooks instance = new NetworkHooks();
    private long requestCount = 0L;

    public static NetworkHooks getInstance() {
        return instance;
    }

    public synchronized void onRequest(String url) {
        requestCount++;
    }
}
