package com.ss.android.module.verify_applog;

import android.content.Context;
import android.util.Log;

/**
 * Debug aid: checks that app log events carry the app id they were configured with. Started only
 * in debug builds.
 */
public class AppLogVerifier {
    private static final String TAG = "AppLogVerifier";
    private static volatile AppLogVerifier instance;
    private String appId;
    private String verifyUrl;

    public static AppLogVerifier getInstance() {
        if (instance == null) {
            synchronized (AppLogVerifier.class) {
                if (instance == null) {
                    instance = new AppLogVerifier();
                }
            }
        }
        return instance;
    }

    /**
     * verifyUrl is where mismatches are reported; empty means the log only.
     */
    public void init(Context context, String appId, String verifyUrl) {
        this.appId = appId;
        this.verifyUrl = verifyUrl;
        Log.d(TAG, "verifying app log for aid " + appId
                + (verifyUrl == null || verifyUrl.isEmpty() ? "" : " -> " + verifyUrl));
    }
}
