/*
 * Keeps the base bundle installed and up to date. The bundled version comes from an asset, the
 * installed version is stored in the appbrand_file shared preferences, and a marker file under the
 * base directory shows whether extraction worked. resolveBuildInBaseBundle combines these checks,
 * then clears the app-service directory and unzips the bundled archive when the stored version is
 * unset, the marker is missing or the bundled version is newer. After a successful unzip it
 * records the bundled version.
 */
package com.tt.miniapphost.dynamic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.GlobalData;
import com.tt.miniapphost.util.AssetsIoUtil;
import com.tt.miniapphost.util.FileUtil;

import java.io.File;

public class BaseBundleManager {
    public static final String APPBRADN_FILE = "appbrand_file";
    private static final String KEY_CURRENT_BASE_BUNDLE_VERSION = "base_bundle_current_version";
    private static final String TAG = "BaseBundleManager";
    private static final long UPDATE_TIME_INTERVALE = 3600000L;
    /**
     * Cached bundled version. A value of zero or less causes the asset to be read again.
     */
    static int sBuildInBundleVersion = -1;

    /**
     * KITKAT is API level 19.
     */
    public static boolean isSupportAppbrand() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static int getBuildInBaseBundleVersion(Context context) {
        // The asset is parsed until a positive value is cached. If parsing fails, debug builds
        // throw, while other builds log the error and return the old value, such as -1.
        if (sBuildInBundleVersion <= 0) {
            String fromAssets = AssetsIoUtil.getFromAssets(context, "appbrand_bundle_version");
            try {
                sBuildInBundleVersion = Integer.parseInt(fromAssets);
            } catch (Exception e) {
                if (AppBrandLogger.debug())
                    throw new IllegalStateException("java.lang.NumberFormatException: For input string " + fromAssets);
                e.printStackTrace();
            }
        }
        return sBuildInBundleVersion;
    }

    public static boolean shouldCheckRemote(Context context) {
        return true;
    }

    public static void saveUpdateRemoteTime(Context context) {
        // Stores the current time in milliseconds under last_update_time. commit() writes the
        // value synchronously.
        context.getApplicationContext().getSharedPreferences("appbrand_file", Context.MODE_PRIVATE).edit().putLong("last_update_time", System.currentTimeMillis()).commit();
    }

    public static void setCurrentBaseVersion(Context context, int version) {
        getAppbrandSP(context).edit().putInt("base_bundle_current_version", version).commit();
    }

    public static int getCurrentBaseVersion(Context context) {
        // Returns -1 when nothing is stored, and resolveBuildInBaseBundle treats that as not
        // installed.
        return getAppbrandSP(context).getInt("base_bundle_current_version", -1);
    }

    public static SharedPreferences getAppbrandSP(Context context) {
        return context.getSharedPreferences("appbrand_file", Context.MODE_PRIVATE);
    }

    // Extracts the bundled base package when the installed one is missing, broken or older.
    public static boolean resolveBuildInBaseBundle(Context context) throws Exception {
        int currentBaseVersion = getCurrentBaseVersion(context);
        // The checks short-circuit, so checkBaseBundleStateOk runs only when the stored version is
        // positive, and it resets that version to -1 if the marker is missing. Example: with 3
        // stored and 5 bundled, 3 < 5, so extraction runs.
        if (currentBaseVersion <= 0 || !checkBaseBundleStateOk(context) || currentBaseVersion < getBuildInBaseBundleVersion(context)) {
            File baseDir = GlobalData.getAppbrandBaseFile(context);
            // The directory is cleared before the copy, so it is left empty if the copy yields no
            // file.
            FileUtil.clearDir(GlobalData.getAppServiceDir(context));
            File zipFile = new File(baseDir, "__dev__.zip");
            FileUtil.copyAssets(context, "__dev__.zip", zipFile.getAbsolutePath());
            // If no zip file exists after the copy, this returns false and does not record a new
            // version.
            if (zipFile.exists()) {
                String zipPath = zipFile.getAbsolutePath();
                String targetPath = baseDir.getAbsolutePath();
                FileUtil.UnZipFolder(zipPath, targetPath);
                // The version is recorded only after UnZipFolder returns, so an exception thrown
                // during unzip propagates and the stored version stays as it was.
                zipFile.delete();
                setCurrentBaseVersion(context, getBuildInBaseBundleVersion(context));
                return true;
            }
            return false;
        }
        return true;
    }

    public static boolean checkBaseBundleStateOk(Context context) {
        File file = GlobalData.getAppbrandBaseFile(context);
        // The bundle counts as intact only when both the base directory and
        // __dev__/basebundlecheck inside it exist. Otherwise the stored version is reset to -1,
        // which forces extraction on the next resolve.
        if (!file.exists() || !(new File(file, "__dev__/basebundlecheck")).exists()) {
            setCurrentBaseVersion(context, -1);
            return false;
        }
        return true;
    }
}
