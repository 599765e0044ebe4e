package com.bytedance.common.compat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;

/** Sets an alarm that fires at the given time on every API level (exact where the system allows). */
public final class AlarmCompat {
    private AlarmCompat() {
    }

    public static void setAlarm(AlarmManager alarmManager, int type, long triggerAtMillis, PendingIntent operation) {
        if (alarmManager == null || operation == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(type, triggerAtMillis, operation);
        } else {
            alarmManager.set(type, triggerAtMillis, operation);
        }
    }
}
