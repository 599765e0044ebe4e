/*
 * Static facade that forwards monitoring calls to MonitorReporter. Each report method passes its
 * arguments straight through and swallows any Throwable, so a reporter failure never reaches the
 * caller. setLogEnabled and isEventEnabled forward without that guard, so their exceptions do
 * propagate. Every method first asks PatchProxy whether quickRedirect holds a redirect for it, and
 * if so dispatches there instead of running its own body.
 */
package com.bytedance.article.common.monitor;

import com.bytedance.framwork.core.monitor.MonitorReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class MonitorProxy {
   public static ChangeQuickRedirect quickRedirect;
   /**
    * Obtained once, when the class is loaded.
    */
   public static MonitorConfigManager monitor = MonitorConfigManager.getInstance();

   /**
    * Forwards time, duration, type, label, detail, status and extra to
    * MonitorReporter.logApiEvent; any Throwable from the reporter is dropped.
    */
   public static void reportEvent(long time, long duration, String type, String label, String detail, int status, int extraStatus, JSONObject extra) {
      if(PatchProxy.isSupport(new Object[]{Long.valueOf(time), Long.valueOf(duration), type, label, detail, Integer.valueOf(status), Integer.valueOf(extraStatus), extra}, (Object)null, quickRedirect, true, 290, new Class[]{Long.TYPE, Long.TYPE, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, JSONObject.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{Long.valueOf(time), Long.valueOf(duration), type, label, detail, Integer.valueOf(status), Integer.valueOf(extraStatus), extra}, (Object)null, quickRedirect, true, 290, new Class[]{Long.TYPE, Long.TYPE, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, JSONObject.class}, Void.TYPE);
      } else {
         try {
            MonitorReporter.logApiEvent(time, duration, type, label, detail, status, extra);
         } catch (Throwable e) {
         }
      }
   }

   /**
    * Takes the same arguments as reportEvent but forwards them to MonitorReporter.logApiError
    * instead.
    */
   public static void reportDuration(long time, long duration, String type, String label, String detail, int status, int extraStatus, JSONObject extra) {
      if(PatchProxy.isSupport(new Object[]{Long.valueOf(time), Long.valueOf(duration), type, label, detail, Integer.valueOf(status), Integer.valueOf(extraStatus), extra}, (Object)null, quickRedirect, true, 293, new Class[]{Long.TYPE, Long.TYPE, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, JSONObject.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{Long.valueOf(time), Long.valueOf(duration), type, label, detail, Integer.valueOf(status), Integer.valueOf(extraStatus), extra}, (Object)null, quickRedirect, true, 293, new Class[]{Long.TYPE, Long.TYPE, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, JSONObject.class}, Void.TYPE);
      } else {
         try {
            MonitorReporter.logApiError(time, duration, type, label, detail, status, extra);
         } catch (Throwable e) {
         }
      }
   }

   /**
    * Sent to MonitorReporter.logTimer. Long millisecond durations from AppStartTracker are widened
    * to float here, which is exact up to 2^24 ms, about 4.6 hours; beyond that, values are
    * rounded.
    */
   public static void reportValue(String type, String key, float value) {
      if(PatchProxy.isSupport(new Object[]{type, key, Float.valueOf(value)}, (Object)null, quickRedirect, true, 297, new Class[]{String.class, String.class, Float.TYPE}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{type, key, Float.valueOf(value)}, (Object)null, quickRedirect, true, 297, new Class[]{String.class, String.class, Float.TYPE}, Void.TYPE);
      } else {
         try {
            MonitorReporter.logTimer(type, key, value);
         } catch (Throwable e) {
         }
      }
   }

   /**
    * Forwards a type and JSON payload to MonitorReporter.logCommon, ignoring any Throwable.
    */
   public static void reportJsonEvent(String type, JSONObject data) {
      if(PatchProxy.isSupport(new Object[]{type, data}, (Object)null, quickRedirect, true, 299, new Class[]{String.class, JSONObject.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{type, data}, (Object)null, quickRedirect, true, 299, new Class[]{String.class, JSONObject.class}, Void.TYPE);
      } else {
         try {
            MonitorReporter.logCommon(type, data);
         } catch (Throwable e) {
         }
      }
   }

   /**
    * Forwards a type, integer status and JSON payload to MonitorReporter.logService.
    */
   public static void reportIntEvent(String type, int status, JSONObject data) {
      if(PatchProxy.isSupport(new Object[]{type, Integer.valueOf(status), data}, (Object)null, quickRedirect, true, 300, new Class[]{String.class, Integer.TYPE, JSONObject.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{type, Integer.valueOf(status), data}, (Object)null, quickRedirect, true, 300, new Class[]{String.class, Integer.TYPE, JSONObject.class}, Void.TYPE);
      } else {
         try {
            MonitorReporter.logService(type, status, data);
         } catch (Throwable e) {
         }
      }
   }

   /**
    * Forwards a type with two JSON objects to MonitorReporter.logServiceValues.
    */
   public static void reportPairEvent(String type, JSONObject data, JSONObject extra) {
      if(PatchProxy.isSupport(new Object[]{type, data, extra}, (Object)null, quickRedirect, true, 301, new Class[]{String.class, JSONObject.class, JSONObject.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{type, data, extra}, (Object)null, quickRedirect, true, 301, new Class[]{String.class, JSONObject.class, JSONObject.class}, Void.TYPE);
      } else {
         try {
            MonitorReporter.logServiceValues(type, data, extra);
         } catch (Throwable e) {
         }
      }
   }

   /**
    * Forwards a type, status and two JSON objects to MonitorReporter.logServiceStatus.
    */
   public static void reportPairIntEvent(String type, int status, JSONObject data, JSONObject extra) {
      if(PatchProxy.isSupport(new Object[]{type, Integer.valueOf(status), data, extra}, (Object)null, quickRedirect, true, 302, new Class[]{String.class, Integer.TYPE, JSONObject.class, JSONObject.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{type, Integer.valueOf(status), data, extra}, (Object)null, quickRedirect, true, 302, new Class[]{String.class, Integer.TYPE, JSONObject.class, JSONObject.class}, Void.TYPE);
      } else {
         try {
            MonitorReporter.logServiceStatus(type, status, data, extra);
         } catch (Throwable e) {
         }
      }
   }

   public static void setLogEnabled(boolean enabled) {
      // The boolean is boxed as a Byte of 1 or 0 for the PatchProxy check, as the other boolean
      // parameters in this program are.
      if(PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte)1 : (byte)0)}, (Object)null, quickRedirect, true, 306, new Class[]{Boolean.TYPE}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte)1 : (byte)0)}, (Object)null, quickRedirect, true, 306, new Class[]{Boolean.TYPE}, Void.TYPE);
      } else {
         // Unlike the report methods, this call is not wrapped in try, so an exception from
         // MonitorReporter reaches the caller.
         MonitorReporter.setUploadEnabled(enabled);
      }
   }

   public static boolean isEventEnabled(String type) {
      boolean enabled;
      if(PatchProxy.isSupport(new Object[]{type}, (Object)null, quickRedirect, true, 308, new Class[]{String.class}, Boolean.TYPE)) {
         enabled = ((Boolean)PatchProxy.accessDispatch(new Object[]{type}, (Object)null, quickRedirect, true, 308, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
      } else {
         // Asks MonitorReporter.isLogEnabled for this type; a redirected call returns a boxed
         // Boolean that is unboxed above.
         enabled = MonitorReporter.isLogEnabled(type);
      }

      return enabled;
   }
}
