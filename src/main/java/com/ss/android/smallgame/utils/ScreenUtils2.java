/*
 * Screen helpers: grid column width and spacing derived from the display metrics, detection of an
 * on-screen navigation bar, and a mapping from a gender string to a numeric code. getGridSpacing
 * builds on getColumnWidth, and hasNavigationBar consults a system property that
 * getSystemNavBarProperty reads by reflection.
 */
package com.ss.android.smallgame.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;

public class ScreenUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getColumnWidth(Context context, int column) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(column)}, null, changeQuickRedirect, true, 21477, new Class[]{Context.class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Integer(column)}, null, changeQuickRedirect, true, 21477, new Class[]{Context.class, Integer.TYPE}, Integer.TYPE)).intValue();
        } else if (context == null) {
            return 0;
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Screen width minus 32 dp of padding (4 × 8 dp), split evenly: at 1080 px wide,
            // density 3 and 3 columns this is (1080 − 96) / 3 = 328. column must be positive; 0
            // gives an infinite float that the int cast turns into Integer.MAX_VALUE.
            return (int) ((((float) dm.widthPixels) - (dm.density * 8.0f * 4)) / ((float) column));
        }
    }

    public static int getGridSpacing(Context context, int column) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(column)}, null, changeQuickRedirect, true, 21478, new Class[]{Context.class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Integer(column)}, null, changeQuickRedirect, true, 21478, new Class[]{Context.class, Integer.TYPE}, Integer.TYPE)).intValue();
        } else if (context == null) {
            return 0;
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Continuing that example, 328 / 0.7 ≈ 468.6, plus 8 dp (24 px), gives 492 after
            // truncation.
            return (int) ((((float) getColumnWidth(context, column)) / 0.7F) + (dm.density * 8.0f));
        }
    }

    public static boolean hasNavigationBar(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 21479, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 21479, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // Without the framework's config_showNavigationBar resource, the answer falls back to
        // whether the device lacks a permanent menu key.
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            String sNavBarOverride = getSystemNavBarProperty();
            // The qemu.hw.mainkeys property overrides the resource: "1" reports no navigation bar,
            // "0" reports one, and null or any other value keeps the resource value.
            if ("1".equals(sNavBarOverride)) {
                return false;
            } else if ("0".equals(sNavBarOverride)) {
                return true;
            } else {
                return hasNav;
            }
        } else {
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    private static String getSystemNavBarProperty() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 21480, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 21480, new Class[0], String.class);
        }
        String sNavBarOverride = null;
        // Below KitKat no lookup is made and null is returned, so the caller keeps the resource
        // value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // SystemProperties is not public API, so it is reached by reflection; any failure
                // is swallowed and leaves the result null.
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }
        return sNavBarOverride;
    }

    public static int getGenderCode(String gender) {
        if (PatchProxy.isSupport(new Object[]{gender}, null, changeQuickRedirect, true, 21481, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{gender}, null, changeQuickRedirect, true, 21481, new Class[]{String.class}, Integer.TYPE)).intValue();
        } else if (TextUtils.isEmpty(gender)) {
            // Null or empty input gives -1. The match is case-sensitive, so only "female" gives 2,
            // and every other string, including "Female", gives 1.
            return -1;
        } else {
            if (gender.equals("female")) {
                return 2;
            }
            return 1;
        }
    }
}
