/*
 * Decides from a server config whether to ask for a debug log over a time range, and sends at most
 * one such request per distinct range and type set every ten minutes. submitDebugLog checks the
 * submit flag, the network rules and the range, then builds a key from them. It looks the key up
 * through getSubmitState in a static map shared by all instances, so the limit holds across
 * uploader objects. A request goes out only if the monitor manager and its event sender exist.
 */
package com.bytedance.article.common.debuglog;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.article.common.monitor.model.SubmitState;
import com.bytedance.frameworks.core.log.request.DebugLogRequest;
import com.bytedance.framwork.core.monitor.MonitorManager;
import com.bytedance.framwork.core.monitor.MonitorNetUtil;
import com.bytedance.framwork.core.util.ListUtils;
import com.bytedance.framwork.core.util.UrlFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class DebugLogUploader {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Maps each request key to the time it was last submitted; entries are created on first use
     * and never removed.
     */
    private static final ConcurrentHashMap<String, SubmitState> submitStates = new ConcurrentHashMap<>();
    private Context context;

    public DebugLogUploader(Context context) {
        if (context != null) {
            // Only the application context is kept; with a null argument the field stays null and
            // is passed as such to the network checks.
            this.context = context.getApplicationContext();
        }
    }

    public void submitDebugLog(JSONObject config) {
        // When PatchProxy reports a redirect for this method, the body is skipped and the call
        // goes to accessDispatch in the else branch.
        if (!PatchProxy.isSupport(new Object[]{config}, this, patchRedirect, false, 434, new Class[]{JSONObject.class}, Void.TYPE)) {
            if (config != null && config.length() > 0 && config.optInt("should_submit_debugreal", 0) != 0) {
                // Wi-Fi is required unless wifi_only is present and reads as neither true nor 1; a
                // missing key counts as Wi-Fi only, so without Wi-Fi the method returns.
                if ((!config.has("wifi_only") || config.optBoolean("wifi_only", false) || config.optInt("wifi_only", 0) == 1) && !MonitorNetUtil.isWifiConnected(context)) {
                    return;
                }
                if (MonitorNetUtil.isNetworkAvailable(context)) {
                    long start = config.optLong("fetch_start_time");
                    long end = config.optLong("fetch_end_time");
                    // A missing or non-positive start or end time drops the request, since optLong
                    // gives 0 for an absent key.
                    if (start > 0 && end > 0) {
                        List<String> types = UrlFilter.parseStringList(config, "upload_type");
                        // A type list of exactly one entry, debug_log, is not sent; a null list,
                        // an empty one or any other list goes on.
                        if (types == null || types.size() != 1 || !types.contains("debug_log")) {
                            long current = System.currentTimeMillis();
                            String key = "";
                            if (ListUtils.isEmpty(types)) {
                                // The key starts with start and end joined by a separator, so
                                // distinct ranges give distinct keys.
                                key = key + start + "-" + end;
                            } else {
                                // Example: start 100, end 200 and types [a, b] give the key
                                // 100-200|a,b, so the same range with other types is limited
                                // separately.
                                key = (key + start + "-" + end) + "|" + TextUtils.join(",", types);
                            }
                            // The same request is submitted at most once every ten minutes
                            SubmitState state = getSubmitState(key);
                            // A new state starts at time 0, so the first request for a key passes;
                            // later ones need 600000 ms since the last. The state is null only for
                            // an empty key, which cannot happen here because the key holds the
                            // range.
                            if (state != null && current - state.lastSubmitTime >= 600000) {
                                // The time is recorded before the sender is checked, so a request
                                // dropped for lack of a sender still starts the wait.
                                state.lastSubmitTime = current;
                                if (!(MonitorManager.getInstance() == null || MonitorManager.getInstance().getEventSender() == null)) {
                                    MonitorManager.getInstance().getEventSender().send(new DebugLogRequest(start, end, types));
                                }
                            }
                        }
                    }
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{config}, this, patchRedirect, false, 434, new Class[]{JSONObject.class}, Void.TYPE);
        }
    }

    /**
     * Returns the shared state for a key, creating one with last submit time 0 on first use; an
     * empty key gives null.
     */
    private SubmitState getSubmitState(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, patchRedirect, false, 435, new Class[]{String.class}, SubmitState.class)) {
            return (SubmitState) PatchProxy.accessDispatch(new Object[]{key}, this, patchRedirect, false, 435, new Class[]{String.class}, SubmitState.class);
        } else if (TextUtils.isEmpty(key)) {
            return null;
        } else {
            SubmitState state;
            if (submitStates.containsKey(key)) {
                state = submitStates.get(key);
            } else {
                state = new SubmitState(key, 0);
                submitStates.put(key, state);
            }
            return state;
        }
    }
}
