package com.ss.android.module.verify_applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Debug tool of the settings screen (channel local_test): a domain that app-log verification
 * requests go to. saveDomain keeps it in "verify_applog" prefs, applyDomain puts it in use.
 */
public class VerifyAppLogHelper {
    private static final String PREFS = "verify_applog";
    private static final String KEY_DOMAIN = "domain";

    private static volatile boolean enabled;
    private static volatile String appliedDomain;

    /** Loads the saved domain (or the given default) and turns verification on or off. */
    public static void init(Context context, String defaultDomain, boolean enable) {
        enabled = enable;
        if (context != null) {
            String saved = prefs(context).getString(KEY_DOMAIN, null);
            appliedDomain = TextUtils.isEmpty(saved) ? defaultDomain : saved;
        }
    }

    public static void saveDomain(Context context, String domain) {
        if (context != null) {
            prefs(context).edit().putString(KEY_DOMAIN, domain).apply();
        }
    }

    public static void applyDomain(Context context, String domain) {
        if (enabled) {
            appliedDomain = domain;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
