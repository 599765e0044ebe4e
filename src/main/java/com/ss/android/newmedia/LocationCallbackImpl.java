package com.ss.android.newmedia;

import android.content.Context;
import android.location.Location;

import com.ss.android.common.location.LocationHelper;

/**
 * Keeps the last location the app received, in "app_setting", for the requests that send it.
 */
class LocationCallbackImpl implements LocationHelper.Callback {
    private final NewMediaApplication app;

    LocationCallbackImpl(NewMediaApplication app) {
        this.app = app;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null) {
            return;
        }
        app.getSharedPreferences("app_setting", Context.MODE_PRIVATE).edit()
                .putString("last_latitude", String.valueOf(location.getLatitude()))
                .putString("last_longitude", String.valueOf(location.getLongitude()))
                .putLong("last_location_time", location.getTime())
                .apply();
    }
}
