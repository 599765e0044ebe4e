package com.ss.android.common.config;

import com.ss.android.common.download.DownloadDependency;
import com.ss.android.common.download.DownloadObserver;
import com.ss.android.common.download.DownloadSettings;

/**
 * Process-wide settings of the common library: the host's download depend; the preference file
 * name and the download observer are handed on to the download library's DownloadSettings.
 */
public class SettingsUtility {
    private static volatile DownloadDependency downloadDepend;

    public static void setSpName(String name) {
        if (name != null && name.length() > 0) {
            DownloadSettings.setSpName(name);
        }
    }

    public static void setDownloadDepend(DownloadDependency depend) {
        downloadDepend = depend;
    }

    public static DownloadDependency getDownloadDepend() {
        return downloadDepend;
    }

    public static void setDownloadListener(DownloadObserver listener) {
        DownloadSettings.setListener(listener);
    }
}
