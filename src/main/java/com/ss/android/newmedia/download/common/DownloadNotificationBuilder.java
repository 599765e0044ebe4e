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
    private final NotificationCompat.Builder builder;

    public DownloadNotificationBuilder(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && manager != null && manager.getNotificationChannel(CHANNEL) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW));
        }
        this.builder = new NotificationCompat.Builder(context, CHANNEL);
    }

    @Override
    public Notification build() {
        return builder.build();
    }

    /** Each setter sets the value on the compat builder, then hands back this builder. */
    private NotificationBuilder chain(NotificationCompat.Builder set) {
        return this;
    }

    @Override
    public NotificationBuilder setSmallIcon(int icon) {
        return chain(builder.setSmallIcon(icon));
    }

    @Override
    public NotificationBuilder setWhen(long when) {
        return chain(builder.setWhen(when));
    }

    @Override
    public NotificationBuilder setContentIntent(PendingIntent intent) {
        return chain(builder.setContentIntent(intent));
    }

    @Override
    public NotificationBuilder setOngoing(boolean ongoing) {
        return chain(builder.setOngoing(ongoing));
    }

    @Override
    public NotificationBuilder setDeleteIntent(PendingIntent intent) {
        return chain(builder.setDeleteIntent(intent));
    }

    @Override
    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        return chain(builder.setAutoCancel(autoCancel));
    }
}
