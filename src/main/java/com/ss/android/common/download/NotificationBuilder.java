/*
 * Fluent builder for an Android Notification. Each setter returns a builder so calls can be
 * chained, and build produces the final Notification.
 */
package com.ss.android.common.download;

import android.app.Notification;
import android.app.PendingIntent;

public interface NotificationBuilder {
    Notification build();

    NotificationBuilder setSmallIcon(int icon);

    NotificationBuilder setWhen(long when);

    NotificationBuilder setContentIntent(PendingIntent intent);

    NotificationBuilder setOngoing(boolean ongoing);

    NotificationBuilder setDeleteIntent(PendingIntent intent);

    NotificationBuilder setAutoCancel(boolean autoCancel);
}
