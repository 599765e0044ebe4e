/*
 * Read-only holder for one app's settings: a package name marked non-null, several optional
 * strings, and a minimum and maximum version. Only getters are shown, and no setter or constructor
 * in this class assigns the fields.
 */
package ss.android.appbrand;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class AppSettings {
    @Nullable
    private String appKey;

    @NonNull
    private String packageName;

    @Nullable
    private String versionName;

    @Nullable
    private String downloadUrl;

    @Nullable
    private String checksum;

    @Nullable
    private String description;

    /**
     * Both ints default to 0 when never assigned, and nothing here keeps minVersion at or below
     * maxVersion.
     */
    private int minVersion;

    private int maxVersion;

    @Nullable
    public String getAppKey() {
        return appKey;
    }

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    @Nullable
    public String getVersionName() {
        return versionName;
    }

    @Nullable
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Nullable
    public String getChecksum() {
        return checksum;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public int getMaxVersion() {
        return maxVersion;
    }
}
