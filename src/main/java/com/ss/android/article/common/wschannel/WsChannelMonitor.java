/*
 * Sends websocket connection reports as "ss_lcs_v2" JSON events through MonitorProxy, keeping
 * limits in multi-process shared preferences so that failures and user-connected counts are not
 * reported too often. WsChannelHandler calls reportConnectionState and reportUserConnected. Both
 * end in addToMonitor, which either sends at once or, while monitorReady is false, holds the event
 * in a static queue. The single instance registers itself with MessageBus when created. A posted
 * CounterHolder with a positive count then reaches onMonitorInited, which marks the monitor ready
 * and drains the queue in insertion order.
 */
package com.ss.android.article.common.wschannel;

import android.text.format.DateUtils;

import com.bytedance.article.common.monitor.CounterHolder;
import com.bytedance.article.common.monitor.MonitorProxy;
import com.bytedance.common.newmedia.wschannel.ConnectionState;
import com.bytedance.common.newmedia.wschannel.event.ConnectionEvent;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.AppInfoProvider;
import com.ss.android.common.util.MultiProcessSharedProvider;
import com.ss.android.messagebus.MessageBus;
import com.ss.android.messagebus.Subscriber;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

public class WsChannelMonitor {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static volatile WsChannelMonitor instance;

    /**
     * Events held while monitorReady is false; LinkedBlockingQueue keeps insertion order for the
     * drain in onMonitorInited.
     */
    private static final Queue<JSONObject> pendingQueue = new LinkedBlockingQueue<>();
    /**
     * Chooses in addToMonitor between sending now and queueing; it starts true.
     */
    private static boolean monitorReady = true;

    public static WsChannelMonitor getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 13228, new Class[0], WsChannelMonitor.class)) {
            return (WsChannelMonitor) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 13228, new Class[0], WsChannelMonitor.class);
        }
        if (instance == null) {
            synchronized (WsChannelMonitor.class) {
                if (instance == null) {
                    instance = new WsChannelMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Registering here means onMonitorInited can only receive CounterHolder posts once getInstance
     * has been called at least once.
     */
    private WsChannelMonitor() {
        MessageBus.register(this);
    }

    /**
     * Every CONNECTED event is reported. A CONNECT_FAILED event is reported only if the JSON has
     * an "error" key and it passes the gap and daily-count limits. Other states and any null
     * argument are ignored, and any throw is swallowed.
     */
    public void reportConnectionState(AppInfoProvider appInfo, ConnectionEvent connectionState, JSONObject connectJson) {
        if (PatchProxy.isSupport(new Object[]{appInfo, connectionState, connectJson}, this, changeQuickRedirect, false, 13229, new Class[]{AppInfoProvider.class, ConnectionEvent.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{appInfo, connectionState, connectJson}, this, changeQuickRedirect, false, 13229, new Class[]{AppInfoProvider.class, ConnectionEvent.class, JSONObject.class}, Void.TYPE);
            return;
        }
        if (appInfo == null || connectionState == null || connectJson == null) {
            return;
        }
        try {
            if (connectionState.state == ConnectionState.CONNECTED) {
                if (Logger.debug()) {
                    Logger.d("WsChannelMonitor", "connectJson = " + connectJson);
                }
                addToMonitor(connectJson);
            } else if (connectionState.state == ConnectionState.CONNECT_FAILED
                    && connectJson.has("error")) {
                // With no stored time, the -1 default is not today, so the count starts at 0.
                long lastTime = MultiProcessSharedProvider.getPrefs(appInfo.getContext()).getLong("ws_connect", -1L);
                int todayCount = MultiProcessSharedProvider.getPrefs(appInfo.getContext()).getInt("ws_connect_count", -1);
                // A stored time from an earlier day resets the daily count.
                boolean isCurrentDay = DateUtils.isToday(lastTime);
                if (!isCurrentDay) {
                    todayCount = 0;
                }
                long currentTime = System.currentTimeMillis();
                //10分钟少报一次
                if ((currentTime - lastTime) > 600000L) {
                    todayCount++;
                    // The time and count are stored only when a report is sent. Once a stored
                    // count of 49 is raised to 50, nothing more is saved, so every later failure
                    // that day also computes 50 and is skipped.
                    if (todayCount < 50) {
                        if (Logger.debug()) {
                            Logger.d("WsChannelMonitor", "connectJson = " + connectJson);
                        }
                        addToMonitor(connectJson);
                        MultiProcessSharedProvider.Editor edit;
                        edit = MultiProcessSharedProvider.edit(appInfo.getContext());
                        edit.putLong("ws_connect", currentTime);
                        edit.putInt("ws_connect_count", todayCount);
                        edit.apply();
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Reports at most once per calendar day: the stored timestamp is checked with
     * DateUtils.isToday, and the new time is written only after the event is handed to
     * addToMonitor. The passed JSONObject is changed in place with the count flag, version codes
     * and package name.
     */
    public void reportUserConnected(AppInfoProvider appInfo, JSONObject connectJson) {
        if (PatchProxy.isSupport(new Object[]{appInfo, connectJson}, this, changeQuickRedirect, false, 13233, new Class[]{AppInfoProvider.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{appInfo, connectJson}, this, changeQuickRedirect, false, 13233, new Class[]{AppInfoProvider.class, JSONObject.class}, Void.TYPE);
            return;
        }
        try {
            if (appInfo != null && connectJson != null) {
                long lastTime = MultiProcessSharedProvider.getPrefs(appInfo.getContext()).getLong("ws_user_connected_count", -1L);
                boolean isCurrentDay = DateUtils.isToday(lastTime);
                if (isCurrentDay) {
                    //今天已经统计
                    return;
                }
                connectJson.put("user_connected_count", 1);
                connectJson.put("version_code", appInfo.getVersionCode());
                connectJson.put("update_version_code", appInfo.getBuildNumber());
                connectJson.put("package", appInfo.getContext().getPackageName());
                if (Logger.debug()) {
                    Logger.d("WsChannelMonitor", "json = " + connectJson);
                }
                addToMonitor(connectJson);
                long currentTime = System.currentTimeMillis();
                MultiProcessSharedProvider.Editor edit;
                edit = MultiProcessSharedProvider.edit(appInfo.getContext());
                edit.putLong("ws_user_connected_count", currentTime);
                edit.apply();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Sends to MonitorProxy when monitorReady is set; otherwise it queues the object for
     * onMonitorInited.
     */
    private void addToMonitor(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 13234, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 13234, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        if (monitorReady) {
            if (Logger.debug()) {
                Logger.d("WsChannelMonitor", "addToMonitor monitorLogSend");
            }
            MonitorProxy.reportJsonEvent("ss_lcs_v2", json);
        } else {
            if (Logger.debug()) {
                Logger.d("WsChannelMonitor", "addToMonitor enqueue");
            }
            pendingQueue.offer(json);
        }
    }

    /**
     * Called through MessageBus with a posted CounterHolder. A null holder or a count of zero or
     * less changes nothing. A throw during the drain is swallowed, losing the polled event and
     * leaving the rest of the queue in place.
     */
    @Subscriber
    public void onMonitorInited(CounterHolder counterHolder) {
        if (PatchProxy.isSupport(new Object[]{counterHolder}, this, changeQuickRedirect, false, 13235, new Class[]{CounterHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{counterHolder}, this, changeQuickRedirect, false, 13235, new Class[]{CounterHolder.class}, Void.TYPE);
            return;
        }
        try {
            if (Logger.debug()) {
                Logger.d("WsChannelMonitor", "onMonitorInited");
            }
            if (counterHolder != null && counterHolder.count > 0) {
                monitorReady = true;
                // monitorReady is set before draining, so events added during the drain go
                // straight to MonitorProxy instead of the queue.
                while (!pendingQueue.isEmpty()) {
                    JSONObject json = pendingQueue.poll();
                    if (Logger.debug()) {
                        Logger.d("WsChannelMonitor", "json = " + json);
                    }
                    MonitorProxy.reportJsonEvent("ss_lcs_v2", json);
                }
            }
        } catch (Throwable t) {
        }
    }
}
