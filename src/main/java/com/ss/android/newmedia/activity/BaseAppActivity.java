package com.ss.android.newmedia.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ss.android.account.SpipeData;

import java.util.List;

/**
 * Base of the deep-link screen: it reads the link (scheme, host and query) and how it was opened
 * (from a notification, with which source and type), lets the subclass start the screen the link
 * names in {@link #startAppActivity()}, and finishes. It shows nothing itself.
 */
public abstract class BaseAppActivity extends Activity {
    protected Uri schemaUri;
    protected String host;
    /** The link's path, e.g. "/news" in sslocal://main_feed/news. */
    protected String path;
    /** The signed-in account, for links that depend on who is signed in. */
    protected final SpipeData accountData = SpipeData.instance();
    protected boolean fromNotification;
    protected String notificationSource;
    protected int notificationType;
    /** The target opens in this task, whatever the link asks. */
    protected boolean forceStay;
    protected String downloadAppExtra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            schemaUri = intent.getData();
            host = schemaUri != null ? schemaUri.getHost() : null;
            path = schemaUri != null ? schemaUri.getPath() : null;
            fromNotification = intent.getBooleanExtra("from_notification", false);
            notificationSource = intent.getStringExtra("notification_source");
            notificationType = intent.getIntExtra("notification_type", 0);
            forceStay = intent.getBooleanExtra("force_stay", false);
            downloadAppExtra = intent.getStringExtra("bundle_download_app_extra");
        }
        try {
            if (schemaUri != null) {
                startAppActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /** Starts the screen the link names. */
    public abstract void startAppActivity();

    /** Whether the target should open in the task this link came from. */
    public boolean isStayOriginTask(Uri uri) {
        return false;
    }

    /**
     * True when this screen runs in another app's task (the link was opened from another app), so
     * the root of the task is not one of this app's screens.
     */
    protected boolean isActivityInThirdAppTask() {
        try {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            if (tasks == null || tasks.isEmpty()) {
                return !isTaskRoot();
            }
            for (ActivityManager.AppTask task : tasks) {
                ActivityManager.RecentTaskInfo info = task.getTaskInfo();
                if (info != null && info.id == getTaskId() && info.baseActivity != null
                        && getPackageName().equals(info.baseActivity.getPackageName())) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Hands the link on to the target: the whole link as "extra_schema_uri", and its query
     * parameters as string extras that the intent does not have yet.
     */
    protected void appendSchemaExtras(Intent intent, Uri uri) {
        if (intent == null || uri == null) {
            return;
        }
        intent.putExtra("extra_schema_uri", uri);
        try {
            for (String name : uri.getQueryParameterNames()) {
                if (!intent.hasExtra(name)) {
                    intent.putExtra(name, uri.getQueryParameter(name));
                }
            }
        } catch (UnsupportedOperationException ignored) {
            // Opaque URIs have no query parameters.
        }
    }

    /** The query parameter, or null when absent. */
    protected String getStringParam(String key) {
        return schemaUri != null ? schemaUri.getQueryParameter(key) : null;
    }

    /** The query parameter as a long; 0 when absent or not a number. */
    protected long getLongParam(String key) {
        return optLongParam(key, 0L);
    }

    /** The query parameter as an int; 0 when absent or not a number. */
    protected int getIntParam(String key) {
        return optIntParam(key, 0);
    }

    protected int optIntParam(String key, int defaultValue) {
        String value = getStringParam(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    protected long optLongParam(String key, long defaultValue) {
        String value = getStringParam(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** "1" and "true" (any case) are true. */
    protected static boolean isTrue(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }
}
