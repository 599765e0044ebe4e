/*
 * Static entry points that turn plain strings, JSON text, codes and byte arrays into calls on
 * shared singletons. PvpChannel receives match, settlement, status and message traffic;
 * GameInfoStorage holds per-game key-value data; EventLogger and MonitorReporter receive log
 * events. The methods keep no state of their own. Parse failures are printed and the call is
 * dropped, and empty identifiers make the storage calls skip the write or return null.
 */
package com.ss.android.smallgame.game;

import android.util.Log;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.framwork.core.monitor.MonitorReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.EventLogger;
import com.ss.android.smallgame.bridge.GameInfoStorage;
import com.ss.android.smallgame.bridge.PvpChannel;

import org.json.JSONException;
import org.json.JSONObject;

public class SGGameJavaBridge {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns whatever PvpChannel.queryInfo produces, with no parsing or caching here.
     */
    public static String getInitInfo() {
        return !PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 20911, new Class[0], String.class) ? PvpChannel.getInstance().queryInfo() : (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 20911, new Class[0], String.class);
    }

    /**
     * The text must be a JSON object. It is parsed here and dispatched as a JSONObject; on a
     * JSONException the error is printed and nothing is dispatched.
     */
    public static void setMatchedView(String jsonMatchedViewString) {
        if (!PatchProxy.isSupport(new Object[]{jsonMatchedViewString}, null, changeQuickRedirect, true, 20912, new Class[]{String.class}, Void.TYPE)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonMatchedViewString);
                PvpChannel.getInstance().dispatchJsonObject(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{jsonMatchedViewString}, null, changeQuickRedirect, true, 20912, new Class[]{String.class}, Void.TYPE);
        }
    }

    /**
     * The view-toggling methods carry no data. Hiding the match view sends notifyReset, showing it
     * sends notifyCleared, and hiding the settlement view sends notifyRefresh.
     */
    public static void hideMatchView() {
        if (!PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 20913, new Class[0], Void.TYPE)) {
            PvpChannel.getInstance().notifyReset();
        } else {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 20913, new Class[0], Void.TYPE);
        }
    }

    /**
     * The string is forwarded to dispatchStatus without parsing.
     */
    public static void comeBackToIndex(String s) {
        if (!PatchProxy.isSupport(new Object[]{s}, null, changeQuickRedirect, true, 20914, new Class[]{String.class}, Void.TYPE)) {
            PvpChannel.getInstance().dispatchStatus(s);
        } else {
            PatchProxy.accessDispatch(new Object[]{s}, null, changeQuickRedirect, true, 20914, new Class[]{String.class}, Void.TYPE);
        }
    }

    /**
     * Follows the same parsing rule as setMatchedView, but the object goes to dispatchJsonStatus.
     */
    public static void showSettlementView(String jsonSelfAndOpponentInfoString) {
        if (!PatchProxy.isSupport(new Object[]{jsonSelfAndOpponentInfoString}, null, changeQuickRedirect, true, 20915, new Class[]{String.class}, Void.TYPE)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonSelfAndOpponentInfoString);
                PvpChannel.getInstance().dispatchJsonStatus(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{jsonSelfAndOpponentInfoString}, null, changeQuickRedirect, true, 20915, new Class[]{String.class}, Void.TYPE);
        }
    }

    /**
     * The integer code is forwarded as it is.
     */
    public static void opponentStateChange(int code) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(code)}, null, changeQuickRedirect, true, 20916, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PvpChannel.getInstance().dispatchCode(code);
        } else {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(code)}, null, changeQuickRedirect, true, 20916, new Class[]{Integer.TYPE}, Void.TYPE);
        }
    }

    public static void showMatchView() {
        if (!PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 20917, new Class[0], Void.TYPE)) {
            PvpChannel.getInstance().notifyCleared();
        } else {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 20917, new Class[0], Void.TYPE);
        }
    }

    /**
     * Non-empty bytes are logged as text using the platform default charset. The enqueue runs
     * whether or not the bytes are null or empty, and always with no invite point.
     */
    public static void getBytesFromJS(final byte[] bytes) {
        if (!PatchProxy.isSupport(new Object[]{bytes}, null, changeQuickRedirect, true, 20918, new Class[]{byte[].class}, Void.TYPE)) {
            if (bytes != null && bytes.length > 0) {
                Logger.log("womendejia123", new String(bytes));
            }
            PvpChannel.getInstance().enqueueMessage(bytes, null);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{bytes}, null, changeQuickRedirect, true, 20918, new Class[]{byte[].class}, Void.TYPE);
    }

    /**
     * Unlike getBytesFromJS, this enqueues only when both the bytes and invitePoint are non-empty;
     * any other input returns without effect.
     */
    public static void getBytesAndParamsFromJS(final byte[] bytes, final String invitePoint) {
        if (!PatchProxy.isSupport(new Object[]{bytes, invitePoint}, null, changeQuickRedirect, true, 20919, new Class[]{byte[].class, String.class}, Void.TYPE)) {
            if (!(bytes == null || bytes.length == 0)) {
                if (!StringUtils.isEmpty(invitePoint)) {
                    PvpChannel.getInstance().enqueueMessage(bytes, invitePoint);
                    return;
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{bytes, invitePoint}, null, changeQuickRedirect, true, 20919, new Class[]{byte[].class, String.class}, Void.TYPE);
    }

    public static void hideSettlementView() {
        if (!PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 20920, new Class[0], Void.TYPE)) {
            PvpChannel.getInstance().notifyRefresh();
        } else {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 20920, new Class[0], Void.TYPE);
        }
    }

    /**
     * Events with an empty name are skipped, and an empty payload becomes an empty JSONObject. On
     * malformed JSON or any other throwable, the error is printed and the event is lost.
     */
    public static void uploadAppLog(String eventName, String jsonString) {
        if (!PatchProxy.isSupport(new Object[]{eventName, jsonString}, null, changeQuickRedirect, true, 20921, new Class[]{String.class, String.class}, Void.TYPE)) {
            try {
                if (!StringUtils.isEmpty(eventName)) {
                    EventLogger.logJson(eventName, StringUtils.isEmpty(jsonString) ? new JSONObject() : new JSONObject(jsonString));
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{eventName, jsonString}, null, changeQuickRedirect, true, 20921, new Class[]{String.class, String.class}, Void.TYPE);
        }
    }

    /**
     * serviceName is not checked here. An empty payload becomes an empty JSONObject, and any
     * throwable from parsing or reporting is printed.
     */
    public static void uploadMonitorLog(String serviceName, String jsonString) {
        if (!PatchProxy.isSupport(new Object[]{serviceName, jsonString}, null, changeQuickRedirect, true, 20922, new Class[]{String.class, String.class}, Void.TYPE)) {
            try {
                MonitorReporter.logService(serviceName, 0, StringUtils.isEmpty(jsonString) ? new JSONObject() : new JSONObject(jsonString));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{serviceName, jsonString}, null, changeQuickRedirect, true, 20922, new Class[]{String.class, String.class}, Void.TYPE);
        }
    }

    /**
     * Values are stored under gameId, an underscore and key joined together, so gameId "g1" with
     * key "score" is kept under "g1_score". An empty gameId or key skips the write.
     */
    public static void setStorage(String gameId, String key, String value) {
        if (!PatchProxy.isSupport(new Object[]{gameId, key, value}, null, changeQuickRedirect, true, 20923, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            if (!StringUtils.isEmpty(gameId) && !StringUtils.isEmpty(key)) {
                GameInfoStorage.getInstance().putValue(gameId + "_" + key, value);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{gameId, key, value}, null, changeQuickRedirect, true, 20923, new Class[]{String.class, String.class, String.class}, Void.TYPE);
    }

    /**
     * Reads the same joined key as setStorage, and returns null without a lookup when either part
     * is empty.
     */
    public static String getStorage(String gameId, String key) {
        if (PatchProxy.isSupport(new Object[]{gameId, key}, null, changeQuickRedirect, true, 20924, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{gameId, key}, null, changeQuickRedirect, true, 20924, new Class[]{String.class, String.class}, String.class);
        } else if (StringUtils.isEmpty(gameId) || StringUtils.isEmpty(key)) {
            return null;
        } else {
            return GameInfoStorage.getInstance().getValue(gameId + "_" + key);
        }
    }

    public static void jsLog(String log, int level) {
        if (!PatchProxy.isSupport(new Object[]{log, Integer.valueOf(level)}, null, changeQuickRedirect, true, 20925, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            // The level is appended directly to the text with no separator, so "ready" at level 3
            // is logged as "ready3". Every call logs at error priority under the same tag.
            Log.e("jsWrapper_dev", log + level);
        } else {
            PatchProxy.accessDispatch(new Object[]{log, Integer.valueOf(level)}, null, changeQuickRedirect, true, 20925, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        }
    }
}
