/*
 * Builds a one-line text summary of the device's most recent cached location. A single
 * process-wide instance, created through getInstance, keeps the application context. getGpsInfo
 * checks for a location service and a location permission, takes the last known fix from the first
 * enabled provider that has one, and formats it. It returns an empty string whenever a step yields
 * nothing or throws.
 */
package com.bytedance.common.antifraud.functionlality;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.bytedance.common.antifraud.util.AntiFraudSwitch;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class GpsInfoProvider {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully constructed
     * object.
     */
    private static volatile GpsInfoProvider instance = null;
    private Context context = null;

    private GpsInfoProvider(Context context) {
        // Storing the application context means the long-lived singleton does not hold on to
        // whatever shorter-lived context the caller passed in.
        this.context = context.getApplicationContext();
    }

    public static GpsInfoProvider getInstance(Context context) {
        // When PatchProxy.isSupport returns true, the result comes from PatchProxy.accessDispatch
        // and the normal body is skipped; getGpsInfo uses the same pattern.
        if (PatchProxy.isSupport(new Object[]{context}, (Object)null, quickRedirect, true, 785, new Class[]{Context.class}, GpsInfoProvider.class)) {
            return (GpsInfoProvider)PatchProxy.accessDispatch(new Object[]{context}, (Object)null, quickRedirect, true, 785, new Class[]{Context.class}, GpsInfoProvider.class);
        } else {
            // The outer check avoids locking once built; the inner check stops two threads that
            // both saw null from each creating an instance. Contexts passed on later calls are
            // ignored.
            if (instance == null) {
                synchronized(GpsInfoProvider.class) {
                    if (instance == null) {
                        instance = new GpsInfoProvider(context);
                    }
                }
            }

            return instance;
        }
    }

    public String getGpsInfo() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 786, new Class[0], String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 786, new Class[0], String.class);
        } else {
            try {
                if (this.context == null) {
                    return "";
                }
                LocationManager locationManager = (LocationManager)this.context.getSystemService("location");
                if (locationManager == null) {
                    return "";
                }

                // Either fine or coarse permission is enough; with neither, no provider is
                // queried.
                if (!AntiFraudSwitch.hasPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") && !AntiFraudSwitch.hasPermission(this.context, "android.permission.ACCESS_COARSE_LOCATION")) {
                    return "";
                }

                // Passing true limits the list to enabled providers, and the list order decides
                // which provider's fix is used.
                List<String> providers = locationManager.getProviders(true);

                // Use the first enabled provider that has a last known location
                Location location = null;
                for(Iterator<String> iterator = providers.iterator(); iterator.hasNext(); ) {
                    location = locationManager.getLastKnownLocation(iterator.next());
                    if (location != null) {
                        break;
                    }
                }

                if (location != null) {
                    // Example: latitude 39.9, longitude 116.4, accuracy 12, speed 0 and time 1234
                    // give "39.90000,116.40000,12.0000,0.00000,1234".
                    return String.format(Locale.CHINA, "%.5f,%.5f,%g,%g,%d", new Object[]{location.getLatitude(), location.getLongitude(), location.getAccuracy(), location.getSpeed(), location.getTime()});
                }
            } catch (SecurityException e) {
                Logger.e("Gps", "getGpsInfo securityException: " + e);
            } catch (Exception e) {
                Logger.e("Gps", "getGpsInfo failed: " + e);
            }

            return "";
        }
    }
}
