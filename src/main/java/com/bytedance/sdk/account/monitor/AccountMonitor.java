/*
 * Reports account-flow events. Each entry point ends in logEvent, which wraps platform, scene, a
 * success or fail result and optional raw data into one JSONObject, passes it to
 * EventReporter.report, then writes a pretty-printed copy to the Android log. logEventWithInfo
 * takes success and error code from an ApiResponse, and logEventWithReference also pulls extra
 * data from a weakly held ApiCallback. Each method first asks PatchProxy whether quickRedirect
 * supplies a replacement; if so, the call is dispatched there and the body is skipped.
 */
package com.bytedance.sdk.account.monitor;

import android.util.Log;

import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.call.ApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.event.EventReporter;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountMonitor {
    public static ChangeQuickRedirect quickRedirect;

    public static void logEvent(String event, String platform, String scene,
                                boolean success, int errorCode, JSONObject data) {

        // The boolean is boxed as a Byte of 1 or 0 for the argument array, matched by Boolean.TYPE
        // in the signature array.
        if (PatchProxy.isSupport(new Object[]{event, platform, scene, new Byte(success ? (byte) 1 : (byte) 0), new Integer(errorCode), data}, null, quickRedirect, true, 6940, new Class[]{String.class, String.class, String.class, Boolean.TYPE, Integer.TYPE, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event, platform, scene, new Byte(success ? (byte) 1 : (byte) 0), new Integer(errorCode), data}, null, quickRedirect, true, 6940, new Class[]{String.class, String.class, String.class, Boolean.TYPE, Integer.TYPE, JSONObject.class}, Void.TYPE);
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("platform", platform);
            params.put("scene", scene);
            // The error code is recorded only for failures: (true, 401) yields result "success"
            // with no "error" key, while (false, 401) adds "error": 401.
            if (success) {
                params.put("result", "success");
            } else {
                params.put("result", "fail");
                params.put("error", errorCode);
            }
            // Android's JSONObject.put removes the key when the value is null, so "raw" is absent
            // when data is null.
            params.put("raw", data);

            EventReporter.report(event, params);
            Log.e("account_monitor", event + " : \n" + params.toString(2));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void logEventWithReference(String event, String platform, String scene, ApiResponse result, WeakReference<? extends ApiCallback> ref) {
        if (PatchProxy.isSupport(new Object[]{event, platform, scene, result, ref}, null, quickRedirect, true, 6941, new Class[]{String.class, String.class, String.class, ApiResponse.class, WeakReference.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event, platform, scene, result, ref}, null, quickRedirect, true, 6941, new Class[]{String.class, String.class, String.class, ApiResponse.class, WeakReference.class}, Void.TYPE);
        } else {
            // If the callback has been garbage-collected, the event is logged with null extra
            // data.
            ApiCallback baseApi = ref.get();
            logEventWithInfo(event, platform, scene, result, baseApi != null ? baseApi.getMonitorData(event) : null);
        }
    }

    public static void logEventWithInfo(String event, String platform, String scene, ApiResponse info, JSONObject extra) {
        if (PatchProxy.isSupport(new Object[]{event, platform, scene, info, extra}, null, quickRedirect, true, 6942, new Class[]{String.class, String.class, String.class, ApiResponse.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event, platform, scene, info, extra}, null, quickRedirect, true, 6942, new Class[]{String.class, String.class, String.class, ApiResponse.class, JSONObject.class}, Void.TYPE);
            return;
        }
        // A missing response is logged as a failure with error code -1, so a null info is never
        // reported as success.
        if (info != null) {
            logEvent(event, platform, scene, info.success, info.error, extra);
        } else {
            logEvent(event, platform, scene, false, -1, extra);
        }
    }
}
