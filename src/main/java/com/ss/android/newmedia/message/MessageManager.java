package com.ss.android.newmedia.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationManagerCompat;

import com.ss.android.common.app.AppContext;
import com.ss.android.common.applog.AppLog;

import java.util.concurrent.CountDownLatch;

/**
 * The app's message (push notification) switches: whether notifications are enabled, the user's
 * choice on the privacy dialog, and whether the push plugin is ready. Values are kept in the
 * "push_setting" preferences.
 */
public class MessageManager {
    /** Opened once the application has declared itself ready (NewMediaApplication.onAppReady). */
    public static final CountDownLatch appReadyLatch = new CountDownLatch(1);

    static final String SP_NAME = "push_setting";
    static final String KEY_NOTIFY_ENABLED = "notify_enabled";
    static final String KEY_USER_CHOICE = "privacy_user_choice";
    static final String KEY_ALLOW_SETTINGS_NOTIFY = "allow_settings_notify";

    private static volatile MessageManager instance;
    private static Context appContext;

    private volatile boolean configLoaded = false;
    private volatile boolean pluginReady = false;
    private boolean notifyEnabled = true;
    private String deviceId;

    public static MessageManager getInstance() {
        if (instance == null) {
            synchronized (MessageManager.class) {
                if (instance == null) {
                    instance = new MessageManager();
                }
            }
        }
        return instance;
    }

    private static Context context() {
        if (appContext == null) {
            appContext = AppContext.getAppContext();
        }
        return appContext;
    }

    private static SharedPreferences prefs() {
        Context context = context();
        return context != null ? context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE) : null;
    }

    public static void initMessage(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        getInstance().loadConfig();
    }

    /**
     * Reads the stored switches; later calls read them again.
     */
    public void loadConfig() {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return;
        }
        synchronized (this) {
            notifyEnabled = sp.getBoolean(KEY_NOTIFY_ENABLED, true);
            configLoaded = true;
        }
    }

    /** Keeps the device id app log registers; push registration is tied to it. */
    public AppLog.MessageListener getAppLogListener() {
        return new AppLog.MessageListener() {
            @Override
            public void onDeviceRegistered(String id, String installId) {
                deviceId = id;
            }
        };
    }

    /**
     * Records whether the push plugin came up (first element of the array).
     */
    public void handlePluginReady(boolean[] ready) {
        pluginReady = ready != null && ready.length > 0 && ready[0];
    }

    /**
     * Stores whether the system lets the app post notifications, so the settings screen and the
     * server report can read it.
     */
    public static void handleAllowSettingsNotifyEnable(Context context) {
        if (context == null) {
            return;
        }
        boolean allowed = NotificationManagerCompat.from(context).areNotificationsEnabled();
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_ALLOW_SETTINGS_NOTIFY, allowed).apply();
    }

    /**
     * The user's answer on the privacy dialog: notifications follow it. fromUser marks a choice
     * the user made (rather than a default).
     */
    public void onUserChoice(Boolean agreed, boolean fromUser) {
        boolean value = agreed != null && agreed;
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putBoolean(KEY_USER_CHOICE, value).apply();
        }
        setNotifyEnabled(value, fromUser);
    }

    public boolean isNotifyEnabled() {
        if (!configLoaded) {
            loadConfig();
        }
        return notifyEnabled;
    }

    public void setNotifyEnabled(Boolean enabled, boolean fromUser) {
        boolean value = enabled != null && enabled;
        synchronized (this) {
            notifyEnabled = value;
        }
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putBoolean(KEY_NOTIFY_ENABLED, value).apply();
        }
    }

    /**
     * The server confirmed the push switch; it is the notification switch, so that one follows it.
     */
    public void updatePushEnabled(Boolean enabled, boolean fromUser) {
        setNotifyEnabled(enabled, fromUser);
    }
}
