package com.bytedance.article.common.launchcrash;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The launch device id: a random id made on first use and kept in the "launch_crash" preferences,
 * so launch reports of one install can be told apart before the real device id is known.
 */
final class DeviceIdProvider {
    private static volatile String launchDid;

    private DeviceIdProvider() {
    }

    static String getLaunchDid(Context context) {
        if (launchDid == null && context != null) {
            synchronized (DeviceIdProvider.class) {
                if (launchDid == null) {
                    SharedPreferences prefs = context.getSharedPreferences("launch_crash", Context.MODE_PRIVATE);
                    String id = prefs.getString("launch_did", null);
                    if (id == null) {
                        id = UUID.randomUUID().toString();
                        prefs.edit().putString("launch_did", id).apply();
                    }
                    launchDid = id;
                }
            }
        }
        return launchDid;
    }
}
