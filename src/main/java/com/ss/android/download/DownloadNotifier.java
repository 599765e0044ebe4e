package com.ss.android.download;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * The download notifications this app shows, by download id. The ids of shown notifications are
 * kept in the download prefs ("notifs_string", "|"-separated) so they can be cancelled after a
 * restart.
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
