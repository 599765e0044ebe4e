package com.bytedance.article.common.monitor;

/**
 * The app's version facts put into every monitor report header.
 */
public interface AppInfoProvider {
    /** Version name, e.g. "6.5.0". */
    String getAppVersion();

    int getVersionCode();

    /** Version code of the last hot update (0 without one). */
    int getUpdateVersionCode();

    /** Version code from the manifest. */
    int getManifestVersionCode();
}
