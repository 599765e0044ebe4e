/*
 * Process-wide static holder for channel state: the injected WsDepend, the current connection
 * state and a lazily built map of common request parameters. setWsDepend must run before
 * getWsDepend or getCommonParams, which both throw IllegalArgumentException while it is unset. The
 * connection state starts as CONNECTION_UNKNOWN and changes only through setConnectionState.
 */
package com.bytedance.common.newmedia.wschannel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class WsChannelState {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Map<String, Object> commonParams = null;
    private static ConnectionState connectionState = ConnectionState.CONNECTION_UNKNOWN;
    private static WsDepend wsDepend;

    public static void setWsDepend(WsDepend depend) {
        wsDepend = depend;
    }

    public static WsDepend getWsDepend() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1100, new Class[0], WsDepend.class)) {
            return (WsDepend) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1100, new Class[0], WsDepend.class);
        }
        if (wsDepend != null) {
            return wsDepend;
        }
        throw new IllegalArgumentException("sWsDepend is null !!!");
    }

    public static boolean isConnected() {
        return connectionState == ConnectionState.CONNECTED;
    }

    public static int getConnectionTypeValue() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1101, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1101, new Class[0], Integer.TYPE)).intValue();
        }
        // Delegates to the enum's own type value, so the number reported follows whatever
        // ConnectionState maps each state to.
        return connectionState.getTypeValue();
    }

    public static ConnectionState getConnectionState() {
        return connectionState;
    }

    public static void setConnectionState(ConnectionState state) {
        connectionState = state;
    }

    public static Map<String, Object> getCommonParams() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1102, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1102, new Class[0], Map.class);
        } else if (wsDepend == null) {
            throw new IllegalArgumentException("sWsDepend is null !!!");
        } else {
            synchronized (WsChannelState.class) {
                // Built once under the class lock from the app key and id of the WsDepend present
                // at that moment; replacing WsDepend later does not refresh these entries.
                if (commonParams == null) {
                    commonParams = new HashMap<>();
                    commonParams.put("app_key", wsDepend.getAppKey());
                    commonParams.put("f_pid", wsDepend.getAppId());
                    commonParams.put("sdk_version", 2);
                    commonParams.put("platform", 0);
                }
                // Callers get the shared mutable map itself, so any change they make is seen by
                // every later caller.
                return commonParams;
            }
        }
    }
}
