package com.ss.android.newmedia.download.common;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.ss.android.common.download.NotificationBuilder;

/**
 * The download notifications' builder, on NotificationCompat.
 */
public class DownloadNotificationBuilder implements NotificationBuilder {
    private final NotificationCompat.Builder builder;

    public DownloadNotificationBuilder(Context context) {
        this.builder = new NotificationCompat.Builder(context, "download");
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
