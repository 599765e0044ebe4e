package com.bytedance.common.utility.manifest;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Reads <meta-data> values of the application in the manifest. */
public class ManifestUtils {
    private static Bundle meta(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData;
        } catch (Exception e) {
            return null;
        }
    }

    public static int getInt(Context context, String key) {
        Bundle b = meta(context);
        if (b == null || !b.containsKey(key)) return 0;
        Object v = b.get(key);
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return Integer.parseInt(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getString(Context context, String key) {
        Bundle b = meta(context);
        Object v = b == null ? null : b.get(key);
        return v == null ? null : String.valueOf(v);
    }
}
