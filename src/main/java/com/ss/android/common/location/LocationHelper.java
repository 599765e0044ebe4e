package com.ss.android.common.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

/**
 * The device's last known location (network or GPS provider), read once the coarse location
 * permission is granted, and handed to the callback. The maps SDK's location is not used.
 */
public class LocationHelper {
    private static volatile Callback callback;

    public interface Callback {
        void onLocationChanged(Location location);
    }

    public static void setCallback(Callback cb) {
        callback = cb;
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm == null) {
                return;
            }
            Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null) {
                location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location != null) {
                Callback cb = callback;
                if (cb != null) {
                    cb.onLocationChanged(location);
                }
            }
        } catch (SecurityException ignored) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
