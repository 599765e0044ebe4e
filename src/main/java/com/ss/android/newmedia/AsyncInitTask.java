package com.ss.android.newmedia;

/**
 * Background task of the start-up pool: the base app data is initialised, then initLatch is
 * opened (always, even on failure), so code waiting on it in onCreate goes on.
 */
class AsyncInitTask implements Runnable {
    private final NewMediaApplication app;

    AsyncInitTask(NewMediaApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        try {
            BaseAppData.inst().tryInit(app);
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (app.initLatch != null) {
                app.initLatch.countDown();
            }
        }
    }
}
