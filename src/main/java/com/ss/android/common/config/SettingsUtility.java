package com.ss.android.common.config;

import com.ss.android.common.download.DownloadDependency;
import com.ss.android.common.download.DownloadObserver;
import com.ss.android.common.download.DownloadSettings;

/**
 * Process-wide settings of the common library: the preference file it keeps its own values in,
 * and the host's download depend and download observer (the name and observer also go to the
 * download library's DownloadSettings).
 */
public class SettingsUtility {
    private static volatile String spName = "misc_config";
    private static volatile DownloadDependency downloadDepend;
    private static volatile DownloadObserver downloadListener;

    public static void setSpName(String name) {
        if (name != null && name.length() > 0) {
            spName = name;
            DownloadSettings.setSpName(name);
        }
    }

    public static String getSpName() {
        return spName;
    }

    public static void setDownloadDepend(DownloadDependency depend) {
        downloadDepend = depend;
    }

    public static DownloadDependency getDownloadDepend() {
        return downloadDepend;
    }

    public static void setDownloadListener(DownloadObserver listener) {
        downloadListener = listener;
        DownloadSettings.setListener(listener);
    }

    public static DownloadObserver getDownloadListener() {
        return downloadListener;
    }
}
