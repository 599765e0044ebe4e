package com.ss.android.newmedia;

import com.ss.android.common.location.LocationHelper;

/**
 * Starts location off the main thread (early-init path), with the app's location callback.
 */
class LocationInitThread extends Thread {
    private final NewMediaApplication app;

    LocationInitThread(NewMediaApplication app) {
        this(app, "LocationInit");
    }

    LocationInitThread(NewMediaApplication app, String name) {
        super(name);
        this.app = app;
        setDaemon(true);
    }

    @Override
    public void run() {
        LocationHelper.setCallback(new LocationCallbackImpl(app));
        LocationHelper.init(app);
    }
}
