package com.tt.miniapp.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tt.frontendapiinterface.IJsBridge;
import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppInfo;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.dynamic.NetManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Network state for the mini-app APIs (type, wifi, connectivity events to JS) and the domain
 * white list of the running app.
 */
public class NetUtil {
    private static final String TAG = "tma_NetUtil";
    private static volatile boolean sRegistered;

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isAvailable();
    }

    public static boolean isConnect(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** wifi, 2g, 3g, 4g, unknown or none, as the getNetworkType API names them. */
    public static String getNewNetType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2g";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4g";
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    return "unknown";
                default:
                    return "3g";
            }
        }
        return "unknown";
    }

    /** Tells JS of every connectivity change (onNetworkStatusChange); registered once. */
    public static synchronized void registerListener() {
        if (sRegistered) {
            return;
        }
        Context context = AppbrandContext.getInst().getApplicationContext();
        if (context == null) {
            return;
        }
        sRegistered = true;
        context.registerReceiver(new NetworkReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    static class NetworkReceiver extends BroadcastReceiver {
        private boolean mFirst = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            // The sticky broadcast delivered on registration is not a change.
            if (mFirst) {
                mFirst = false;
                if (isInitialStickyBroadcast()) {
                    return;
                }
            }
            IJsBridge bridge = AppbrandApplication.getInst().getV8JsBridge();
            if (bridge == null) {
                return;
            }
            try {
                JSONObject data = new JSONObject();
                data.put("isConnected", isConnect(context));
                data.put("networkType", getNewNetType(context));
                bridge.sendMsgToJsCore("onNetworkStatusChange", data.toString());
            } catch (Exception e) {
                AppBrandLogger.e(TAG, "onNetworkStatusChange", e);
            }
        }
    }

    /**
     * Whether url may be used for the given kind of call (request, download, upload, socket,
     * audio...). Only apps opened with domain checking are limited, to the hosts of their
     * domains list ({"request":["https://a.example"],...}).
     */
    public static boolean isSafeDomain(String type, String url) {
        AppInfo appInfo = AppbrandApplication.getInst().getAppInfo();
        if (appInfo == null || !appInfo.isForceCheckDomains || TextUtils.isEmpty(appInfo.domains)) {
            return true;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        try {
            JSONObject domains = new JSONObject(appInfo.domains);
            JSONArray list = domains.optJSONArray(type);
            if (list == null) {
                return false;
            }
            for (int i = 0; i < list.length(); i++) {
                String allowed = list.optString(i);
                String allowedHost = allowed.contains("://") ? Uri.parse(allowed).getHost() : allowed;
                if (allowedHost != null && allowedHost.equalsIgnoreCase(host)) {
                    return true;
                }
            }
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "isSafeDomain", e);
        }
        return false;
    }

    /** The picture's bytes from the network, or null. */
    public static byte[] readImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return NetManager.getInst().downloadFile(url);
    }
}
