package com.ss.android.newmedia;

/**
 * Late background initialisation of the main process: the base app data and the plugin install.
 */
class AsyncInitThread extends Thread {
    private final NewMediaApplication app;

    AsyncInitThread(NewMediaApplication app, String name) {
        super(name);
        this.app = app;
        setDaemon(true);
    }

    @Override
    public void run() {
        try {
            app.tryInit(app);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
