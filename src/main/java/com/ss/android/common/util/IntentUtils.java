package com.ss.android.common.util;

import android.content.Context;
import android.content.Intent;

/** Intents to the app's own screens. */
public class IntentUtils {
    /** The app's launch (home) intent, bringing an existing task forward. */
    public static Intent getHomeIntent(Context context, String packageName) {
        return LaunchUtils.getLaunchIntent(context, packageName);
    }
}
