package com.bytedance.common.utility.manifest;

import android.content.Context;

/** Reads <meta-data> values of the application in the manifest. */
public class ManifestData {
    public static int getInt(Context context, String key) {
        return ManifestUtils.getInt(context, key);
    }

    public static String getString(Context context, String key) {
        return ManifestUtils.getString(context, key);
    }
}
