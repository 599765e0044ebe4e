/*
 * Static entry point for reporting monitoring data: API samples, counters, timers, common logs,
 * service status and values, performance data and UI actions. While MonitorManager.getInstance()
 * returns null, each entry point wraps its arguments in an EventDispatcher event and enqueues it
 * instead of sending. Most entry points first stamp the JSON with abVersion through
 * attachAbVersion. Once a manager exists, payloads gain log_type, timestamp, network type and
 * session id. They then go to the manager's EventSender with an allowed flag from the manager's
 * allow-lists, and are echoed to the optional MonitorListener. Failures inside the method bodies
 * are caught and dropped, so callers simply see a normal return.
 */
package com.bytedance.framwork.core.monitor;

import android.text.TextUtils;

import com.bytedance.frameworks.core.event.EventSender;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class MonitorReporter {
  /**
   * Robust redirect holder shared by the guarded methods here. When PatchProxy.isSupport reports a
   * replacement for the calling method, the boxed arguments go to accessDispatch and the local
   * body does not run.
   */
  public static ChangeQuickRedirect quickRedirect;
  
  /**
   * A/B tag copied into payloads by attachAbVersion; while it is empty, payloads pass through
   * untouched.
   */
  private static String abVersion;
  
  /**
   * Optional observer echoed after the send paths once a manager exists; each call site
   * null-checks it, so leaving it unset only skips the echo.
   */
  private static MonitorListener listener;
  
  // While the monitor is not initialized yet, events are queued in the EventDispatcher.
  public static void logApiEvent(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra) {
    if (PatchProxy.isSupport(new Object[] { new Long(duration), new Long(sendTime), url, ip, traceCode, new Integer(status), extra }, null, quickRedirect, true, 4529, new Class[] { long.class, long.class, String.class, String.class, String.class, int.class, JSONObject.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { new Long(duration), new Long(sendTime), url, ip, traceCode, new Integer(status), extra }, null, quickRedirect, true, 4529, new Class[] { long.class, long.class, String.class, String.class, String.class, int.class, JSONObject.class }, void.class);
      return;
    } 
    try {
      // The ab_version stamp is applied before the queue check, so queued events carry it too.
      extra = attachAbVersion(extra);
      // No manager yet: the call is kept as an api_all ApiEvent in EventDispatcher instead of
      // being dropped.
      if (getMonitor() == null) {
        EventDispatcher.getInstance().enqueue(new EventDispatcher.ApiEvent("api_all", duration, sendTime, url, ip, traceCode, status, extra));
        return;
      } 
      // The manager handles the sample itself, then the listener sees the same already-stamped
      // extra.
      getMonitor().handleApiAll(duration, sendTime, url, ip, traceCode, status, extra);
      if (listener != null)
        listener.onApiEvent(duration, sendTime, url, ip, traceCode, status, extra); 
      return;
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  /**
   * Counterpart of logApiEvent for failed requests: queued as api_error, otherwise routed to
   * handleApiError and listener.onApiError.
   */
  public static void logApiError(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra) {
    if (PatchProxy.isSupport(new Object[] { new Long(duration), new Long(sendTime), url, ip, traceCode, new Integer(status), extra }, null, quickRedirect, true, 4530, new Class[] { long.class, long.class, String.class, String.class, String.class, int.class, JSONObject.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { new Long(duration), new Long(sendTime), url, ip, traceCode, new Integer(status), extra }, null, quickRedirect, true, 4530, new Class[] { long.class, long.class, String.class, String.class, String.class, int.class, JSONObject.class }, void.class);
      return;
    } 
    try {
      extra = attachAbVersion(extra);
      if (getMonitor() == null) {
        EventDispatcher.getInstance().enqueue(new EventDispatcher.ApiEvent("api_error", duration, sendTime, url, ip, traceCode, status, extra));
        return;
      } 
      getMonitor().handleApiError(duration, sendTime, url, ip, traceCode, status, extra);
      if (listener != null)
        listener.onApiError(duration, sendTime, url, ip, traceCode, status, extra); 
      return;
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  /**
   * Sends a counter only when the service passes isServiceEnabled or local monitoring is on; the
   * enabled result also goes to the sink as its last argument. It has no redirect guard and adds
   * no ab_version.
   */
  @Deprecated
  public static void logCounter(String service, String key, float value) {
    try {
      if (getMonitor() == null) {
        // Queued as a counter MetricEvent with the flag false; logCounterSampled queues the same
        // shape with true.
        EventDispatcher.getInstance().enqueue(new EventDispatcher.MetricEvent(service, key, value, false, "counter"));
        return;
      } 
      if (getEventSink() != null && (isServiceEnabled(service) || getMonitor().isLocalMonitorEnabled()))
        getEventSink().sendCounter(service, "service_monitor", key, value, isServiceEnabled(service)); 
      return;
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  /**
   * Sampled counter. The sink send needs isServiceEnabled, but logServiceValue is called whenever
   * a sink exists, recording the value under the service_monitor type.
   */
  @Deprecated
  public static void logCounterSampled(String service, String key, float value) {
    try {
      if (getMonitor() == null) {
        EventDispatcher.getInstance().enqueue(new EventDispatcher.MetricEvent(service, key, value, true, "counter"));
        return;
      } 
      if (getEventSink() != null) {
        if (isServiceEnabled(service))
          getEventSink().sendCounterSampled(service, "service_monitor", key, value, true); 
        logServiceValue(service, "service_monitor", key, value);
      } 
      return;
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  /**
   * Delegates to logPageLoad with allowed taken from isServiceEnabled, so the value is also
   * recorded locally under the page_load type.
   */
  @Deprecated
  public static void logTimer(String service, String key, float value) {
    try {
      if (getMonitor() == null) {
        // Queued as a timer MetricEvent with the flag true, the same shape that logPageLoad
        // queues.
        EventDispatcher.getInstance().enqueue(new EventDispatcher.MetricEvent(service, key, value, true, "timer"));
        return;
      } 
      if (getEventSink() != null)
        logPageLoad(service, key, value, isServiceEnabled(service)); 
      return;
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  /**
   * allowed gates only the page timer. The local "page_load" value and the listener's
   * onCounter run regardless.
   */
  public static void logPageLoad(String service, String key, float value, boolean allowed) {
    if (PatchProxy.isSupport(new Object[] { service, key, new Float(value), new Byte(allowed ? (byte)1 : (byte)0) }, null, quickRedirect, true, 4534, new Class[] { String.class, String.class, float.class, boolean.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { service, key, new Float(value), new Byte(allowed ? (byte)1 : (byte)0) }, null, quickRedirect, true, 4534, new Class[] { String.class, String.class, float.class, boolean.class }, void.class);
      return;
    } 
    try {
      if (getMonitor() == null) {
        // The allowed argument is not kept in the queued event; only service, key and value are
        // stored.
        EventDispatcher.getInstance().enqueue(new EventDispatcher.MetricEvent(service, key, value, true, "timer"));
        return;
      } 
      if (getEventSink() != null) {
        if (allowed)
          getEventSink().sendPageTimer(service, key, value, allowed); 
        // The local record and the onCounter echo happen only when a sink exists, even though they
        // ignore allowed.
        logServiceValue(service, "page_load", key, value);
        if (listener != null)
          listener.onCounter(service, key, value); 
      } 
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  /**
   * The sink timer needs isServiceEnabled. The local record is typed image_monitor when key is
   * image_load_time and service_monitor otherwise, and the listener gets onTimer.
   */
  @Deprecated
  public static void logImageTimer(String service, String key, float value) {
    try {
      if (getMonitor() == null) {
        // Queued with the flag false, unlike logTimer and logPageLoad, which queue true.
        EventDispatcher.getInstance().enqueue(new EventDispatcher.MetricEvent(service, key, value, false, "timer"));
        return;
      } 
      if (getEventSink() != null) {
        if (isServiceEnabled(service))
          getEventSink().sendTimer(service, "service_monitor", key, value, true); 
        String type = "service_monitor";
        if (TextUtils.equals(key, "image_load_time"))
          type = "image_monitor"; 
        logServiceValue(service, type, key, value);
        if (listener != null)
          listener.onTimer(service, key, value); 
      } 
      return;
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  /**
   * Free-form log whose type is written into the data itself. The caller's JSONObject is stamped
   * in place with log_type, network_type, timestamp and possibly session_id.
   */
  public static void logCommon(String logType, JSONObject data) {
    if (PatchProxy.isSupport(new Object[] { logType, data }, null, quickRedirect, true, 4535, new Class[] { String.class, JSONObject.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { logType, data }, null, quickRedirect, true, 4535, new Class[] { String.class, JSONObject.class }, void.class);
      return;
    } 
    try {
      data = attachAbVersion(data);
      if (getMonitor() == null) {
        EventDispatcher.getInstance().enqueue(new EventDispatcher.CommonEvent(logType, data));
        return;
      } 
      // Data is null here only when abVersion is empty, because attachAbVersion otherwise
      // substitutes a new object; in that case nothing is sent or echoed.
      if (data != null) {
        String channel;
        data.put("log_type", logType);
        data.put("network_type", getNetworkType());
        data.put("timestamp", System.currentTimeMillis());
        // session_id is added only when the manager reports a non-empty one; the same guard recurs
        // in every payload builder below.
        if (MonitorManager.getInstance() != null)
          if (!TextUtils.isEmpty(MonitorManager.getInstance().getSessionId()))
            data.put("session_id", MonitorManager.getInstance().getSessionId());  
        if (getEventSink() != null) {
          // block_monitor logs get their own channel; every other log type shares common_log. The
          // chosen name is passed as both of the first two sendLog arguments.
          channel = "common_log";
          if (TextUtils.equals(logType, "block_monitor"))
            channel = "block_monitor"; 
          // Sent when the log type is allowed or local monitoring is on; the sink is told
          // separately whether the type itself was allowed.
          if (isLogEnabled(logType) || getMonitor().isLocalMonitorEnabled())
            getEventSink().sendLog(channel, channel, data.toString(), isLogEnabled(logType)); 
        } 
        // The listener always receives the tag common_log, whatever logType was, and is called
        // even when no sink exists.
        if (listener != null)
          listener.onCommon("common_log", data); 
      } 
      return;
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  /**
   * Status-only service event: value is null both in the queued ServiceEvent and on the direct
   * path.
   */
  public static void logService(String service, int status, JSONObject extra) {
    if (PatchProxy.isSupport(new Object[] { service, new Integer(status), extra }, null, quickRedirect, true, 4536, new Class[] { String.class, int.class, JSONObject.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { service, new Integer(status), extra }, null, quickRedirect, true, 4536, new Class[] { String.class, int.class, JSONObject.class }, void.class);
      return;
    } 
    try {
      extra = attachAbVersion(extra);
      if (getMonitor() == null) {
        EventDispatcher.getInstance().enqueue(new EventDispatcher.ServiceEvent(service, status, null, extra));
        return;
      } 
      logServiceInternal(service, status, null, extra);
      return;
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  /**
   * Values-only service event, always sent with status 0.
   */
  public static void logServiceValues(String service, JSONObject value, JSONObject extra) {
    if (PatchProxy.isSupport(new Object[] { service, value, extra }, null, quickRedirect, true, 4537, new Class[] { String.class, JSONObject.class, JSONObject.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { service, value, extra }, null, quickRedirect, true, 4537, new Class[] { String.class, JSONObject.class, JSONObject.class }, void.class);
      return;
    } 
    try {
      extra = attachAbVersion(extra);
      if (getMonitor() == null) {
        EventDispatcher.getInstance().enqueue(new EventDispatcher.ServiceEvent(service, 0, value, extra));
        return;
      } 
      // With a manager present, a null or empty value map is dropped silently; while events are
      // queued, it is stored regardless.
      if (value != null && value.length() > 0) {
        logServiceInternal(service, 0, value, extra);
        return;
      } 
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  /**
   * General form carrying both status and values; logService and logServiceValues are its two
   * special cases.
   */
  public static void logServiceStatus(String service, int status, JSONObject value, JSONObject extra) {
    if (PatchProxy.isSupport(new Object[] { service, new Integer(status), value, extra }, null, quickRedirect, true, 4538, new Class[] { String.class, int.class, JSONObject.class, JSONObject.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { service, new Integer(status), value, extra }, null, quickRedirect, true, 4538, new Class[] { String.class, int.class, JSONObject.class, JSONObject.class }, void.class);
      return;
    } 
    try {
      extra = attachAbVersion(extra);
      if (getMonitor() == null) {
        EventDispatcher.getInstance().enqueue(new EventDispatcher.ServiceEvent(service, status, value, extra));
        return;
      } 
      logServiceInternal(service, status, value, extra);
      return;
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  /**
   * Shortcut with an empty detail. Because isServiceEnabled("") is false, only
   * isPerformanceEnabled(service) can make the send allowed.
   */
  public static void logPerformance(String service, JSONObject values, JSONObject status, JSONObject extra) {
    if (PatchProxy.isSupport(new Object[] { service, values, status, extra }, null, quickRedirect, true, 4542, new Class[] { String.class, JSONObject.class, JSONObject.class, JSONObject.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { service, values, status, extra }, null, quickRedirect, true, 4542, new Class[] { String.class, JSONObject.class, JSONObject.class, JSONObject.class }, void.class);
      return;
    } 
    logPerformanceDetail(service, "", values, status, extra);
  }
  
  public static void logPerformanceDetail(String service, String detail, JSONObject values, JSONObject status, JSONObject extra) {
    if (PatchProxy.isSupport(new Object[] { service, detail, values, status, extra }, null, quickRedirect, true, 4543, new Class[] { String.class, String.class, JSONObject.class, JSONObject.class, JSONObject.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { service, detail, values, status, extra }, null, quickRedirect, true, 4543, new Class[] { String.class, String.class, JSONObject.class, JSONObject.class, JSONObject.class }, void.class);
      return;
    } 
    // Null values return before the queue check, so such calls are discarded even before a manager
    // exists.
    if (values == null)
      return; 
    try {
      boolean allowed;
      extra = attachAbVersion(extra);
      if (getMonitor() == null) {
        EventDispatcher.getInstance().enqueue(new EventDispatcher.PerformanceEvent(service, detail, values, status, extra));
        return;
      } 
      // The caller's extra object becomes the payload and is modified in place; a new object is
      // used only when extra is still null after stamping.
      JSONObject payload = extra;
      if (extra == null)
        payload = new JSONObject(); 
      payload.put("service", service);
      payload.put("log_type", "performance_monitor");
      payload.put("timestamp", System.currentTimeMillis());
      if (MonitorManager.getInstance() != null)
        if (!TextUtils.isEmpty(MonitorManager.getInstance().getSessionId()))
          payload.put("session_id", MonitorManager.getInstance().getSessionId());  
      payload.put("extra_values", values);
      JSONObject extraStatus;
      // For the service named start, status gains start_mode from getAppVersionChangeState, and a
      // status object is created when none was given. A supplied status object is modified in
      // place.
      if (TextUtils.equals("start", service)) {
        extraStatus = status;
        if (status == null)
          extraStatus = new JSONObject(); 
        extraStatus.put("start_mode", getMonitor().getAppVersionChangeState());
      } else {
        extraStatus = status;
      } 
      payload.put("extra_status", extraStatus);
      if (getEventSink() != null) {
        // Example: service scroll not performance-allowed and detail feed not metric-allowed gives
        // allowed=false, yet the log is still handed to the sink with that flag.
        allowed = true;
        if (!isPerformanceEnabled(service) && !isServiceEnabled(detail))
          allowed = false; 
        getEventSink().sendLog("performance_monitor", service, payload.toString(), allowed);
      } 
      // The listener receives extraStatus, which carries start_mode for the start service, rather
      // than the raw status argument.
      if (listener != null)
        listener.onPerformance(service, detail, values, extraStatus, payload); 
      return;
    } catch (Exception exception) {
      return;
    } 
  }
  
  /**
   * Shorthand that forwards to logUiAction with no extra.
   */
  public static void logPageAction(String action, String page, JSONObject context) {
    if (PatchProxy.isSupport(new Object[] { action, page, context }, null, quickRedirect, true, 4544, new Class[] { String.class, String.class, JSONObject.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { action, page, context }, null, quickRedirect, true, 4544, new Class[] { String.class, String.class, JSONObject.class }, void.class);
      return;
    } 
    logUiAction(action, page, context, null);
  }
  
  /**
   * The caller's extra, or a new object, gains log_type ui_action, timestamp, session_id, action,
   * page, and the context object nested under context.
   */
  public static void logUiAction(String action, String page, JSONObject context, JSONObject extra) {
    if (PatchProxy.isSupport(new Object[] { action, page, context, extra }, null, quickRedirect, true, 4545, new Class[] { String.class, String.class, JSONObject.class, JSONObject.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { action, page, context, extra }, null, quickRedirect, true, 4545, new Class[] { String.class, String.class, JSONObject.class, JSONObject.class }, void.class);
      return;
    } 
    try {
      extra = attachAbVersion(extra);
      if (getMonitor() == null) {
        EventDispatcher.getInstance().enqueue(new EventDispatcher.UiActionEvent(action, page, context, extra));
        return;
      } 
      JSONObject payload = extra;
      if (extra == null)
        payload = new JSONObject(); 
      payload.put("log_type", "ui_action");
      payload.put("timestamp", System.currentTimeMillis());
      if (MonitorManager.getInstance() != null)
        if (!TextUtils.isEmpty(MonitorManager.getInstance().getSessionId()))
          payload.put("session_id", MonitorManager.getInstance().getSessionId());  
      payload.put("action", action);
      payload.put("page", page);
      payload.put("context", context);
      if (getEventSink() != null) {
        // Unlike logCommon, the payload is always handed to the sink. The ui_action allow-list
        // only sets the flag, and there is no local-monitor condition.
        boolean allowed = isLogEnabled("ui_action");
        getEventSink().sendRawLog("ui_action", payload.toString(), allowed);
      } 
      // The listener tag here is ui_action, not common_log.
      if (listener != null)
        listener.onCommon("ui_action", payload); 
      return;
    } catch (Exception exception) {
      return;
    } 
  }
  
  /**
   * Builds a one-value service_monitor record and adds no ab_version.
   */
  public static void logServiceValue(String name, String type, String key, float value) {
    if (PatchProxy.isSupport(new Object[] { name, type, key, new Float(value) }, null, quickRedirect, true, 4546, new Class[] { String.class, String.class, String.class, float.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { name, type, key, new Float(value) }, null, quickRedirect, true, 4546, new Class[] { String.class, String.class, String.class, float.class }, void.class);
      return;
    } 
    try {
      JSONObject payload = new JSONObject();
      payload.put("log_type", "service_monitor");
      // Example: name feed, type page_load, key fps and value 58 give service page_load_feed and
      // value {"fps":58.0}.
      payload.put("service", type + "_" + name);
      payload.put("status", 0);
      payload.put("network_type", getNetworkType());
      JSONObject values = new JSONObject();
      values.put(key, value);
      payload.put("value", values);
      payload.put("timestamp", System.currentTimeMillis());
      if (MonitorManager.getInstance() != null)
        if (!TextUtils.isEmpty(MonitorManager.getInstance().getSessionId()))
          payload.put("session_id", MonitorManager.getInstance().getSessionId());  
      // Gated only by local monitoring; no allow-list is consulted, and the flag passed is always
      // false.
      if (getEventSink() != null && getMonitor().isLocalMonitorEnabled())
        getEventSink().sendLog("service_monitor", type, payload.toString(), false); 
      return;
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  /**
   * Shared sender for the three logService entry points once a manager exists. The caller's extra
   * is reused as the payload and mutated.
   */
  private static void logServiceInternal(String service, int status, JSONObject value, JSONObject extra) {
    if (PatchProxy.isSupport(new Object[] { service, new Integer(status), value, extra }, null, quickRedirect, true, 4547, new Class[] { String.class, int.class, JSONObject.class, JSONObject.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { service, new Integer(status), value, extra }, null, quickRedirect, true, 4547, new Class[] { String.class, int.class, JSONObject.class, JSONObject.class }, void.class);
      return;
    } 
    try {
      JSONObject payload = extra;
      if (extra == null)
        payload = new JSONObject(); 
      payload.put("log_type", "service_monitor");
      payload.put("service", service);
      payload.put("status", status);
      payload.put("network_type", getNetworkType());
      payload.put("value", value);
      payload.put("timestamp", System.currentTimeMillis());
      if (MonitorManager.getInstance() != null)
        if (!TextUtils.isEmpty(MonitorManager.getInstance().getSessionId()))
          payload.put("session_id", MonitorManager.getInstance().getSessionId());  
      // Sent when the service passes isPerformanceEnabled (the manager's isServiceAllowed) or
      // local monitoring is on. The performance result is passed as the flag.
      if (getEventSink() != null && (isPerformanceEnabled(service) || getMonitor().isLocalMonitorEnabled()))
        getEventSink().sendRawLog("service_monitor", payload.toString(), isPerformanceEnabled(service)); 
      // The listener tag is service, and the echo happens even when no sink exists or the send was
      // skipped.
      if (listener != null)
        listener.onCommon("service", payload); 
      return;
    } catch (Throwable throwable) {
      return;
    } 
  }
  
  /**
   * Adds ab_version when abVersion is set. A null payload becomes a new object, and an existing
   * non-empty ab_version is kept. Example: with abVersion v2, {"ab_version":"x"} comes back
   * unchanged and null becomes {"ab_version":"v2"}.
   */
  private static JSONObject attachAbVersion(JSONObject payload) {
    if (PatchProxy.isSupport(new Object[] { payload }, null, quickRedirect, true, 4548, new Class[] { JSONObject.class }, JSONObject.class))
      return (JSONObject)PatchProxy.accessDispatch(new Object[] { payload }, null, quickRedirect, true, 4548, new Class[] { JSONObject.class }, JSONObject.class); 
    // Empty abVersion returns the argument as it is, including null.
    if (TextUtils.isEmpty(abVersion))
      return payload; 
    JSONObject result = payload;
    if (payload == null)
      result = new JSONObject(); 
    payload = result;
    if (result != null) {
      payload = result;
      // If put throws, the same object is returned without the tag.
      if (TextUtils.isEmpty(result.optString("ab_version")))
        try {
          result.put("ab_version", abVersion);
          return result;
        } catch (Exception exception) {} 
    } 
    return payload;
  }
  
  /**
   * Passes the flag straight to onBackgroundChanged; before a manager exists it does nothing and
   * queues nothing.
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
   * True only for a non-empty type that the manager's isLogTypeAllowed accepts; false while no
   * manager exists.
   */
  public static boolean isLogEnabled(String logType) {
    return PatchProxy.isSupport(new Object[] { logType }, null, quickRedirect, true, 4550, new Class[] { String.class }, boolean.class) ? ((Boolean)PatchProxy.accessDispatch(new Object[] { logType }, null, quickRedirect, true, 4550, new Class[] { String.class }, boolean.class)).booleanValue() : (!TextUtils.isEmpty(logType) && getMonitor() != null ? getMonitor().isLogTypeAllowed(logType) : false);
  }
  
  /**
   * Backed by the manager's isServiceAllowed, with the same empty-string and no-manager rules as
   * isLogEnabled.
   */
  public static boolean isPerformanceEnabled(String service) {
    return PatchProxy.isSupport(new Object[] { service }, null, quickRedirect, true, 4551, new Class[] { String.class }, boolean.class) ? ((Boolean)PatchProxy.accessDispatch(new Object[] { service }, null, quickRedirect, true, 4551, new Class[] { String.class }, boolean.class)).booleanValue() : (!TextUtils.isEmpty(service) && getMonitor() != null ? getMonitor().isServiceAllowed(service) : false);
  }
  
  /**
   * Backed by isMetricTypeAllowed rather than isServiceAllowed, with the same empty-string and
   * no-manager rules.
   */
  public static boolean isServiceEnabled(String service) {
    return PatchProxy.isSupport(new Object[] { service }, null, quickRedirect, true, 4552, new Class[] { String.class }, boolean.class) ? ((Boolean)PatchProxy.accessDispatch(new Object[] { service }, null, quickRedirect, true, 4552, new Class[] { String.class }, boolean.class)).booleanValue() : (!TextUtils.isEmpty(service) && getMonitor() != null ? getMonitor().isMetricTypeAllowed(service) : false);
  }
  
  /**
   * The entry points test this for null to choose between queueing and sending.
   */
  private static MonitorManager getMonitor() {
    return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 4553, new Class[0], MonitorManager.class) ? (MonitorManager)PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 4553, new Class[0], MonitorManager.class) : MonitorManager.getInstance();
  }
  
  /**
   * Null while no manager exists; callers check it before each send.
   */
  private static EventSender getEventSink() {
    return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 4554, new Class[0], EventSender.class) ? (EventSender)PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 4554, new Class[0], EventSender.class) : ((getMonitor() == null) ? null : getMonitor().getEventSender());
  }
  
  /**
   * Reports 0 when no manager exists.
   */
  private static int getNetworkType() {
    return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 4556, new Class[0], int.class) ? ((Integer)PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 4556, new Class[0], int.class)).intValue() : ((getMonitor() == null) ? 0 : getMonitor().getNetworkType());
  }
  
  /**
   * Callbacks run synchronously on the reporting thread, only once a manager exists.
   */
  public static interface MonitorListener {
    void onApiError(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra);
    
    void onApiEvent(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra);
    
    void onCommon(String logType, JSONObject data);
    
    void onCounter(String service, String key, float value);
    
    void onPerformance(String service, String detail, JSONObject values, JSONObject status, JSONObject payload);
    
    void onTimer(String service, String key, float value);
  }
}
