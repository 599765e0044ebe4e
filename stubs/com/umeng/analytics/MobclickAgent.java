// Stand-in for com.umeng.analytics.MobclickAgent (the Umeng analytics SDK, served by no registry):
// events and page resume / pause are written to the Android log, tag "MobclickAgent".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String event) {
        Log.d(TAG, "event " + event);
    }

    public static void onEvent(Context context, String event, String label) {
        Log.d(TAG, "event " + event + " " + label);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + (context == null ? "" : context.getClass().getName()));
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + (context == null ? "" : context.getClass().getName()));
    }
}
