package com.bytedance.framwork.core.monitor;

import android.text.TextUtils;

import com.bytedance.frameworks.core.event.EventSender;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * Static entry point for monitor events. While MonitorManager has no instance, each event is
 * queued in EventDispatcher. Otherwise the payload is built and passed to the monitor's
 * EventSender and the optional listener. Logging methods swallow their exceptions instead of
 * throwing into the caller.
 */
public class MonitorReporter {
  public static ChangeQuickRedirect quickRedirect;
  
  /**
   * When non-empty, stamped as "ab_version" into payloads that lack one. See attachAbVersion.
   */
  private static String abVersion;
  
  /**
   * Optional observer. It is notified only for events handled live, never for events queued before
   * the monitor exists.
   */
  private static MonitorListener listener;
  
  // While the monitor is not initialized yet, events are queued in the EventDispatcher.
  public static void logApiEvent(long paramLong1, long paramLong2, String paramString1, String paramString2, String paramString3, int paramInt, JSONObject paramJSONObject) {
    if (PatchProxy.isSupport(new Object[] { new Long(paramLong1), new Long(paramLong2), paramString1, paramString2, paramString3, new Integer(paramInt), paramJSONObject }, null, quickRedirect, true, 4529, new Class[] { long.class, long.class, String.class, String.class, String.class, int.class, JSONObject.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { new Long(paramLong1), new Long(paramLong2), paramString1, paramString2, paramString3, new Integer(paramInt), paramJSONObject }, null, quickRedirect, true, 4529, new Class[] { long.class, long.class, String.class, String.class, String.class, int.class, JSONObject.class }, void.class);
      return;
    } 
    try {
      // The ab version is attached before the null-monitor check, so queued events carry it too.
      paramJSONObject = attachAbVersion(paramJSONObject);
      if (getMonitor() == null) {
        EventDispatcher.getInstance().enqueue(new EventDispatcher.ApiEvent("api_all", paramLong1, paramLong2, paramString1, paramString2, paramString3, paramInt, paramJSONObject));
        return;
      } 
      getMonitor().handleApiAll(paramLong1, paramLong2, paramString1, paramString2, paramString3, paramInt, paramJSONObject);
      // The listener runs after the monitor has handled the event, only on the live path.
      if (listener != null)
        listener.onApiEvent(paramLong1, paramLong2, paramString1, paramString2, paramString3, paramInt, paramJSONObject); 
      return;
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  public static void logApiError(long paramLong1, long paramLong2, String paramString1, String paramString2, String paramString3, int paramInt, JSONObject paramJSONObject) {
    if (PatchProxy.isSupport(new Object[] { new Long(paramLong1), new Long(paramLong2), paramString1, paramString2, paramString3, new Integer(paramInt), paramJSONObject }, null, quickRedirect, true, 4530, new Class[] { long.class, long.class, String.class, String.class, String.class, int.class, JSONObject.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { new Long(paramLong1), new Long(paramLong2), paramString1, paramString2, paramString3, new Integer(paramInt), paramJSONObject }, null, quickRedirect, true, 4530, new Class[] { long.class, long.class, String.class, String.class, String.class, int.class, JSONObject.class }, void.class);
      return;
    } 
    try {
      paramJSONObject = attachAbVersion(paramJSONObject);
      if (getMonitor() == null) {
        EventDispatcher.getInstance().enqueue(new EventDispatcher.ApiEvent("api_error", paramLong1, paramLong2, paramString1, paramString2, paramString3, paramInt, paramJSONObject));
        return;
      } 
      getMonitor().handleApiError(paramLong1, paramLong2, paramString1, paramString2, paramString3, paramInt, paramJSONObject);
      if (listener != null)
        listener.onApiError(paramLong1, paramLong2, paramString1, paramString2, paramString3, paramInt, paramJSONObject); 
      return;
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  @Deprecated
  public static void logCounter(String paramString1, String paramString2, float paramFloat) {
    try {
      // The deprecated metric calls never attach the ab version.
      if (getMonitor() == null) {
        EventDispatcher.getInstance().enqueue(new EventDispatcher.MetricEvent(paramString1, paramString2, paramFloat, false, "counter"));
        return;
      } 
      // Sent when the metric switch allows the service or local monitoring is on. The last
      // argument says which, so a local-only counter passes false.
      if (getEventSink() != null && (isServiceEnabled(paramString1) || getMonitor().isLocalMonitorEnabled()))
        getEventSink().sendCounter(paramString1, "service_monitor", paramString2, paramFloat, isServiceEnabled(paramString1)); 
      return;
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  @Deprecated
  public static void logCounterSampled(String paramString1, String paramString2, float paramFloat) {
    try {
      if (getMonitor() == null) {
        EventDispatcher.getInstance().enqueue(new EventDispatcher.MetricEvent(paramString1, paramString2, paramFloat, true, "counter"));
        return;
      } 
      // The sampled counter is sent only when the service is allowed. It is always also recorded
      // locally through logServiceValue under "service_monitor".
      if (getEventSink() != null) {
        if (isServiceEnabled(paramString1))
          getEventSink().sendCounterSampled(paramString1, "service_monitor", paramString2, paramFloat, true); 
        logServiceValue(paramString1, "service_monitor", paramString2, paramFloat);
      } 
      return;
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  @Deprecated
  public static void logTimer(String paramString1, String paramString2, float paramFloat) {
    try {
      if (getMonitor() == null) {
        EventDispatcher.getInstance().enqueue(new EventDispatcher.MetricEvent(paramString1, paramString2, paramFloat, true, "timer"));
        return;
      } 
      // Delegates to logPageLoad with the allow flag computed here, so the page timer is sent only
      // for allowed services.
      if (getEventSink() != null)
        logPageLoad(paramString1, paramString2, paramFloat, isServiceEnabled(paramString1)); 
      return;
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  /**
   * paramBoolean gates only the page timer. The local "page_load" value and the listener's
   * onCounter run regardless.
   */
  public static void logPageLoad(String paramString1, String paramString2, float paramFloat, boolean paramBoolean) {
    if (PatchProxy.isSupport(new Object[] { paramString1, paramString2, new Float(paramFloat), new Byte(paramBoolean ? (byte)1 : (byte)0) }, null, quickRedirect, true, 4534, new Class[] { String.class, String.class, float.class, boolean.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { paramString1, paramString2, new Float(paramFloat), new Byte(paramBoolean ? (byte)1 : (byte)0) }, null, quickRedirect, true, 4534, new Class[] { String.class, String.class, float.class, boolean.class }, void.class);
      return;
    } 
    try {
      if (getMonitor() == null) {
        // The flag is not stored in the queued event.
        EventDispatcher.getInstance().enqueue(new EventDispatcher.MetricEvent(paramString1, paramString2, paramFloat, true, "timer"));
        return;
      } 
      if (getEventSink() != null) {
        if (paramBoolean)
          getEventSink().sendPageTimer(paramString1, paramString2, paramFloat, paramBoolean); 
        logServiceValue(paramString1, "page_load", paramString2, paramFloat);
        if (listener != null)
          listener.onCounter(paramString1, paramString2, paramFloat); 
      } 
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  @Deprecated
  public static void logImageTimer(String paramString1, String paramString2, float paramFloat) {
    try {
      if (getMonitor() == null) {
        EventDispatcher.getInstance().enqueue(new EventDispatcher.MetricEvent(paramString1, paramString2, paramFloat, false, "timer"));
        return;
      } 
      if (getEventSink() != null) {
        if (isServiceEnabled(paramString1))
          getEventSink().sendTimer(paramString1, "service_monitor", paramString2, paramFloat, true); 
        // Only the metric "image_load_time" is filed under "image_monitor". Every other image
        // timer stays under "service_monitor".
        String str = "service_monitor";
        if (TextUtils.equals(paramString2, "image_load_time"))
          str = "image_monitor"; 
        logServiceValue(paramString1, str, paramString2, paramFloat);
        if (listener != null)
          listener.onTimer(paramString1, paramString2, paramFloat); 
      } 
      return;
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  public static void logCommon(String paramString, JSONObject paramJSONObject) {
    if (PatchProxy.isSupport(new Object[] { paramString, paramJSONObject }, null, quickRedirect, true, 4535, new Class[] { String.class, JSONObject.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { paramString, paramJSONObject }, null, quickRedirect, true, 4535, new Class[] { String.class, JSONObject.class }, void.class);
      return;
    } 
    try {
      paramJSONObject = attachAbVersion(paramJSONObject);
      if (getMonitor() == null) {
        EventDispatcher.getInstance().enqueue(new EventDispatcher.CommonEvent(paramString, paramJSONObject));
        return;
      } 
      // With no ab version set, a null payload stays null and nothing is sent. With one set,
      // attachAbVersion substitutes a new object, so a null payload is still sent. Keys are added
      // to the caller's object.
      if (paramJSONObject != null) {
        String str;
        paramJSONObject.put("log_type", paramString);
        paramJSONObject.put("network_type", getNetworkType());
        paramJSONObject.put("timestamp", System.currentTimeMillis());
        if (MonitorManager.getInstance() != null)
          if (!TextUtils.isEmpty(MonitorManager.getInstance().getSessionId()))
            paramJSONObject.put("session_id", MonitorManager.getInstance().getSessionId());  
        if (getEventSink() != null) {
          // "block_monitor" keeps its own channel. Every other type goes under "common_log", and
          // the listener always sees "common_log".
          str = "common_log";
          if (TextUtils.equals(paramString, "block_monitor"))
            str = "block_monitor"; 
          // Sent if the log type is allowed or local monitoring is on. The last argument carries
          // whether it was allowed.
          if (isLogEnabled(paramString) || getMonitor().isLocalMonitorEnabled())
            getEventSink().sendLog(str, str, paramJSONObject.toString(), isLogEnabled(paramString)); 
        } 
        if (listener != null)
          listener.onCommon("common_log", paramJSONObject); 
      } 
      return;
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  public static void logService(String paramString, int paramInt, JSONObject paramJSONObject) {
    if (PatchProxy.isSupport(new Object[] { paramString, new Integer(paramInt), paramJSONObject }, null, quickRedirect, true, 4536, new Class[] { String.class, int.class, JSONObject.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { paramString, new Integer(paramInt), paramJSONObject }, null, quickRedirect, true, 4536, new Class[] { String.class, int.class, JSONObject.class }, void.class);
      return;
    } 
    try {
      paramJSONObject = attachAbVersion(paramJSONObject);
      if (getMonitor() == null) {
        EventDispatcher.getInstance().enqueue(new EventDispatcher.ServiceEvent(paramString, paramInt, null, paramJSONObject));
        return;
      } 
      logServiceInternal(paramString, paramInt, null, paramJSONObject);
      return;
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  /**
   * Status is always 0. Once the monitor exists, null or empty values are dropped. While it is
   * absent they are still queued.
   */
  public static void logServiceValues(String paramString, JSONObject paramJSONObject1, JSONObject paramJSONObject2) {
    if (PatchProxy.isSupport(new Object[] { paramString, paramJSONObject1, paramJSONObject2 }, null, quickRedirect, true, 4537, new Class[] { String.class, JSONObject.class, JSONObject.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { paramString, paramJSONObject1, paramJSONObject2 }, null, quickRedirect, true, 4537, new Class[] { String.class, JSONObject.class, JSONObject.class }, void.class);
      return;
    } 
    try {
      paramJSONObject2 = attachAbVersion(paramJSONObject2);
      if (getMonitor() == null) {
        EventDispatcher.getInstance().enqueue(new EventDispatcher.ServiceEvent(paramString, 0, paramJSONObject1, paramJSONObject2));
        return;
      } 
      if (paramJSONObject1 != null && paramJSONObject1.length() > 0) {
        logServiceInternal(paramString, 0, paramJSONObject1, paramJSONObject2);
        return;
      } 
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  public static void logServiceStatus(String paramString, int paramInt, JSONObject paramJSONObject1, JSONObject paramJSONObject2) {
    if (PatchProxy.isSupport(new Object[] { paramString, new Integer(paramInt), paramJSONObject1, paramJSONObject2 }, null, quickRedirect, true, 4538, new Class[] { String.class, int.class, JSONObject.class, JSONObject.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { paramString, new Integer(paramInt), paramJSONObject1, paramJSONObject2 }, null, quickRedirect, true, 4538, new Class[] { String.class, int.class, JSONObject.class, JSONObject.class }, void.class);
      return;
    } 
    try {
      paramJSONObject2 = attachAbVersion(paramJSONObject2);
      if (getMonitor() == null) {
        EventDispatcher.getInstance().enqueue(new EventDispatcher.ServiceEvent(paramString, paramInt, paramJSONObject1, paramJSONObject2));
        return;
      } 
      logServiceInternal(paramString, paramInt, paramJSONObject1, paramJSONObject2);
      return;
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  /**
   * Equivalent to logPerformanceDetail with an empty detail name. isServiceEnabled is false for an
   * empty name, so upload then depends only on isPerformanceEnabled.
   */
  public static void logPerformance(String paramString, JSONObject paramJSONObject1, JSONObject paramJSONObject2, JSONObject paramJSONObject3) {
    if (PatchProxy.isSupport(new Object[] { paramString, paramJSONObject1, paramJSONObject2, paramJSONObject3 }, null, quickRedirect, true, 4542, new Class[] { String.class, JSONObject.class, JSONObject.class, JSONObject.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { paramString, paramJSONObject1, paramJSONObject2, paramJSONObject3 }, null, quickRedirect, true, 4542, new Class[] { String.class, JSONObject.class, JSONObject.class, JSONObject.class }, void.class);
      return;
    } 
    logPerformanceDetail(paramString, "", paramJSONObject1, paramJSONObject2, paramJSONObject3);
  }
  
  public static void logPerformanceDetail(String paramString1, String paramString2, JSONObject paramJSONObject1, JSONObject paramJSONObject2, JSONObject paramJSONObject3) {
    if (PatchProxy.isSupport(new Object[] { paramString1, paramString2, paramJSONObject1, paramJSONObject2, paramJSONObject3 }, null, quickRedirect, true, 4543, new Class[] { String.class, String.class, JSONObject.class, JSONObject.class, JSONObject.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { paramString1, paramString2, paramJSONObject1, paramJSONObject2, paramJSONObject3 }, null, quickRedirect, true, 4543, new Class[] { String.class, String.class, JSONObject.class, JSONObject.class, JSONObject.class }, void.class);
      return;
    } 
    // Null values are dropped before queuing, unlike the other service calls.
    if (paramJSONObject1 == null)
      return; 
    try {
      boolean bool;
      paramJSONObject3 = attachAbVersion(paramJSONObject3);
      if (getMonitor() == null) {
        EventDispatcher.getInstance().enqueue(new EventDispatcher.PerformanceEvent(paramString1, paramString2, paramJSONObject1, paramJSONObject2, paramJSONObject3));
        return;
      } 
      JSONObject jSONObject = paramJSONObject3;
      if (paramJSONObject3 == null)
        jSONObject = new JSONObject(); 
      jSONObject.put("service", paramString1);
      jSONObject.put("log_type", "performance_monitor");
      jSONObject.put("timestamp", System.currentTimeMillis());
      if (MonitorManager.getInstance() != null)
        if (!TextUtils.isEmpty(MonitorManager.getInstance().getSessionId()))
          jSONObject.put("session_id", MonitorManager.getInstance().getSessionId());  
      // For a non-null caller object, these keys are written into it in place.
      jSONObject.put("extra_values", paramJSONObject1);
      JSONObject extraStatus;
      // For the "start" service, start_mode is added to extra_status, creating it if the caller
      // passed null. A non-null caller object is modified.
      if (TextUtils.equals("start", paramString1)) {
        extraStatus = paramJSONObject2;
        if (paramJSONObject2 == null)
          extraStatus = new JSONObject(); 
        extraStatus.put("start_mode", getMonitor().getAppVersionChangeState());
      } else {
        extraStatus = paramJSONObject2;
      } 
      // org.json removes a key when put is given null, so a null extra_status leaves no
      // "extra_status" key.
      jSONObject.put("extra_status", extraStatus);
      if (getEventSink() != null) {
        // Upload if performance is allowed for the service or the metric switch allows the detail
        // name.
        bool = true;
        if (!isPerformanceEnabled(paramString1) && !isServiceEnabled(paramString2))
          bool = false; 
        getEventSink().sendLog("performance_monitor", paramString1, jSONObject.toString(), bool);
      } 
      if (listener != null)
        listener.onPerformance(paramString1, paramString2, paramJSONObject1, extraStatus, jSONObject); 
      return;
    } catch (Exception exception) {
      return;
    } 
  }
  
  public static void logPageAction(String paramString1, String paramString2, JSONObject paramJSONObject) {
    if (PatchProxy.isSupport(new Object[] { paramString1, paramString2, paramJSONObject }, null, quickRedirect, true, 4544, new Class[] { String.class, String.class, JSONObject.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { paramString1, paramString2, paramJSONObject }, null, quickRedirect, true, 4544, new Class[] { String.class, String.class, JSONObject.class }, void.class);
      return;
    } 
    // A page action is a UI action without extra fields.
    logUiAction(paramString1, paramString2, paramJSONObject, null);
  }
  
  public static void logUiAction(String paramString1, String paramString2, JSONObject paramJSONObject1, JSONObject paramJSONObject2) {
    if (PatchProxy.isSupport(new Object[] { paramString1, paramString2, paramJSONObject1, paramJSONObject2 }, null, quickRedirect, true, 4545, new Class[] { String.class, String.class, JSONObject.class, JSONObject.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { paramString1, paramString2, paramJSONObject1, paramJSONObject2 }, null, quickRedirect, true, 4545, new Class[] { String.class, String.class, JSONObject.class, JSONObject.class }, void.class);
      return;
    } 
    try {
      paramJSONObject2 = attachAbVersion(paramJSONObject2);
      if (getMonitor() == null) {
        EventDispatcher.getInstance().enqueue(new EventDispatcher.UiActionEvent(paramString1, paramString2, paramJSONObject1, paramJSONObject2));
        return;
      } 
      JSONObject jSONObject = paramJSONObject2;
      if (paramJSONObject2 == null)
        jSONObject = new JSONObject(); 
      jSONObject.put("log_type", "ui_action");
      jSONObject.put("timestamp", System.currentTimeMillis());
      if (MonitorManager.getInstance() != null)
        if (!TextUtils.isEmpty(MonitorManager.getInstance().getSessionId()))
          jSONObject.put("session_id", MonitorManager.getInstance().getSessionId());  
      jSONObject.put("action", paramString1);
      jSONObject.put("page", paramString2);
      // A null context removes the "context" key, because org.json's put drops null values.
      jSONObject.put("context", paramJSONObject1);
      if (getEventSink() != null) {
        // UI actions always go to the sender. Unlike the other types, there is no local-monitor
        // gate; only the flag varies.
        boolean bool = isLogEnabled("ui_action");
        getEventSink().sendRawLog("ui_action", jSONObject.toString(), bool);
      } 
      if (listener != null)
        listener.onCommon("ui_action", jSONObject); 
      return;
    } catch (Exception exception) {
      return;
    } 
  }
  
  /**
   * Local-only record: sent only when local monitoring is on, always with false as the last
   * argument. Type and name are joined, e.g. type "page_load" and name "feed" give service
   * "page_load_feed". Nothing is queued; with no monitor, getEventSink is null and the value is
   * dropped.
   */
  public static void logServiceValue(String paramString1, String paramString2, String paramString3, float paramFloat) {
    if (PatchProxy.isSupport(new Object[] { paramString1, paramString2, paramString3, new Float(paramFloat) }, null, quickRedirect, true, 4546, new Class[] { String.class, String.class, String.class, float.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { paramString1, paramString2, paramString3, new Float(paramFloat) }, null, quickRedirect, true, 4546, new Class[] { String.class, String.class, String.class, float.class }, void.class);
      return;
    } 
    try {
      JSONObject jSONObject = new JSONObject();
      jSONObject.put("log_type", "service_monitor");
      jSONObject.put("service", paramString2 + "_" + paramString1);
      jSONObject.put("status", 0);
      jSONObject.put("network_type", getNetworkType());
      JSONObject jSONObject1 = new JSONObject();
      jSONObject1.put(paramString3, paramFloat);
      jSONObject.put("value", jSONObject1);
      jSONObject.put("timestamp", System.currentTimeMillis());
      if (MonitorManager.getInstance() != null)
        if (!TextUtils.isEmpty(MonitorManager.getInstance().getSessionId()))
          jSONObject.put("session_id", MonitorManager.getInstance().getSessionId());  
      if (getEventSink() != null && getMonitor().isLocalMonitorEnabled())
        getEventSink().sendLog("service_monitor", paramString2, jSONObject.toString(), false); 
      return;
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  /**
   * Reached only after the caller saw a non-null monitor. A null value removes the "value" key
   * under org.json's put rules. Sent if isPerformanceEnabled or local monitoring is on, and the
   * flag says which.
   */
  private static void logServiceInternal(String paramString, int paramInt, JSONObject paramJSONObject1, JSONObject paramJSONObject2) {
    if (PatchProxy.isSupport(new Object[] { paramString, new Integer(paramInt), paramJSONObject1, paramJSONObject2 }, null, quickRedirect, true, 4547, new Class[] { String.class, int.class, JSONObject.class, JSONObject.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { paramString, new Integer(paramInt), paramJSONObject1, paramJSONObject2 }, null, quickRedirect, true, 4547, new Class[] { String.class, int.class, JSONObject.class, JSONObject.class }, void.class);
      return;
    } 
    try {
      JSONObject jSONObject = paramJSONObject2;
      if (paramJSONObject2 == null)
        jSONObject = new JSONObject(); 
      jSONObject.put("log_type", "service_monitor");
      jSONObject.put("service", paramString);
      jSONObject.put("status", paramInt);
      jSONObject.put("network_type", getNetworkType());
      jSONObject.put("value", paramJSONObject1);
      jSONObject.put("timestamp", System.currentTimeMillis());
      if (MonitorManager.getInstance() != null)
        if (!TextUtils.isEmpty(MonitorManager.getInstance().getSessionId()))
          jSONObject.put("session_id", MonitorManager.getInstance().getSessionId());  
      if (getEventSink() != null && (isPerformanceEnabled(paramString) || getMonitor().isLocalMonitorEnabled()))
        getEventSink().sendRawLog("service_monitor", jSONObject.toString(), isPerformanceEnabled(paramString)); 
      if (listener != null)
        listener.onCommon("service", jSONObject); 
      return;
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  /**
   * Returns the payload unchanged, possibly null, when no ab version is set. Otherwise a null
   * payload becomes a new object, and an existing non-empty "ab_version" is kept. The caller's
   * object is modified in place. If put fails, the object comes back without the field.
   */
  private static JSONObject attachAbVersion(JSONObject paramJSONObject) {
    if (PatchProxy.isSupport(new Object[] { paramJSONObject }, null, quickRedirect, true, 4548, new Class[] { JSONObject.class }, JSONObject.class))
      return (JSONObject)PatchProxy.accessDispatch(new Object[] { paramJSONObject }, null, quickRedirect, true, 4548, new Class[] { JSONObject.class }, JSONObject.class); 
    if (TextUtils.isEmpty(abVersion))
      return paramJSONObject; 
    JSONObject jSONObject = paramJSONObject;
    if (paramJSONObject == null)
      jSONObject = new JSONObject(); 
    paramJSONObject = jSONObject;
    if (jSONObject != null) {
      paramJSONObject = jSONObject;
      if (TextUtils.isEmpty(jSONObject.optString("ab_version")))
        try {
          jSONObject.put("ab_version", abVersion);
          return jSONObject;
        } catch (Exception exception) {} 
    } 
    return paramJSONObject;
  }
  
  /**
   * Forwarded as onBackgroundChanged. Before the monitor exists the call is dropped, not queued.
   */
  public static void setUploadEnabled(boolean paramBoolean) {
    if (PatchProxy.isSupport(new Object[] { new Byte(paramBoolean ? (byte)1 : (byte)0) }, null, quickRedirect, true, 4549, new Class[] { boolean.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { new Byte(paramBoolean ? (byte)1 : (byte)0) }, null, quickRedirect, true, 4549, new Class[] { boolean.class }, void.class);
      return;
    } 
    if (getMonitor() != null)
      getMonitor().onBackgroundChanged(paramBoolean); 
  }
  
  /**
   * Each switch check returns false for an empty name or before the monitor exists.
   */
  public static boolean isLogEnabled(String paramString) {
    return PatchProxy.isSupport(new Object[] { paramString }, null, quickRedirect, true, 4550, new Class[] { String.class }, boolean.class) ? ((Boolean)PatchProxy.accessDispatch(new Object[] { paramString }, null, quickRedirect, true, 4550, new Class[] { String.class }, boolean.class)).booleanValue() : (!TextUtils.isEmpty(paramString) && getMonitor() != null ? getMonitor().isLogTypeAllowed(paramString) : false);
  }
  
  public static boolean isPerformanceEnabled(String paramString) {
    return PatchProxy.isSupport(new Object[] { paramString }, null, quickRedirect, true, 4551, new Class[] { String.class }, boolean.class) ? ((Boolean)PatchProxy.accessDispatch(new Object[] { paramString }, null, quickRedirect, true, 4551, new Class[] { String.class }, boolean.class)).booleanValue() : (!TextUtils.isEmpty(paramString) && getMonitor() != null ? getMonitor().isServiceAllowed(paramString) : false);
  }
  
  public static boolean isServiceEnabled(String paramString) {
    return PatchProxy.isSupport(new Object[] { paramString }, null, quickRedirect, true, 4552, new Class[] { String.class }, boolean.class) ? ((Boolean)PatchProxy.accessDispatch(new Object[] { paramString }, null, quickRedirect, true, 4552, new Class[] { String.class }, boolean.class)).booleanValue() : (!TextUtils.isEmpty(paramString) && getMonitor() != null ? getMonitor().isMetricTypeAllowed(paramString) : false);
  }
  
  private static MonitorManager getMonitor() {
    return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 4553, new Class[0], MonitorManager.class) ? (MonitorManager)PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 4553, new Class[0], MonitorManager.class) : MonitorManager.getInstance();
  }
  
  private static EventSender getEventSink() {
    return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 4554, new Class[0], EventSender.class) ? (EventSender)PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 4554, new Class[0], EventSender.class) : ((getMonitor() == null) ? null : getMonitor().getEventSender());
  }
  
  /**
   * Returns 0 before the monitor exists, and that 0 is what gets written as network_type.
   */
  private static int getNetworkType() {
    return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 4556, new Class[0], int.class) ? ((Integer)PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 4556, new Class[0], int.class)).intValue() : ((getMonitor() == null) ? 0 : getMonitor().getNetworkType());
  }
  
  /**
   * Callbacks run synchronously on the thread that called the log method. onCounter is fed by
   * logPageLoad, so it also receives page timers.
   */
  public static interface MonitorListener {
    void onApiError(long param1Long1, long param1Long2, String param1String1, String param1String2, String param1String3, int param1Int, JSONObject param1JSONObject);
    
    void onApiEvent(long param1Long1, long param1Long2, String param1String1, String param1String2, String param1String3, int param1Int, JSONObject param1JSONObject);
    
    void onCommon(String param1String, JSONObject param1JSONObject);
    
    void onCounter(String param1String1, String param1String2, float param1Float);
    
    void onPerformance(String param1String1, String param1String2, JSONObject param1JSONObject1, JSONObject param1JSONObject2, JSONObject param1JSONObject3);
    
    void onTimer(String param1String1, String param1String2, float param1Float);
  }
}
