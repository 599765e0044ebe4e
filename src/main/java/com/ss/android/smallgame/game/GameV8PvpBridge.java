/*
 * Receives calls that carry JSON strings, ints and V8 typed arrays, and forwards them to the
 * PvpChannel singleton, the event logger, the monitor reporter or the Logger. It keeps no state of
 * its own apart from the Robust patch hook, so each call works alone and order is set by the
 * caller. Parse failures are printed and swallowed instead of thrown. Message payloads are copied
 * out of the typed array on the calling thread and then sent from a BackgroundExecutor task, so
 * those methods return before sending finishes.
 */
package com.ss.android.smallgame.game;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.core.thread.BackgroundExecutor;
import com.bytedance.framwork.core.monitor.MonitorReporter;
import com.eclipsesource.v8.V8TypedArray;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.EventLogger;
import com.ss.android.smallgame.bridge.PvpChannel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * V8内部对战bridge
 */
public class GameV8PvpBridge {
    /**
     * Robust hot-patch hook checked by every method except jsLog, which has no patch check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns synchronously whatever PvpChannel.queryInfo yields, with no parsing or caching here.
     */
    public String getInitInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20823, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20823, new Class[0], String.class);
        }

        return PvpChannel.getInstance().queryInfo();
    }

    public void setMatchedView(String info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 20824, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 20824, new Class[]{String.class}, Void.TYPE);
            return;
        }

        // The string is parsed before dispatch; if it is not valid JSON, the stack trace is
        // printed and PvpChannel receives nothing.
        try {
            JSONObject object = new JSONObject(info);
            PvpChannel.getInstance().dispatchJsonObject(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to notifyReset on the channel; no argument is passed.
     */
    public void hideMatchView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20825, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20825, new Class[0], Void.TYPE);
            return;
        }

        PvpChannel.getInstance().notifyReset();
    }

    /**
     * Unlike showSettlementView, the JSON string is forwarded raw, without parsing, so invalid
     * JSON is not caught here.
     */
    public void comeBackToIndex(String strJson) {
        if (PatchProxy.isSupport(new Object[]{strJson}, this, changeQuickRedirect, false, 20826, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{strJson}, this, changeQuickRedirect, false, 20826, new Class[]{String.class}, Void.TYPE);
            return;
        }

        PvpChannel.getInstance().dispatchStatus(strJson);
    }

    public void showSettlementView(String info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 20827, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 20827, new Class[]{String.class}, Void.TYPE);
            return;
        }

        // Parsed first, then dispatched as a JSONObject; malformed input is printed and dropped
        // without dispatching.
        try {
            JSONObject object = new JSONObject(info);
            PvpChannel.getInstance().dispatchJsonStatus(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The int code goes straight to dispatchCode; no range check is done here.
     */
    public void opponentStateChange(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 20828, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 20828, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        PvpChannel.getInstance().dispatchCode(type);
    }

    /**
     * Forwards to notifyCleared on the channel.
     */
    public void showMatchView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20829, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20829, new Class[0], Void.TYPE);
            return;
        }

        PvpChannel.getInstance().notifyCleared();
    }

    public void getBytesFromJS(V8TypedArray messages) {
        if (PatchProxy.isSupport(new Object[]{messages}, this, changeQuickRedirect, false, 20830, new Class[]{V8TypedArray.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{messages}, this, changeQuickRedirect, false, 20830, new Class[]{V8TypedArray.class}, Void.TYPE);
            return;
        }

        // Copies the full typed array, from offset 0 through its length, into a Java byte array on
        // the calling thread. The background task therefore holds only a plain array and never
        // touches the V8 object.
        byte[] bytes = messages.getBytes(0, messages.length());
        // Sending is handed to the shared background executor, so this call returns at once and
        // later sends run whenever the executor schedules them.
        BackgroundExecutor.getInstance().execute(new SendBytesTask(this, bytes));
    }

    public void sendMsg(V8TypedArray messages) {
        if (PatchProxy.isSupport(new Object[]{messages}, this, changeQuickRedirect, false, 20831, new Class[]{V8TypedArray.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{messages}, this, changeQuickRedirect, false, 20831, new Class[]{V8TypedArray.class}, Void.TYPE);
            return;
        }

        // Same copy-then-hand-off pattern as getBytesFromJS, but the bytes go to a
        // PvpBytesSendTask.
        byte[] bytes = messages.getBytes(0, messages.length());
        BackgroundExecutor.getInstance().execute(new PvpBytesSendTask(this, bytes));
    }

    public void sendMsgWithParams(V8TypedArray messages, String params) {
        if (PatchProxy.isSupport(new Object[]{messages, params}, this, changeQuickRedirect, false, 20832, new Class[]{V8TypedArray.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{messages, params}, this, changeQuickRedirect, false, 20832, new Class[]{V8TypedArray.class, String.class}, Void.TYPE);
            return;
        }

        // The params string travels with the copied bytes into the task unchanged; it is not
        // parsed here.
        byte[] bytes = messages.getBytes(0, messages.length());
        BackgroundExecutor.getInstance().execute(new PvpTaggedSendTask(this, bytes, params));
    }

    /**
     * The alert text is dispatched through the channel's error path.
     */
    public void showAlert(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 20833, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 20833, new Class[]{String.class}, Void.TYPE);
            return;
        }

        PvpChannel.getInstance().dispatchError(content);
    }

    /**
     * Forwards to notifyRefresh on the channel.
     */
    public void hideSettlementView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20834, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20834, new Class[0], Void.TYPE);
            return;
        }

        PvpChannel.getInstance().notifyRefresh();
    }

    public void uploadAppLog(String eventName, String strJson) {
        if (PatchProxy.isSupport(new Object[]{eventName, strJson}, this, changeQuickRedirect, false, 20835, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eventName, strJson}, this, changeQuickRedirect, false, 20835, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }

        // An empty event name logs nothing. An empty strJson logs an empty object. Invalid JSON is
        // caught as a Throwable, so nothing is logged and no error reaches the caller.
        try {
            if (!StringUtils.isEmpty(eventName)) {
                EventLogger.logJson(eventName, StringUtils.isEmpty(strJson) ? new JSONObject() : new JSONObject(strJson));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * strJson中的status、value、extra作为监控上报的参数，缺省时使用默认值
     *
     * @param serviceName
     * @param strJson
     */
    public void newUploadMonitorLog(String serviceName, String strJson) {
        // Robust hot-patch check for id 20836.
        if (PatchProxy.isSupport(new Object[]{serviceName, strJson}, this, changeQuickRedirect, false, 20836, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{serviceName, strJson}, this, changeQuickRedirect, false, 20836, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }

        try {
            JSONObject object;
            // An empty or null strJson becomes an empty object, so every field falls back to its
            // default.
            if (StringUtils.isEmpty(strJson)) {
                object = new JSONObject();
            } else {
                object = new JSONObject(strJson);
            }
            // Logs the raw string only after parsing succeeded; a parse failure skips both this
            // line and the report.
            Logger.info("WSCHANNEL", "jslog:" + serviceName + ":" + strJson);
            // Example: strJson {"status":1} reports status 1 with empty value and extra objects,
            // while "" reports -9999 with both empty. If value or extra is present but not a JSON
            // object, getJSONObject throws and the whole report is dropped.
            MonitorReporter.logServiceStatus(serviceName, object.has("status") ? object.getInt("status") : -9999,
                object.has("value") ? object.getJSONObject("value") : new JSONObject(),
                object.has("extra") ? object.getJSONObject("extra") : new JSONObject());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the level directly to the message with no separator, so msg "load" with level 2 logs
     * "load2". Every call goes to the error channel.
     */
    @Deprecated public void jsLog(String msg, int level) {
        Logger.error("GameV8PvpBridgeJSLog", msg + level);
    }

    /**
     * 按level输出日志，tag为空时使用默认tag
     *
     * @param level 日志等级
     * @param tag   日志的tag
     * @param msg   需要打印的日志
     */
    public void nativeLog(@Nullable String level, @Nullable String tag, String msg) {
        // Robust hot-patch check for id 20837.
        if (PatchProxy.isSupport(new Object[]{level, tag, msg}, this, changeQuickRedirect, false, 20837, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{level, tag, msg}, this, changeQuickRedirect, false, 20837, new Class[]{String.class, String.class, String.class}, Void.TYPE);
            return;
        }

        // An empty or null message logs nothing, whatever the level and tag are.
        if (!TextUtils.isEmpty(msg)) {
            if (TextUtils.isEmpty(tag)) {
                // An empty or null tag is replaced by this default.
                tag = "tma_V8GameJsBridge";
            }
            // A null level is treated as debug. Matching is case-sensitive, so "INFO" or any
            // unlisted level such as "verbose" matches no branch and is silently dropped.
            if (level == null || level.equals("debug")) {
                Logger.debug(tag, msg);
            }else if (level.equals("info")) {
                Logger.info(tag, msg);
            }else if (level.equals("warn")) {
                Logger.warn(tag, msg);
            }else if (level.equals("error")) {
                Logger.error(tag, msg);
            }
        }
    }
}
