package com.ss.android.newmedia;

/**
 * Starts location off the main thread (default path), as LocationInitThread does. The maps SDK is
 * not part of this app, so the platform's last known location is used.
 */
class GaodeInitThread extends LocationInitThread {
    GaodeInitThread(NewMediaApplication app) {
        super(app, "GaodeInit");
    }
}
