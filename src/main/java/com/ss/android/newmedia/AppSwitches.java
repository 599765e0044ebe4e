package com.ss.android.newmedia;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.common.AppInfo;
import com.ss.android.common.app.AppContext;
import com.ss.android.common.eventbus.EventCenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * App-wide switches of the launch flow and of downloads. The launch flags (welcome shown, privacy
 * accepted, the welcome check box) live in the "main_app_settings" preferences, so they survive
 * restarts; the check box is written and read under one key.
 */
public class AppSwitches {
    public static final EventCenter.Event UPDATE_COMMENT_COUNT_EVENT = new EventCenter.Event("update_comment_count");

    static final String SP_NAME = "main_app_settings";
    static final String KEY_WELCOME_SHOWN = "welcome_shown";
    static final String KEY_AD_ENABLED = "ad_enabled";
    static final String KEY_AGREE_CHECKED = "agree_checked";
    static final String KEY_DOWNLOAD_ALLOWED = "download_allowed";

    private static volatile AppSwitches instance;

    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private boolean testModeEnabled = false;
    private boolean downloadManagerEnabled = true;
    private boolean autoInstallEnabled = true;

    public static AppSwitches getInstance() {
        if (instance == null) {
            synchronized (AppSwitches.class) {
                if (instance == null) {
                    instance = new AppSwitches();
                }
            }
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isWelcomeShown(Context context) {
        return prefs(context).getBoolean(KEY_WELCOME_SHOWN, false);
    }

    public static void setWelcomeShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean(KEY_WELCOME_SHOWN, shown).apply();
    }

    /**
     * Whether the privacy dialog has been answered.
     */
    public static boolean isAdEnabled(Context context) {
        return prefs(context).getBoolean(KEY_AD_ENABLED, false);
    }

    public static void setAdEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_AD_ENABLED, enabled).apply();
    }

    /**
     * The welcome check box; written by {@link #setAgreeChecked}.
     */
    public static boolean isAgreeChecked(Context context) {
        return prefs(context).getBoolean(KEY_AGREE_CHECKED, false);
    }

    public static void setAgreeChecked(Context context, boolean checked) {
        prefs(context).edit().putBoolean(KEY_AGREE_CHECKED, checked).apply();
    }

    public static boolean isDownloadAllowed(Context context) {
        return context == null || prefs(context).getBoolean(KEY_DOWNLOAD_ALLOWED, true);
    }

    public AppInfo getAppInfo() {
        return AppContext.getInstance();
    }

    public String getAppId() {
        AppContext context = AppContext.getInstance();
        return context != null ? String.valueOf(context.getAid()) : "";
    }

    /**
     * Splash-ad test mode (shorter show limit); off in this app.
     */
    public boolean isTestModeEnabled() {
        return testModeEnabled;
    }

    public boolean isDownloadManagerEnabled() {
        return downloadManagerEnabled;
    }

    public boolean isAutoInstallEnabled() {
        return autoInstallEnabled;
    }

    /**
     * Drops the activity (and any collected one) from the activities waiting for config
     * callbacks.
     */
    public void unregisterActivity(Activity activity) {
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity a = activities.get(i).get();
                if (a == null || a == activity) {
                    activities.remove(i);
                }
            }
        }
    }
}
