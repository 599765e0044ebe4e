/*
 * Formats a message timestamp with more detail the further it lies from now: time only for today,
 * month-day and time for this year, and the full date otherwise. Each formatter is a new
 * SimpleDateFormat in the default locale, built on every call. The day and year checks compare
 * Calendar fields in the default time zone against System.currentTimeMillis.
 */
package com.ss.android.im.chat.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ItemDateFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One hour in milliseconds: 60 × 60 × 1000.
     */
    private static final long AN_HOUR = 3600000L;

    public ItemDateFormatter() {
    }

    /**
     * Tries the same-day formatter, then the same-year one, then the full one, and uses the first
     * that is not null; earlier today gives "HH:mm", another day this year gives "MM-dd HH:mm",
     * and an earlier year gives "yyyy-MM-dd HH:mm".
     */
    public static String format(long timeMills) {
        if(PatchProxy.isSupport(new Object[]{Long.valueOf(timeMills)}, (Object)null, changeQuickRedirect, true, 17110, new Class[]{Long.TYPE}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{Long.valueOf(timeMills)}, (Object)null, changeQuickRedirect, true, 17110, new Class[]{Long.TYPE}, String.class);
        } else {
            SimpleDateFormat formatter = getFormatterIfInSameDay(timeMills);
            // formatter is reassigned inside the conditional so the same-year result is tested and
            // reused without a second lookup; the final fallback never returns null, so a string
            // is always produced.
            return formatter != null?formatter.format(Long.valueOf(timeMills)): (formatter = getFormatterIfInSameYear(timeMills)) != null?formatter.format(Long.valueOf(timeMills)): getRemoteTimeFormatter().format(Long.valueOf(timeMills));
        }
    }

    private static SimpleDateFormat getFormatterIfInAnHour(long timeMills) {
        return PatchProxy.isSupport(new Object[]{Long.valueOf(timeMills)}, (Object)null, changeQuickRedirect, true, 17111, new Class[]{Long.TYPE}, SimpleDateFormat.class)? (SimpleDateFormat)PatchProxy.accessDispatch(new Object[]{Long.valueOf(timeMills)}, (Object)null, changeQuickRedirect, true, 17111, new Class[]{Long.TYPE}, SimpleDateFormat.class): System.currentTimeMillis() - timeMills < 3600000L?new SimpleDateFormat("mm分钟前", Locale.getDefault()) {
        }:null;
    }

    /**
     * Returns null unless the timestamp falls on today's calendar day, so a message at 23:59
     * viewed at 00:01 counts as another day and gets the month-day form.
     */
    private static SimpleDateFormat getFormatterIfInSameDay(long timeMills) {
        return PatchProxy.isSupport(new Object[]{Long.valueOf(timeMills)}, (Object)null, changeQuickRedirect, true, 17112, new Class[]{Long.TYPE}, SimpleDateFormat.class)? (SimpleDateFormat)PatchProxy.accessDispatch(new Object[]{Long.valueOf(timeMills)}, (Object)null, changeQuickRedirect, true, 17112, new Class[]{Long.TYPE}, SimpleDateFormat.class): isSameDate(timeMills, System.currentTimeMillis())?new SimpleDateFormat("HH:mm", Locale.getDefault()):null;
    }

    private static SimpleDateFormat getFormatterIfInSameYear(long timeMills) {
        return PatchProxy.isSupport(new Object[]{Long.valueOf(timeMills)}, (Object)null, changeQuickRedirect, true, 17113, new Class[]{Long.TYPE}, SimpleDateFormat.class)? (SimpleDateFormat)PatchProxy.accessDispatch(new Object[]{Long.valueOf(timeMills)}, (Object)null, changeQuickRedirect, true, 17113, new Class[]{Long.TYPE}, SimpleDateFormat.class): isSameYear(timeMills, System.currentTimeMillis())?new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()):null;
    }

    /**
     * The fallback applies no condition and always returns a formatter.
     */
    private static SimpleDateFormat getRemoteTimeFormatter() {
        return PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 17114, new Class[0], SimpleDateFormat.class)? (SimpleDateFormat)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 17114, new Class[0], SimpleDateFormat.class): new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    }

    /**
     * Year, month and day of month must all match; day of month alone would match the same
     * numbered day in any other month.
     */
    private static boolean isSameDate(long date1, long date2) {
        if(PatchProxy.isSupport(new Object[]{Long.valueOf(date1), Long.valueOf(date2)}, (Object)null, changeQuickRedirect, true, 17115, new Class[]{Long.TYPE, Long.TYPE}, Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{Long.valueOf(date1), Long.valueOf(date2)}, (Object)null, changeQuickRedirect, true, 17115, new Class[]{Long.TYPE, Long.TYPE}, Boolean.TYPE)).booleanValue();
        } else {
            Calendar firstDate = Calendar.getInstance();
            firstDate.setTimeInMillis(date1);
            Calendar secondDate = Calendar.getInstance();
            secondDate.setTimeInMillis(date2);
            // fields 1, 2, 5: YEAR, MONTH, DAY_OF_MONTH
            return firstDate.get(1) == secondDate.get(1) && firstDate.get(2) == secondDate.get(2) && firstDate.get(5) == secondDate.get(5);
        }
    }

    /**
     * Only the year is compared, so a timestamp late in the previous year viewed early in the new
     * one falls to the full format even if it is only hours old.
     */
    private static boolean isSameYear(long date1, long date2) {
        if(PatchProxy.isSupport(new Object[]{Long.valueOf(date1), Long.valueOf(date2)}, (Object)null, changeQuickRedirect, true, 17116, new Class[]{Long.TYPE, Long.TYPE}, Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{Long.valueOf(date1), Long.valueOf(date2)}, (Object)null, changeQuickRedirect, true, 17116, new Class[]{Long.TYPE, Long.TYPE}, Boolean.TYPE)).booleanValue();
        } else {
            Calendar firstDate = Calendar.getInstance();
            firstDate.setTimeInMillis(date1);
            Calendar secondDate = Calendar.getInstance();
            secondDate.setTimeInMillis(date2);
            return firstDate.get(1) == secondDate.get(1);
        }
    }
}
