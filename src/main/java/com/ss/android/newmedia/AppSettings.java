package com.ss.android.newmedia;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.ss.android.common.app.AppContext;

/**
 * App-level settings of the newmedia base: the version code of the previous launch, the in-app
 * browser screen, and the profile card config sent by the server. Kept in "app_setting".
 */
public class AppSettings {
    static final String SP_NAME = "app_setting";
    static final String KEY_VERSION_CODE = "last_version_code";
    static final String KEY_MINE_PROFILE_CONFIG = "mine_profile_config";
    static final String BROWSER_ACTIVITY = "com.ss.android.newmedia.activity.browser.BrowserActivity";

    private static volatile AppSettings instance;
    private final Context context;
    private final int storedVersionCode;

    private AppSettings(Context context) {
        this.context = context;
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        storedVersionCode = sp.getInt(KEY_VERSION_CODE, 0);
        // The current version becomes the stored one for the next launch.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sp.edit().putInt(KEY_VERSION_CODE, info.versionCode).apply();
        } catch (Exception ignored) {
        }
    }

    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings(AppContext.getAppContext());
                }
            }
        }
        return instance;
    }

    /** The version code of the previous launch; 0 on the first launch. */
    public int getVersionCode() {
        return storedVersionCode;
    }

    /** The in-app browser screen, or null when the app has none. */
    public Class getBrowserActivityClass() {
        try {
            return Class.forName(BROWSER_ACTIVITY);
        } catch (Throwable t) {
            return null;
        }
    }

    public String getMineProfileConfig() {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_MINE_PROFILE_CONFIG, "");
    }
}
