package com.tt.miniapp;

import android.content.Context;

import com.tt.miniapphost.GlobalData;

import java.io.File;

/** Where mini apps live on disk: filesDir/appbrand/<appId>/<version>. */
public class AppbrandConstant {
    public static File getAppbrandBaseFile(Context context) {
        return GlobalData.getAppbrandBaseFile(context);
    }

    public static File getAppRunDir(Context context, String appId, String version) {
        return GlobalData.getAppRunDir(context, appId, version);
    }
}
