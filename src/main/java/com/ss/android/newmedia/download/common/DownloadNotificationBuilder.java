package com.ss.android.newmedia.download.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.ss.android.common.download.NotificationBuilder;

/**
 * The download notifications' builder, on NotificationCompat, in the "download" channel (created
 * here on API 26+).
 */
public class DownloadNotificationBuilder implements NotificationBuilder {
    private static final String CHANNEL = "download";
    /** The channel is created once a process, not for each progress step's builder. */
    private static volatile boolean channelCreated;
    private final NotificationCompat.Builder builder;

    public DownloadNotificationBuilder(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (!channelCreated && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW));
            channelCreated = true;
        }
        this.builder = new NotificationCompat.Builder(context, CHANNEL);
    }

    @Override
    public Notification build() {
        return builder.build();
    }

    @Override
    public NotificationBuilder setSmallIcon(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    @Override
    public NotificationBuilder setWhen(long when) {
        builder.setWhen(when);
        return this;
    }

    @Override
    public NotificationBuilder setContentIntent(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    @Override
    public NotificationBuilder setOngoing(boolean ongoing) {
        builder.setOngoing(ongoing);
        return this;
    }

    @Override
    public NotificationBuilder setDeleteIntent(PendingIntent intent) {
        builder.setDeleteIntent(intent);
        return this;
    }

    @Override
    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }
}
