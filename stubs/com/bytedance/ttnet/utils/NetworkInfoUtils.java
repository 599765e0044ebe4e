// Stand-in for TTNet's network-info helper (com.bytedance.ttnet.utils.NetworkInfoUtils).
package com.bytedance.ttnet.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.Map;

public class NetworkInfoUtils {
    /** Puts the connected Wi-Fi's SSID under "ssid" when there is one. */
    public static void getSsids(Context context, Map<String, String> out) {
        if (context == null || out == null) return;
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            if (info != null && info.getSSID() != null) out.put("ssid", info.getSSID());
        } catch (Exception ignored) {
        }
    }
}
