package com.tt.miniapp.net;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.tt.miniapphost.AppbrandContext;

import java.util.List;

/** The wifi the device is connected to: SSID, BSSID, secure or not, signal 0..100. */
public class WifiObject {
    private String mSSID = "";
    private String mBSSID = "";
    private boolean mSecurity;
    private int mSignalStrength;

    public WifiObject(AppbrandContext appbrandContext) {
        Context context = appbrandContext.getApplicationContext();
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null) {
            return;
        }
        String ssid = info.getSSID();
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        mSSID = ssid == null ? "" : ssid;
        mBSSID = info.getBSSID() == null ? "" : info.getBSSID();
        mSignalStrength = Math.max(0, Math.min(100, 2 * (info.getRssi() + 100)));
        try {
            List<ScanResult> results = wifiManager.getScanResults();
            if (results != null) {
                for (ScanResult result : results) {
                    if (mBSSID.equalsIgnoreCase(result.BSSID)) {
                        String caps = result.capabilities == null ? "" : result.capabilities;
                        mSecurity = caps.contains("WEP") || caps.contains("PSK") || caps.contains("EAP");
                    }
                }
            }
        } catch (SecurityException e) {
            // Without location permission the scan list is not readable.
        }
    }

    public String getmSSID() {
        return mSSID;
    }

    public String getmBSSID() {
        return mBSSID;
    }

    public boolean getmSecurity() {
        return mSecurity;
    }

    public int getmSignalStrength() {
        return mSignalStrength;
    }
}
