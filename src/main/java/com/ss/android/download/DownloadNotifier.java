package com.ss.android.download;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.ss.android.common.config.SettingsUtility;
import com.ss.android.common.download.DownloadDependency;
import com.ss.android.newmedia.R;

import java.util.HashSet;
import java.util.Set;

/**
 * The download notifications this app shows, by download id, built by the host's download depend
 * (its NotificationBuilder); title, text and progress go in the notification's extras. The ids of
 * shown notifications are kept in the download prefs ("notifs_string", "|"-separated) so they can
 * be cancelled after a restart.
 */
public class DownloadNotifier {
    static final Object NOTIFS_LOCK = new Object();
    private static DownloadNotifier instance;

    final Set<String> notifKeys = new HashSet<>();
    private final Context context;

    private DownloadNotifier(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            NotifsStore.loadNotifs(this.context, new NotifsLoader(this));
        } catch (Throwable t) {
            // no prefs name set yet: start empty
        }
    }

    public static synchronized DownloadNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadNotifier(context);
        }
        return instance;
    }

    /**
     * The extra data the download was enqueued with, or null.
     */
    public String getDownloadExtra(long id) {
        DownloadManager2 manager = DownloadManager2.getInstance(context);
        return manager != null ? manager.getExtra(id) : null;
    }

    /**
     * Remembers that a notification is shown for the download.
     */
    public void addNotification(long id) {
        synchronized (NOTIFS_LOCK) {
            if (!notifKeys.add(String.valueOf(id))) {
                return;
            }
        }
        save();
    }

    /**
     * Shows the download's state (a platform status): ongoing with its percent while pending or
     * running, cancelable when it succeeded or failed. Nothing is shown without a download depend.
     */
    public void showDownload(long id, String title, int status, int percent) {
        DownloadDependency depend = SettingsUtility.getDownloadDepend();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (depend == null || manager == null) {
            return;
        }
        boolean active = status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING;
        boolean done = status == DownloadManager.STATUS_SUCCESSFUL;
        int icon = depend.getSmallIconId() > 0 ? depend.getSmallIconId()
                : active ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_download_done;
        Notification notification = depend.createNotificationBuilder(context).setSmallIcon(icon)
                .setWhen(System.currentTimeMillis()).setOngoing(active).setAutoCancel(!active).build();
        notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
        notification.extras.putCharSequence(Notification.EXTRA_TEXT, active
                ? context.getString(R.string.download_state_downloading, percent)
                : context.getString(done ? R.string.download_state_finished : R.string.download_state_failed));
        if (active || done) {
            notification.extras.putInt(Notification.EXTRA_PROGRESS_MAX, 100);
            notification.extras.putInt(Notification.EXTRA_PROGRESS, done ? 100 : percent);
        }
        manager.notify((int) id, notification);
        addNotification(id);
    }

    public void cancelNotification(Context context, long id) {
        Context ctx = context != null ? context : this.context;
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel((int) id);
        }
        boolean removed;
        synchronized (NOTIFS_LOCK) {
            removed = notifKeys.remove(String.valueOf(id));
        }
        if (removed) {
            save();
        }
    }

    private void save() {
        String value;
        synchronized (NOTIFS_LOCK) {
            value = TextUtils.join("|", notifKeys);
        }
        try {
            NotifsStore.saveNotifs(context, new NotifsSaver(this, value));
        } catch (Throwable t) {
            // no prefs name set: kept in memory only
        }
    }
}
