package com.tt.miniapp.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.NativeModule;

import org.json.JSONObject;

/**
 * getLocation: the device's last known position (GPS, network or passive provider, the newest),
 * as {"latitude","longitude","accuracy"}; null when there is none. No map SDK is involved.
 */
public class LocationImpl extends NativeModule {
    public LocationImpl(AppbrandContext appbrandContext) {
        super(appbrandContext);
    }

    @Override
    public String getName() {
        return "getLocation";
    }

    @SuppressLint("MissingPermission")
    @Override
    public <T> String invoke(String params, NativeModuleCallback<T> callback) throws Exception {
        Context context = AppbrandContext.getInst().getApplicationContext();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location;
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                continue;
            }
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best == null) {
            return null;
        }
        JSONObject result = new JSONObject();
        result.put("latitude", best.getLatitude());
        result.put("longitude", best.getLongitude());
        result.put("accuracy", best.getAccuracy());
        return result.toString();
    }
}
