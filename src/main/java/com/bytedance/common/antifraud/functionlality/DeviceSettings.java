/*
 * Reads device and process details from an Android application context: the secure Android ID, the
 * boot time, the current process name, the screen size and density, and the screen brightness. A
 * single lazily created instance holds that context. Each reader falls back to an empty string or
 * -1 when the context is missing or a platform call fails, and it logs the failure rather than
 * throwing it, except where brightness notes otherwise. Boot time uses only system clocks, so it
 * is the one reader that does not depend on the stored context.
 */
package com.bytedance.common.antifraud.functionlality;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

public class DeviceSettings {
    // Hotfix hook; when a patch is installed, calls are dispatched to it.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declared volatile so that the double-checked locking in getInstance hands other threads a
     * fully built instance.
     */
    private static volatile DeviceSettings instance = null;
    /**
     * Stays null if getApplicationContext throws, and every reader that uses the context then
     * returns its default.
     */
    private Context appContext = null;

    private DeviceSettings(Context context) {
        try {
            // Keeps the long-lived application context rather than whatever context object the
            // caller passed in.
            this.appContext = context.getApplicationContext();
        } catch (Exception e) {
            Logger.e("Settings", "create Settings failed: " + e.getMessage());
        }
    }

    /**
     * Only the context passed when the instance is first created is used; contexts passed on later
     * calls are ignored.
     */
    public static DeviceSettings getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 810, new Class[]{Context.class}, DeviceSettings.class)) {
            return (DeviceSettings) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 810, new Class[]{Context.class}, DeviceSettings.class);
        }
        if (instance == null) {
            synchronized (DeviceSettings.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new DeviceSettings(context);
                }
            }
        }
        return instance;
    }

    public String getAndroidId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 811, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 811, new Class[0], String.class);
        }
        String androidId = "";
        try {
            if (this.appContext != null) {
                androidId = Settings.Secure.getString(this.appContext.getContentResolver(), "android_id");
                // A missing value from the resolver becomes an empty string, so this path returns
                // "" rather than null.
                if (androidId == null) {
                    androidId = "";
                }
            }
        } catch (Exception e) {
            Logger.e("Settings", "Settings.Secure.android_id get failed: " + e.getMessage());
        }
        return androidId;
    }

    // Wall-clock time at which the device booted.
    public long getBootTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 812, new Class[0], long.class)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 812, new Class[0], long.class)).longValue();
        }
        // Elapsed realtime counts milliseconds since boot, including deep sleep, so subtracting it
        // from wall-clock time gives the boot moment. For example, 5,000,000 minus 3,600,000 gives
        // 1,400,000, one hour earlier. The result shifts if the wall clock is changed.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    public String getProcessName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 813, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 813, new Class[0], String.class);
        }
        String processName = "";
        try {
            int pid = Process.myPid();
            if (this.appContext != null) {
                ActivityManager am = (ActivityManager) this.appContext.getSystemService("activity");
                // Scans the running-process list for the entry whose pid matches this process. If
                // the list is null, the loop throws and the catch leaves the result as "".
                for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
                    if (process.pid == pid) {
                        processName = process.processName;
                        if (processName == null) {
                            processName = "";
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e("Settings", "getProcessName failed: " + e.getMessage());
        }
        return processName;
    }

    public String getScreenParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 814, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 814, new Class[0], String.class);
        }
        // Without a context there is no display data, so "" is returned. A failure in the try
        // below gives "0,0,0" instead.
        if (this.appContext == null) {
            return "";
        }
        int width = 0;
        int height = 0;
        int density = 0;
        try {
            DisplayMetrics metrics = this.appContext.getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
            density = metrics.densityDpi;
        } catch (Exception e) {
            Logger.error("Settings", "get screen error", e);
        }
        // Joins width, height and densityDpi with commas. For example, a 1080 by 1920 screen at
        // 480 dpi gives "1080,1920,480". A fixed locale keeps the number formatting independent of
        // the device's default locale.
        return String.format(Locale.CHINA, "%d,%d,%d", new Object[]{Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(density)});
    }

    public int getScreenBrightness() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 815, new Class[0], int.class)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 815, new Class[0], int.class)).intValue();
        }
        // -1 means unknown and is returned when there is no context or the setting is absent. Only
        // SettingNotFoundException is caught, so any other exception from the resolver reaches the
        // caller.
        int brightness = -1;
        if (this.appContext != null) {
            try {
                brightness = Settings.System.getInt(this.appContext.getContentResolver(), "screen_brightness");
            } catch (Settings.SettingNotFoundException e) {
                Logger.e("Settings", "get brightness failed: " + e);
            }
        }
        return brightness;
    }
}
