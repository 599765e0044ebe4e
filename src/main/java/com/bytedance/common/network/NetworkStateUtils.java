/*
 * Static helpers that check host strings and read the device's connection state. isValidDomain and
 * isValidIpv4Address are pure string checks. getActiveNetworkType reads ConnectivityManager,
 * isWifiOrMobile builds on it, and getWifiBssid reads WifiManager. Failures in the system calls
 * become return values (-2 or null) instead of exceptions.
 */
package com.bytedance.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.regex.Pattern;

public class NetworkStateUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Pattern ipv4Pattern = Pattern.compile("^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$");

    /**
     * Accepts 1 to 255 characters drawn from ASCII letters, digits, '.' and '-', in any order. It
     * does not check label structure, so ".." and "-a" pass, while "a_b.com" fails on the
     * underscore.
     */
    static boolean isValidDomain(String host) {
        if (PatchProxy.isSupport(new Object[]{host}, null, changeQuickRedirect, true, 1079, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{host}, null, changeQuickRedirect, true, 1079, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        if (host == null) {
            return false;
        }
        char[] charArray = host.toCharArray();
        if (charArray.length > 0 && charArray.length <= 255) {
            for (char ch : charArray) {
                if ((ch < 'a' || ch > 'z') && ((ch < 'A' || ch > 'Z') && ((ch < '0' || ch > '9') && ch != '.' && ch != '-'))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    static boolean isValidIpv4Address(String ipv4Address) {
        boolean isValid = false;
        if (PatchProxy.isSupport(new Object[]{ipv4Address}, null, changeQuickRedirect, true, 1080, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ipv4Address}, null, changeQuickRedirect, true, 1080, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            if (ipv4Address != null && ipv4Address.length() >= 7 && ipv4Address.length() <= 15 && !ipv4Address.equals("")) {
                if (ipv4Pattern.matcher(ipv4Address).matches()) {
                    isValid = true;
                }
            }
            return isValid;
        } catch (Throwable e) {
            // Fall back to parsing the four octets by hand
            try {
                // This path runs only if the regex check throws. Each octet must be found between
                // dots, must not start with '-', and must parse to at most 255. A parse failure or
                // index error falls into the empty catch and gives false.
                int firstDot = ipv4Address.indexOf('.');
                if (firstDot != -1 && ipv4Address.charAt(0) != '-' && Integer.parseInt(ipv4Address.substring(0, firstDot)) <= 255) {
                    int secondStart = firstDot + 1;
                    int secondDot = ipv4Address.indexOf('.', secondStart);
                    if (secondDot != -1 && ipv4Address.charAt(secondStart) != '-' && Integer.parseInt(ipv4Address.substring(secondStart, secondDot)) <= 255) {
                        int thirdStart = secondDot + 1;
                        int thirdDot = ipv4Address.indexOf('.', thirdStart);
                        if (thirdDot != -1 && ipv4Address.charAt(thirdStart) != '-' && Integer.parseInt(ipv4Address.substring(thirdStart, thirdDot)) <= 255) {
                            int fourthStart = thirdDot + 1;
                            // The last octet runs to the end of the string, and the address must
                            // not end in '.'.
                            if (ipv4Address.charAt(fourthStart) != '-' && Integer.parseInt(ipv4Address.substring(fourthStart, ipv4Address.length())) <= 255 && ipv4Address.charAt(ipv4Address.length() - 1) != '.') {
                                isValid = true;
                            }
                            return isValid;
                        }
                    }
                }
            } catch (Exception unused) {
            }
            return false;
        }
    }

    static boolean isWifiOrMobile(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 1081, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 1081, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        int activeNetworkType = getActiveNetworkType(context);
        // 1 and 0 are ConnectivityManager.TYPE_WIFI and TYPE_MOBILE, so -1 and -2 from
        // getActiveNetworkType both give false.
        return activeNetworkType == 1 || activeNetworkType == 0;
    }

    static int getActiveNetworkType(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 1082, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 1082, new Class[]{Context.class}, Integer.TYPE)).intValue();
        }
        // -2 stays when the service lookup throws. -1 means there is no active network or it is
        // not available.
        int networkType = -2;
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                networkType = activeNetworkInfo.getType();
            } else {
                networkType = -1;
            }
        } catch (Throwable unused) {
        }
        return networkType;
    }

    static String getWifiBssid(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 1083, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 1083, new Class[]{Context.class}, String.class);
        }
        try {
            // Any failure, such as a missing service or missing connection info, is logged and
            // gives null.
            return ((WifiManager) context.getSystemService("wifi")).getConnectionInfo().getBSSID();
        } catch (Throwable e) {
            NetworkLogger.log("failed to get BSSID: " + e);
            return null;
        }
    }
}
