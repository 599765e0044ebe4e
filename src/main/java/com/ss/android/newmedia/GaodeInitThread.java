package com.ss.android.newmedia;

import com.ss.android.common.location.LocationHelper;

/**
 * Starts location off the main thread (default path). The maps SDK is not part of this app, so
 * the platform's last known location is used.
 */
class GaodeInitThread extends Thread {
    private final NewMediaApplication app;

    GaodeInitThread(NewMediaApplication app) {
        super("GaodeInit");
        this.app = app;
        setDaemon(true);
    }

    @Override
    public void run() {
        LocationHelper.setCallback(new LocationCallbackImpl(app));
        LocationHelper.init(app);
    }
}
