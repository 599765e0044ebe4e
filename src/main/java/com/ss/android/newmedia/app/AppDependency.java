package com.ss.android.newmedia.app;

import android.app.Activity;

import com.bytedance.common.utility.Logger;
import com.ss.android.common.app.AppHooks;
import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;

/**
 * The application's hooks: activity lifecycle, foreground/background switches, launches and
 * activity results (AppHooks), and app log's session start and config update. It keeps what the
 * app is doing now (the resumed activity, whether it is in the background).
 */
public enum AppDependency implements AppHooks.ActivityLifeCycleHook, AppHooks.AppBackgroundHook,
        AppHooks.LaunchHook, AppHooks.ActivityResultHook, AppLog.SessionHook, AppLog.ConfigListener {
    INSTANCE;

    private static final String TAG = "AppDependency";
    private volatile String resumedActivity;
    private volatile boolean inBackground = true;
    private volatile String sessionId;
    private volatile JSONObject logConfig;

    @Override
    public void onActivityResume(Activity activity) {
        resumedActivity = activity != null ? activity.getClass().getName() : null;
    }

    @Override
    public void onActivityPause(Activity activity) {
        if (activity != null && activity.getClass().getName().equals(resumedActivity)) {
            resumedActivity = null;
        }
    }

    @Override
    public void onAppBackgroundSwitch(boolean background, boolean showAdIfNeed) {
        inBackground = background;
        Logger.d(TAG, background ? "app to background" : "app to foreground");
    }

    @Override
    public void onLaunch(Activity activity) {
        Logger.d(TAG, "launch " + (activity != null ? activity.getClass().getSimpleName() : ""));
    }

    @Override
    public void onSessionStart(String id) {
        sessionId = id;
        Logger.d(TAG, "session start " + id);
    }

    @Override
    public void onConfigUpdate(JSONObject config) {
        logConfig = config;
    }
}
