package com.ss.android.common.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Hooks the application installs for every activity (see AbsActivity): init, lifecycle,
 * background/foreground switch, results and app-start logging; plus the live activity counters.
 */
public class AppHooks {
    /** Activities between onCreate and onDestroy. */
    public static int createdActivityCount;
    /** Activities between onStart and onStop; 0 means the app is in the background. */
    public static int startedActivityCount;

    private static InitHook sInitHook;
    private static ActivityLifeCycleHook sActivityHook;
    private static AppBackgroundHook sBackgroundHook;
    private static ActivityResultHook sResultHook;
    private static LogHook sLogHook;
    private static LaunchHook sLaunchHook;

    /** Lazily finishes the app's initialisation the first time a screen needs it. */
    public interface InitHook {
        void tryInit(Context context);

        default void init(Activity activity) {
            tryInit(activity.getApplicationContext());
        }
    }

    public interface ActivityLifeCycleHook {
        default void onActivityResume(Activity activity) {
        }

        default void onActivityPause(Activity activity) {
        }
    }

    public interface AppBackgroundHook {
        /** background true when the last started activity stopped; showAdIfNeed on a return. */
        default void onAppBackgroundSwitch(boolean background, boolean showAdIfNeed) {
        }
    }

    public interface ActivityResultHook {
        /** True consumes the result. */
        default boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            return false;
        }
    }

    public interface LogHook {
        default void onAppStartResume() {
        }
    }

    public interface LaunchHook {
        default void onLaunch(Activity activity) {
        }
    }

    public static void setInitHook(InitHook hook) {
        sInitHook = hook;
    }

    public static InitHook getInitHook() {
        return sInitHook;
    }

    public static void setActivityHook(ActivityLifeCycleHook hook) {
        sActivityHook = hook;
    }

    public static ActivityLifeCycleHook getActivityLifeCycleHook() {
        return sActivityHook;
    }

    public static void setForegroundHook(AppBackgroundHook hook) {
        sBackgroundHook = hook;
    }

    public static AppBackgroundHook getAppBackgroundHook() {
        return sBackgroundHook;
    }

    public static void setResultHook(ActivityResultHook hook) {
        sResultHook = hook;
    }

    public static ActivityResultHook getActivityResultHook() {
        return sResultHook;
    }

    public static void setLogHook(LogHook hook) {
        sLogHook = hook;
    }

    public static LogHook getLogHook() {
        return sLogHook;
    }

    public static void setLaunchHook(LaunchHook hook) {
        sLaunchHook = hook;
    }
}
