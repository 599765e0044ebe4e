package com.ss.android.newmedia;

/**
 * Background task of the start-up pool: loads the launch resources.
 */
class AsyncLoadTask implements Runnable {
    private final NewMediaApplication app;

    AsyncLoadTask(NewMediaApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        AsyncResLoader.load(app);
    }
}
