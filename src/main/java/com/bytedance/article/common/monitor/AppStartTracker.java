/*
 * Keeps process-wide static timing state for app start and reports how long a start took. Callers
 * record timestamps through the setters. reportStartDuration turns a positive startTime into an
 * elapsed-milliseconds value, sends it through MonitorProxy.reportValue, then resets startTime to
 * zero so the same start is reported only once.
 */
package com.bytedance.article.common.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AppStartTracker {
   public static ChangeQuickRedirect quickRedirect;
   private static boolean firstStart;
   private static boolean foreground;
   private static boolean startReported;
   private static boolean resumed;
   private static long lastStart;
   private static long lastStop;
   /**
    * Zero means no start is pending; reportStartDuration does nothing until a caller stores a
    * positive timestamp here.
    */
   public static long startTime = 0L;
   public static long lastPauseTime = 0L;
   public static long resumeTime = 0L;
   private static long lastTime = 0L;
   private static boolean initialized = false;
   private static Object lock = new Object();

   public static void setForeground(boolean value) {
      foreground = value;
   }

   public static boolean isResumed() {
      return resumed;
   }

   public static void setResumed(boolean value) {
      resumed = value;
   }

   public static long getLastStart() {
      return lastStart;
   }

   public static void setLastStart(long value) {
      lastStart = value;
   }

   public static long getLastStop() {
      return lastStop;
   }

   public static void setLastStop(long value) {
      lastStop = value;
   }

   public static long getStartTime() {
      return startTime;
   }

   public static long getResumeTime() {
      return resumeTime;
   }

   public static void setResumeTime(long value) {
      resumeTime = value;
   }

   public static void setStartTime(long value) {
      startTime = value;
   }

   public static void setLastTime(long value) {
      lastTime = value;
   }

   public static boolean isFirstStart() {
      return firstStart;
   }

   public static long getLastTime() {
      return lastTime;
   }

   public static void reportStartDuration(int current, int last) {
      // When PatchProxy reports a redirect for this method, the call is forwarded to quickRedirect
      // and the local body is skipped.
      if(PatchProxy.isSupport(new Object[]{Integer.valueOf(current), Integer.valueOf(last)}, (Object)null, quickRedirect, true, 311, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{Integer.valueOf(current), Integer.valueOf(last)}, (Object)null, quickRedirect, true, 311, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
      } else if(getStartTime() > 0L) {
         // Equal nonzero counters mean a regular start, reported as appStartTime. Anything else,
         // such as current 5 with last 4 or current 0, sets firstStart and reports
         // appFirstStartTime. For a start stored at 1000 and a call at 1800, either branch reports
         // 800.
         if(current != 0 && current == last) {
            MonitorProxy.reportValue("appStartTime", "duration", System.currentTimeMillis() - getStartTime());
         } else {
            firstStart = true;
            MonitorProxy.reportValue("appFirstStartTime", "duration", System.currentTimeMillis() - getStartTime());
         }

         setStartTime(0L);
         startReported = true;
      }
   }
}
