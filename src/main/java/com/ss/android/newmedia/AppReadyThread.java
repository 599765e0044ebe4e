package com.ss.android.newmedia;

/**
 * Runs when the app has declared itself ready: the device id is loaded (the phone-state
 * permission may have been granted meanwhile), and on the early-init path the deferred
 * main-process setup is posted to the main thread.
 */
class AppReadyThread extends Thread {
    private final NewMediaApplication app;

    AppReadyThread(NewMediaApplication app) {
        super("AppReady");
        this.app = app;
        setDaemon(true);
    }

    @Override
    public void run() {
        app.loadDeviceId();
        if (NewMediaApplication.useEarlyInit) {
            app.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    app.initAppDeferred();
                }
            });
        }
    }
}
