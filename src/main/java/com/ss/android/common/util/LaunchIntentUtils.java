package com.ss.android.common.util;

import android.content.Context;
import android.content.Intent;

/** The intent that starts the app like the launcher does. */
public class LaunchIntentUtils {
    public static Intent getLaunchIntent(Context context, String packageName) {
        return LaunchUtils.getLaunchIntent(context, packageName);
    }
}
