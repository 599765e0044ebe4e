package com.ss.android.common.download;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

/**
 * What the download library asks of the host app: notification icons and builders, dialogs,
 * network and permission checks, package checks and alarms. Set through
 * SettingsUtility.setDownloadDepend.
 */
public interface DownloadDependency {
    int getSmallIconId();

    int getLargeIconId();

    void init();

    boolean canResume();

    boolean isNetworkAvailable(Context context);

    boolean isDownloadAllowed(Context context);

    boolean isAutoInstallEnabled();

    IDownloadDialogBuilder createDialogBuilder(Context context);

    NotificationBuilder createNotificationBuilder(Context context);

    boolean isPackageInstalled(Context context, String packageName);

    boolean isApkOfPackage(Context context, String packageName, String apkPath);

    boolean isApkValid(Context context, String apkPath);

    boolean isTextColorSimilarToTheme(Context context);

    void runInitHook(Context context);

    void setAlarm(AlarmManager alarmManager, int type, long triggerAtMillis, PendingIntent operation);
}
