package com.ss.android.article.base.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationManagerCompat;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.frameworks.runtime.decouplingframework.ObserverManager;
import com.ss.android.FrontierListener;
import com.ss.android.article.base.app.setting.AbSettings;
import com.ss.android.article.base.app.setting.AppSettings;
import com.ss.android.article.base.app.setting.AbSettings$$Impl;
import com.ss.android.article.base.app.setting.AppSettings$$Impl;
import com.ss.android.article.base.feature.feed.FeedHost;
import com.ss.android.common.app.ActivityTracker;
import com.ss.android.newmedia.message.MessageManager;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * The main screen's app-wide state: the server settings (AppSettings, fetched at the main screen's
 * delayed start and kept in "app_setting"), the feed host and the current screen, and the
 * push-permission guide's state ("push_guide" prefs).
 */
public class AppData {
    private static final String PUSH_GUIDE_PREFS = "push_guide";
    /** The push guide shows at most once in this interval. */
    private static final long PUSH_GUIDE_INTERVAL = 7L * 24 * 60 * 60 * 1000;
    /** Mode numbers of getAppMode: the normal multi-category feed and the single-category one. */
    private static final int APP_MODE_NORMAL = 0;
    private static final int APP_MODE_SINGLE_CATEGORY = 1;
    /** The settings service (the mini-app SDK asks the same one with caller_name=microapp). */
    private static final String SETTINGS_URL = "https://settings.example/service/settings/v2/?app=1&default=1";

    private static final AppData INSTANCE = new AppData();

    // The $$Impl subclasses hold the key-by-key load/save; the base classes' loadData is empty.
    private final AppSettings appSettings = new AppSettings$$Impl();
    private final AbSettings abSettings = new AbSettings$$Impl();
    private volatile boolean settingsLoaded;
    private WeakReference<FeedHost> feedHostRef;
    private WeakReference<Context> contextRef;

    public static AppData getInstance() {
        return INSTANCE;
    }

    public static AppData inst() {
        return INSTANCE;
    }

    private Context appContext() {
        return com.ss.android.common.app.AppContext.getAppContext();
    }

    private SharedPreferences guidePrefs() {
        Context ctx = appContext();
        return ctx == null ? null : ctx.getSharedPreferences(PUSH_GUIDE_PREFS, Context.MODE_PRIVATE);
    }

    /** The server settings, loaded from "app_setting" on first use. */
    public AppSettings getAppSettings() {
        if (!settingsLoaded) {
            synchronized (this) {
                if (!settingsLoaded) {
                    Context ctx = appContext();
                    if (ctx != null) {
                        SharedPreferences sp = ctx.getSharedPreferences(AppContext.PREFS, Context.MODE_PRIVATE);
                        appSettings.loadData(sp);
                        abSettings.loadData(sp);
                    }
                    settingsLoaded = true;
                }
            }
        }
        return appSettings;
    }

    /** The ad settings the server stored in "app_setting" (key "ad_settings"); null when none. */
    public org.json.JSONObject getAdSettings() {
        Context ctx = appContext();
        String json = ctx == null ? null : ctx.getSharedPreferences(AppContext.PREFS, Context.MODE_PRIVATE).getString("ad_settings", null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return new org.json.JSONObject(json);
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** The server's A/B switches, loaded with the settings from "app_setting". */
    public AbSettings getAbSettings() {
        getAppSettings();
        return abSettings;
    }

    public AppSettings getSettings() {
        return getAppSettings();
    }

    public int getAppMode() {
        return APP_MODE_NORMAL;
    }

    public int getSingleCategoryMode() {
        return APP_MODE_SINGLE_CATEGORY;
    }

    public boolean isChatDebugEnabled() {
        return com.bytedance.common.utility.Logger.debug();
    }

    // ---- host screen ----

    public void registerFeedHost(FeedHost host) {
        feedHostRef = host == null ? null : new WeakReference<>(host);
    }

    public void attachContext(Context context) {
        contextRef = context == null ? null : new WeakReference<>(context);
    }

    public void onHostCreate() {
        getAppSettings();
    }

    public void onHostActive(Activity activity) {
        attachContext(activity);
    }

    /**
     * The main screen's delayed start: the settings are reloaded from "app_setting", then asked of
     * the settings service on a background thread; changed settings are written back.
     */
    public void onDelayInit() {
        settingsLoaded = false;
        getAppSettings();
        new Thread("app-settings") {
            @Override
            public void run() {
                try {
                    Object app = new JSONObject(NetworkUtils.executeGet(-1, SETTINGS_URL)).getJSONObject("data").get("app");
                    JSONObject setting = app instanceof JSONObject ? (JSONObject) app : new JSONObject(app.toString());
                    boolean changed = appSettings.tryUpdateAppSetting(setting) | abSettings.tryUpdateAppSetting(setting);
                    // The settings' observers: anti-fraud takes the app data, the monitor config its switch.
                    FrontierListener observers = ObserverManager.getNotifier(FrontierListener.class);
                    observers.handleAppData(setting);
                    observers.onSettingsApplied(setting);
                    Context ctx = appContext();
                    if (changed && ctx != null) {
                        SharedPreferences.Editor editor = ctx.getSharedPreferences(AppContext.PREFS, Context.MODE_PRIVATE).edit();
                        appSettings.saveData(editor);
                        abSettings.saveData(editor);
                        editor.apply();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /** The screen on top, else the attached host screen. */
    public Activity getCurrentActivity() {
        Activity top = ActivityTracker.getInstance().getTopActivity();
        if (top != null) {
            return top;
        }
        FeedHost host = feedHostRef != null ? feedHostRef.get() : null;
        return host != null ? host.getActivity() : null;
    }

    /** The current screen, else the attached context, else the application. */
    public Context getCurrentContext() {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            return activity;
        }
        Context context = contextRef != null ? contextRef.get() : null;
        return context != null ? context : appContext();
    }

    // ---- push-permission guide ----

    private boolean guideDue() {
        SharedPreferences sp = guidePrefs();
        if (sp == null || sp.getBoolean("push_guide_clicked", false)) {
            return false;
        }
        return System.currentTimeMillis() - sp.getLong("last_push_guide_time", 0L) >= PUSH_GUIDE_INTERVAL;
    }

    /** The guide asks for the app's own push switch: it is off and the guide is due. */
    public boolean isPushEnabled() {
        return guideDue() && !MessageManager.getInstance().isNotifyEnabled();
    }

    /** The guide asks for the system's notification permission: it is off and the guide is due. */
    public boolean isDeviceAllowed() {
        Context ctx = appContext();
        return ctx != null && guideDue() && !NotificationManagerCompat.from(ctx).areNotificationsEnabled();
    }

    /** 0 selects the alternative guide image. */
    public int getPushGuideType() {
        SharedPreferences sp = guidePrefs();
        return sp == null ? 0 : sp.getInt("push_guide_type", 0);
    }

    public String getPushGuideTip() {
        SharedPreferences sp = guidePrefs();
        return sp == null ? "" : sp.getString("push_guide_tip", "");
    }

    public void setLastPushGuideTime(long time) {
        SharedPreferences sp = guidePrefs();
        if (sp != null) {
            sp.edit().putLong("last_push_guide_time", time).apply();
        }
    }

    public void onPushGuideShown() {
        SharedPreferences sp = guidePrefs();
        if (sp != null) {
            sp.edit().putInt("push_guide_show_count", sp.getInt("push_guide_show_count", 0) + 1).apply();
        }
    }

    public void setPushGuideClicked(boolean clicked) {
        SharedPreferences sp = guidePrefs();
        if (sp != null) {
            sp.edit().putBoolean("push_guide_clicked", clicked).apply();
        }
    }
}
