package com.ss.android.newmedia.inject;

import android.content.Context;

/**
 * Keys of the third-party SDKs (analytics). The placeholder key means no SDK is set up.
 */
public class SdkInjector {
    private static volatile String appKey;

    public static void init(Context context, String key) {
        if (key == null || key.startsWith("YOUR_")) {
            return;
        }
        appKey = key;
    }
}
