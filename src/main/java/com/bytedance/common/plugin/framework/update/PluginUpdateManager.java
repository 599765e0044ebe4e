package com.bytedance.common.plugin.framework.update;

/**
 * Decides whether plugin packages may be downloaded. The wschannel service forbids downloads once
 * the plugin has been asked to download (so the download runs once).
 */
public class PluginUpdateManager {
    private static volatile PluginUpdateManager sInstance;

    private volatile boolean mForbidDownload;

    private PluginUpdateManager() {
    }

    public static PluginUpdateManager getInstance() {
        if (sInstance == null) {
            synchronized (PluginUpdateManager.class) {
                if (sInstance == null) {
                    sInstance = new PluginUpdateManager();
                }
            }
        }
        return sInstance;
    }

    public void setForbidDownload(boolean forbid) {
        mForbidDownload = forbid;
    }

    public boolean isForbidDownload() {
        return mForbidDownload;
    }
}
