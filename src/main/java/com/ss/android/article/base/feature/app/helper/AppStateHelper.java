package com.ss.android.article.base.feature.app.helper;

/** Records when the app's screens come to the front (the share helper calls it on each start). */
public class AppStateHelper {
    private static volatile long lastActivityStartTime;

    public static void onActivityStart() {
        lastActivityStartTime = System.currentTimeMillis();
    }
}
