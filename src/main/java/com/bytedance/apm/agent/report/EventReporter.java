/*
 * Provides static entry points that forward page actions and performance records to
 * MonitorReporter. Each method first asks PatchProxy, with ids 65, 66 and 67, whether a patch
 * replaces it, and returns after dispatching if one does. logPageAction and logPerformance pass
 * their arguments through unchanged. reportDuration wraps its two timestamps in a new JSON object
 * and logs it as a performance record under the event name "start".
 */
package com.bytedance.apm.agent.report;

import com.bytedance.framwork.core.monitor.MonitorReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class EventReporter {
    public static ChangeQuickRedirect redirect;


    public static void logPageAction(String action, String page, JSONObject data) {
        if (PatchProxy.isSupport(new Object[]{action, page, data}, null, redirect, true, 65,
                new Class[]{String.class, String.class, JSONObject.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{action, page, data}, null, redirect, true, 65,
                    new Class[]{String.class, String.class, JSONObject.class}, void.class);
            return;
        }
        MonitorReporter.logPageAction(action, page, data);
    }


    public static void logPerformance(String event, JSONObject category, JSONObject metric, JSONObject extra) {
        if (PatchProxy.isSupport(new Object[]{event, category, metric, extra}, null, redirect, true, 66,
                new Class[]{String.class, JSONObject.class, JSONObject.class, JSONObject.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{event, category, metric, extra}, null, redirect, true, 66,
                    new Class[]{String.class, JSONObject.class, JSONObject.class, JSONObject.class}, void.class);
            return;
        }
        MonitorReporter.logPerformance(event, category, metric, extra);
    }


    public static void reportDuration(JSONObject extra, long begin, long end) {
        // The long timestamps are boxed so they fit the Object argument array used for the patch
        // check.
        if (PatchProxy.isSupport(new Object[]{extra, new Long(begin), new Long(end)}, null, redirect, true, 67,
                new Class[]{JSONObject.class, long.class, long.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{extra, new Long(begin), new Long(end)}, null, redirect, true, 67,
                    new Class[]{JSONObject.class, long.class, long.class}, void.class);
            return;
        }
        try {
            // For begin 1000 and end 1500, this builds {"begin_time":1000,"end_time":1500}.
            JSONObject metric = new JSONObject();
            metric.put("begin_time", begin);
            metric.put("end_time", end);
            // The timestamp object goes in the fourth argument and the caller's extra in the
            // second, with null in the third.
            MonitorReporter.logPerformance("start", extra, null, metric);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
