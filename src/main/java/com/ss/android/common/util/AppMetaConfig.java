package com.ss.android.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** The application's <meta-data> values; getValue(int) reads the key named by its number. */
public class AppMetaConfig {
    private static volatile AppMetaConfig sInstance;
    private final Bundle meta;

    private AppMetaConfig(Context context) {
        Bundle b = null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            b = ai.metaData;
        } catch (Exception ignored) {
        }
        meta = b != null ? b : new Bundle();
    }

    public static AppMetaConfig getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppMetaConfig.class) {
                if (sInstance == null) sInstance = new AppMetaConfig(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            }
        }
        return sInstance;
    }

    public String getString(String key, String def) {
        Object v = meta.get(key);
        return v == null ? def : String.valueOf(v);
    }

    /** The meta value whose name is the decimal number key, or null. */
    public String getValue(int key) {
        return getString(String.valueOf(key), null);
    }
}
