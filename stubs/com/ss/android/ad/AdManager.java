// Stand-in for com.ss.android.ad.AdManager (the maker's ad SDK): keeps the ad settings the host
// gives it and is initialised with the app context. No ads are fetched or shown.
package com.ss.android.ad;

import android.content.Context;

import org.json.JSONObject;

public class AdManager {
    private static volatile JSONObject settings;
    private static volatile Context appContext;

    public static void setSettings(JSONObject adSettings) {
        settings = adSettings;
    }

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}
