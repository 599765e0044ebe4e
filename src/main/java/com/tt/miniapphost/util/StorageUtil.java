package com.tt.miniapphost.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/** Per-app login sessions (prefs TmaSession) and the external folders the SDK writes to. */
public class StorageUtil {
    private static final String SESSION_SP = "TmaSession";

    private static SharedPreferences sessionSp(Context context) {
        return context.getSharedPreferences(SESSION_SP, Context.MODE_PRIVATE);
    }

    public static String getSessionByAppid(Context context, String appId) {
        if (context == null || appId == null) {
            return "";
        }
        return sessionSp(context).getString(appId, "");
    }

    public static void saveSession(Context context, String appId, String session) {
        if (context == null || appId == null) {
            return;
        }
        sessionSp(context).edit().putString(appId, session).apply();
    }

    /** External cache folder, the internal one when there is no external storage. */
    public static File getExternalCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** External files folder, the internal one when there is no external storage. */
    public static File getExternalFilesDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
