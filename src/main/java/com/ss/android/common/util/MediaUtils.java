package com.ss.android.common.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/** Makes a saved file visible in the gallery. */
public class MediaUtils {
    public static void scanFile(Context context, String path) {
        if (context == null || path == null) return;
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
