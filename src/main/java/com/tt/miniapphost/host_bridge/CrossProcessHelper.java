package com.tt.miniapphost.host_bridge;

import android.database.Cursor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The host-side data handlers the mini-app processes query through CrossProcessHostDataProvider,
 * by name (getUserInfo, getLoginCookie, actionLog, hostAction...).
 */
public class CrossProcessHelper {
    private static final Map<String, HostDataHandler> sHandlers = new ConcurrentHashMap<>();

    public static void registerHandlers(List<HostDataHandler> handlers) {
        if (handlers == null) {
            return;
        }
        for (HostDataHandler handler : handlers) {
            registerHandler(handler);
        }
    }

    public static void registerHandler(HostDataHandler handler) {
        if (handler != null && handler.getType() != null) {
            sHandlers.put(handler.getType(), handler);
        }
    }

    public static HostDataHandler getHandler(String type) {
        return type == null ? null : sHandlers.get(type);
    }

    public interface HostDataHandler {
        String getType();

        Cursor action(int count, List<String> params);
    }
}
