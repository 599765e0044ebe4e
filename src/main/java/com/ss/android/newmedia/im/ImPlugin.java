package com.ss.android.newmedia.im;

/**
 * The IM part as the app starts it (StartupTasks): created with a callback, registers its
 * long-connection observer, initialises the IM SDK, logs the user in with a token, and queries
 * the session list.
 */
public interface ImPlugin {
    void onCreate(ImPluginCallback pluginCallback);

    void registerObserver();

    void init();

    void imLoginNotify(long uid, String token, String deviceId);

    void queryList();
}
