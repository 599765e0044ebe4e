package com.ss.android.article.common.helper;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.ss.android.saveu.SaveuManager;

/**
 * Sets up Saveu (crash rescue) for the application: attach, configure, then start once the app
 * is up.
 */
public class SaveuHelper {
    private static final String TAG = "SaveuHelper";
    private static Context appContext;

    public static void attachContext(Context context) {
        appContext = context;
        SaveuManager.getInstance(context);
    }

    /**
     * updateVersionCode and channel identify the build; maxCrashes is the crash count the rescue
     * waits for; releaseBuild names the build in the logs.
     */
    public static void init(int updateVersionCode, String channel, int maxCrashes, String releaseBuild) {
        if (appContext == null) {
            return;
        }
        SaveuManager.getInstance(appContext).init(updateVersionCode, channel, maxCrashes,
                new SaveuManager.EventDepend() {
                    @Override
                    public void onDownloadStatus(String pluginName, int versionCode, int status, int code, String message) {
                        Logger.i(TAG, "plugin " + pluginName + " v" + versionCode + " status=" + status + " code=" + code + " " + message);
                    }
                });
        Logger.i(TAG, "init build=" + releaseBuild + " maxCrashes=" + maxCrashes);
    }

    /**
     * Starts Saveu: a rescue asked for by the last crashes is logged and cleared, and the plugins
     * are downloaded again.
     */
    public static void start() {
        if (appContext == null) {
            return;
        }
        if (SaveuManager.getInstance(appContext).takeRescueRequest()) {
            Logger.w(TAG, "app kept crashing; rescue start");
            SaveuManager.getInstance(appContext).downloadPlugins();
        }
    }
}
