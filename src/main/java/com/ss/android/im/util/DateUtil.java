/*
 * Formats timestamps as short display strings for chat lists and chat bubbles, choosing the
 * pattern by how far the time lies from now. Each formatter first rescales timestamps given in
 * seconds to milliseconds and builds Calendars through getCalendar. It sets the yesterday
 * reference to midnight with setDayTime00_00 and compares year and day-of-year. formatTime
 * separates only today, this year and older years; formatConversationTime and formatChatTime add
 * yesterday and weekday labels. Each constant is built from the previous one, with a month as 30
 * days and a year as 360 days.
 */
package com.ss.android.im.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static ChangeQuickRedirect changeQuickRedirect;
    /** 一毫秒 */
    public static final long ONE_MILLI_SECOND = 1L;
    /** 一秒 钟的毫秒数 */
    public static final long ONE_SECOND = 1000L;
    /** 一分钟的毫秒数 */
    public static final long ONE_MINUTE = 60 * ONE_SECOND;
    /** 一小时的毫秒数 */
    public static final long ONE_HOUR = 60 * ONE_MINUTE;
    /** 一天的毫秒数 */
    public static final long ONE_DAY = 24 * ONE_HOUR;
    /** 一个月 */
    public static final long ONE_MOUNTH = 30 * ONE_DAY;
    /** 一年 */
    public static final long ONE_YEAR = 12 * ONE_MOUNTH;

    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1: SUNDAY is 1, so index 0 is Sunday and index 6 is
     * Saturday.
     */
    public static final String WEEKS[] = { "日", "一", "二", "三", "四", "五", "六" };

    private static final String TAG = "DateUtil";

    /**
     * 秒级时间戳会先转换为毫秒
     * 
     * @param timeLong
     *            时间戳
     */
    public static String formatTime(long timeLong) {
        if (PatchProxy.isSupport(new Object[] { new Long(timeLong) }, null, changeQuickRedirect, true, 17500,
                new Class[] { Long.TYPE }, String.class))
            return (String) PatchProxy.accessDispatch(new Object[] { new Long(timeLong) }, null, changeQuickRedirect,
                    true, 17500, new Class[] { Long.TYPE }, String.class);
        // Values strictly between the two bounds are read as seconds: for example 1500000000
        // becomes 1500000000000 ms, while a millisecond value such as 1500000000000 is left alone.
        if (timeLong > 1400000000 && timeLong < 1400000000000L) {
            timeLong = timeLong * (long) 1000;
        }
        DateFormat df = null;
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();// 获取当前时间

        Calendar calendar1 = getCalendar(now - DateUtil.ONE_DAY);
        setDayTime00_00(calendar1);

        Calendar lastWeek = getCalendar(now);
        lastWeek.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        setDayTime00_00(lastWeek);

        Calendar target = getCalendar(timeLong);

        // Today gives HH:mm, another day of the current year gives MM-dd, and any other year gives
        // yyyy-MM-dd.
        if (calendar.get(Calendar.YEAR) == target.get(Calendar.YEAR)) {
            if (calendar.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR)) {
                df = new SimpleDateFormat("HH:mm", Locale.getDefault());
            } else {
                df = new SimpleDateFormat("MM-dd", Locale.getDefault());
            }
        } else {
            df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
        return df.format(new Date(timeLong));
    }

    /**
     * 秒级时间戳会先转换为毫秒
     * 
     * @param timeLong
     *            时间戳
     */
    public static String formatConversationTime(long timeLong) {
        if (PatchProxy.isSupport(new Object[] { new Long(timeLong) }, null, changeQuickRedirect, true, 17501,
                new Class[] { Long.TYPE }, String.class))
            return (String) PatchProxy.accessDispatch(new Object[] { new Long(timeLong) }, null, changeQuickRedirect,
                    true, 17501, new Class[] { Long.TYPE }, String.class);
        // Same rescaling to milliseconds as formatTime; 1400000000 itself is not rescaled because
        // both bounds are exclusive.
        if (timeLong > 1400000000 && timeLong < 1400000000000L) {
            timeLong = timeLong * (long) 1000;
        }
        DateFormat df = null;
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();// 获取当前时间

        Calendar calendar1 = getCalendar(now - DateUtil.ONE_DAY);
        setDayTime00_00(calendar1);
        // yestoday is midnight at the start of yesterday; 604800000 below equals 7 * ONE_DAY, so
        // the week window covers the seven days before that midnight.
        Calendar yestoday = calendar1;

        Calendar lastWeek = getCalendar(now);
        lastWeek.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        setDayTime00_00(lastWeek);

        Calendar target = getCalendar(timeLong);

        // A timestamp from last year is treated like one from this year only when it falls inside
        // that week window, so around New Year a late-December message still gets a weekday label.
        if (calendar.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                || (calendar.get(Calendar.YEAR) == target.get(Calendar.YEAR) + 1
                        && yestoday.getTimeInMillis() - target.getTimeInMillis() < 604800000L)) {
            if (calendar.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                    && calendar.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR)) {
                df = new SimpleDateFormat("HH:mm", Locale.getDefault());
                return df.format(new Date(timeLong));
            } else if (yestoday.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                    && yestoday.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR)) {
                return "昨天";
            } else if (yestoday.getTimeInMillis() - target.getTimeInMillis() < 604800000L) {

                // Times less than seven days before yesterday's midnight land here: if now is
                // Wednesday 10:00, a Monday 15:00 target is 9 hours earlier and gives 星期一. A later
                // day of the current year also lands here, because the difference is negative.
                return "星期" + WEEKS[target.get(Calendar.DAY_OF_WEEK) - 1];

            } else {
                // Dates from the current year that are older than the week window fall back to the
                // full date.
                df = new SimpleDateFormat("yyyy/MM/dd");
            }
        } else {
            // Years before last year, and dates from last year outside the week window, show the
            // full date.
            df = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        }
        return df.format(new Date(timeLong));
    }

    /**
     * @param timeLong
     *            聊天时间
     */
    public static String formatChatTime(long timeLong) {
        if (PatchProxy.isSupport(new Object[] { new Long(timeLong) }, null, changeQuickRedirect, true, 17502,
                new Class[] { Long.TYPE }, String.class))
            return (String) PatchProxy.accessDispatch(new Object[] { new Long(timeLong) }, null, changeQuickRedirect,
                    true, 17502, new Class[] { Long.TYPE }, String.class);
        if (timeLong > 1400000000 && timeLong < 1400000000000L) {
            timeLong = timeLong * (long) 1000;
        }
        DateFormat df = null;
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();// 获取当前时间

        Calendar calendar1 = getCalendar(now - DateUtil.ONE_DAY);
        setDayTime00_00(calendar1);
        Calendar yestoday = calendar1;

        Calendar lastWeek = getCalendar(now);
        lastWeek.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        setDayTime00_00(lastWeek);

        Calendar target = getCalendar(timeLong);

        // Same branching as formatConversationTime, but each label also carries the HH:mm time,
        // for example 昨天 14:05 or 星期一 09:30, and full dates use 年月日 plus the time.
        if (calendar.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                || (calendar.get(Calendar.YEAR) == target.get(Calendar.YEAR) + 1
                        && yestoday.getTimeInMillis() - target.getTimeInMillis() < 604800000L)) {
            if (calendar.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                    && calendar.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR)) {
                df = new SimpleDateFormat("HH:mm", Locale.getDefault());
                return df.format(new Date(timeLong));
            } else if (yestoday.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                    && yestoday.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR)) {
                df = new SimpleDateFormat("HH:mm", Locale.getDefault());

                return "昨天 " + df.format(new Date(timeLong));
            } else if (yestoday.getTimeInMillis() - target.getTimeInMillis() < 604800000L) {

                df = new SimpleDateFormat("HH:mm", Locale.getDefault());

                return "星期" + WEEKS[target.get(Calendar.DAY_OF_WEEK) - 1] + " " + df.format(new Date(timeLong));

            } else {
                df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            }
        } else {
            df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
        }
        return df.format(new Date(timeLong));
    }

    /**
     * 获取 <code>timeMillis</code>毫秒所对应的 {@link Calendar} 对象
     */
    private static Calendar getCalendar(long timeMillis) {
        if (PatchProxy.isSupport(new Object[] { new Long(timeMillis) }, null, changeQuickRedirect, true, 17503,
                new Class[] { Long.TYPE }, Calendar.class))
            return (Calendar) PatchProxy.accessDispatch(new Object[] { new Long(timeMillis) }, null, changeQuickRedirect,
                    true, 17503, new Class[] { Long.TYPE }, Calendar.class);
        // Calendar.getInstance uses the default time zone and locale, so every day comparison
        // above follows the device settings.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);

        return c;
    }

    /**
     * 对 Calendar 的某天的时间,的时分秒都改为0
     */
    private static Calendar setDayTime00_00(Calendar calendar) {
        if (PatchProxy.isSupport(new Object[] { calendar }, null, changeQuickRedirect, true, 17504,
                new Class[] { Calendar.class }, Calendar.class))
            return (Calendar) PatchProxy.accessDispatch(new Object[] { calendar }, null, changeQuickRedirect, true, 17504,
                    new Class[] { Calendar.class }, Calendar.class);
        // Changes the given Calendar in place and returns the same object; HOUR_OF_DAY makes
        // midnight 00:00 regardless of AM/PM.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
