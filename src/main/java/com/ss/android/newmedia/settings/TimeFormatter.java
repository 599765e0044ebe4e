package com.ss.android.newmedia.settings;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time (ms) relative to now, the way comment lists show it: 刚刚, N分钟前, N小时前, 昨天 HH:mm,
 * MM-dd HH:mm this year, yyyy-MM-dd before.
 */
public class TimeFormatter {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    private final Context context;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    private final SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public TimeFormatter(Context context) {
        this.context = context;
    }

    public String format(long timeMillis) {
        long now = System.currentTimeMillis();
        long diff = now - timeMillis;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return (diff / MINUTE) + "分钟前";
        }
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeInMillis(now);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);
        Date date = new Date(timeMillis);
        boolean sameYear = nowCal.get(Calendar.YEAR) == cal.get(Calendar.YEAR);
        if (sameYear && nowCal.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
            return (diff / HOUR) + "小时前";
        }
        Calendar yesterday = (Calendar) nowCal.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + timeFormat.format(date);
        }
        if (sameYear) {
            return monthDayFormat.format(date);
        }
        return fullFormat.format(date);
    }
}
