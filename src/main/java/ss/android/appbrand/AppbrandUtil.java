/*
 * Manages the mini-app base bundle, its version bookkeeping and a device blacklist. saveJsSdkInfo
 * parses server config into the "tma_jssdk_info" preferences. The getters read those keys back and
 * fall back to the built-in and installed base versions from BaseBundleManager.
 * updateRemoteBaseBundle uses these values to decide whether to download, unzip and record a newer
 * bundle. Versions move between dotted strings and integers holding one base-100 digit per part,
 * converted by getIntFromStr and sdkVersionIntToStr; the blacklist is fetched in the background,
 * stored by saveBlackDevices and checked by isCurrentDevicesSupport.
 */
package ss.android.appbrand;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.storage.async.Observable;
import com.storage.async.Schedulers;
import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.GlobalData;
import com.tt.miniapphost.dynamic.BaseBundleManager;
import com.tt.miniapphost.dynamic.NetManager;
import com.tt.miniapphost.util.FileUtil;
import com.tt.miniapphost.util.StorageCleaner;
import com.tt.miniapphost.util.StorageUtil;
import com.tt.miniapphost.util.ToolUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppbrandUtil {
    static final String TAG = "AppbrandUtil";
    /**
     * Cached result of getSdkUpdateVersionStr; saveJsSdkInfo resets it to null whenever it writes
     * new values, so the next read recomputes it. Only a non-empty value counts as a cache hit.
     */
    private static String sUpdateVersionStr;

    /**
     * Reports whether the loader activity class can be loaded. Below Lollipop it is never looked
     * up and the result is false, and any failure to load the class also yields false.
     */
    public static boolean isAppbrandLoadActivityExits() {
        boolean isExits = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Class.forName("com.tt.miniapp.AppLoadActivity");
                isExits = true;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return isExits;
    }

    public static String getAppbrandPluginPackageName() {
        return "com.tt.appbrandplugin";
    }

    public static boolean isSDKSupport() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Switch value 0 means enabled; since the default is 0, a device that never received tmaSwitch
     * through saveJsSdkInfo counts as enabled.
     */
    public static boolean isTMAEnable(@NonNull Context ctx) {
        return getJsSdkSP(ctx).getInt("tma_switch", 0) == 0;
    }

    /**
     * Returns true only when a download URL is stored and the remote update version exceeds both
     * the installed and the built-in base version; any exception yields false.
     */
    public static boolean shouldUpdateBaseBundle(@NonNull Context ctx) {
        if (!BaseBundleManager.isSupportAppbrand()) {
            return false;
        } else {
            Context appContext = ctx.getApplicationContext();
            File appbrandFile = GlobalData.getAppbrandBaseFile(appContext);
            // The installed bundle counts only if both the base directory and the
            // __dev__/basebundlecheck marker exist; otherwise its version is treated as -1, so any
            // non-negative remote version is newer.
            int isBaseExist = (appbrandFile.exists() && (new File(appbrandFile, "__dev__/basebundlecheck")).exists()) ? 1 : -1;
            int baseVersion = BaseBundleManager.getCurrentBaseVersion(appContext);
            int appbrandBaseVersion = isBaseExist == -1 ? -1 : baseVersion;
            int builtinBuildVersion = BaseBundleManager.getBuildInBaseBundleVersion(appContext);

            try {
                int remoteBaseVersion = getSdkUpdateVersion(appContext);
                if (!TextUtils.isEmpty(getLatestJsSDKUrl(appContext)) && remoteBaseVersion > appbrandBaseVersion
                        && remoteBaseVersion > builtinBuildVersion) {
                    return true;
                }
            } catch (Exception e) {
                AppBrandLogger.e("AppbrandUtil", "", e);
            }

            return false;
        }
    }

    /**
     * Downloads and installs a newer base bundle when the stored remote version beats both local
     * versions; otherwise it falls back to the built-in bundle if that is newer than the installed
     * one. Download and install outcomes are reported to AppLifecycleMonitor.
     */
    public static boolean updateRemoteBaseBundle(@NonNull Context ctx) {
        if (!BaseBundleManager.isSupportAppbrand()) {
            return false;
        } else {
            Context appContext = ctx.getApplicationContext();
            File appbrandFile = GlobalData.getAppbrandBaseFile(appContext);
            // Staging copy inside the base directory, deleted once it has been unzipped into that
            // same directory.
            File zipPath = new File(appbrandFile, "__dev__.zip");
            int isBaseExist = (appbrandFile.exists() && (new File(appbrandFile, "__dev__/basebundlecheck")).exists()) ? 1 : -1;
            int baseVersion = BaseBundleManager.getCurrentBaseVersion(appContext);
            int appbrandBaseVersion = isBaseExist == -1 ? -1 : baseVersion;
            int builtinBuildVersion = BaseBundleManager.getBuildInBaseBundleVersion(appContext);
            // BaseBundleManager can veto the remote check, in which case nothing is downloaded or
            // reported.
            if (!BaseBundleManager.shouldCheckRemote(appContext)) {
                return false;
            }

            // Both version strings are computed before the try block so the catch block can
            // include them in its failure report.
            String localUpdateVersion = getLocalUpdateVersionStr(builtinBuildVersion, appbrandBaseVersion);
            String remoteUpdateVersion = getSdkUpdateVersionStr(appContext);
            boolean installed = false;

            try {
                String latestSDKUrl = getLatestJsSDKUrl(appContext);
                int remoteSdkVersion = getSdkUpdateVersion(appContext);
                if (TextUtils.isEmpty(latestSDKUrl)) {
                    AppBrandLogger.e("AppbrandUtil", new Object[]{"latestSDKUrl is empty"});
                    return false;
                } else if (remoteSdkVersion > appbrandBaseVersion && remoteSdkVersion > builtinBuildVersion) {
                    String errorMessage = "";
                    long startTime = System.currentTimeMillis();
                    // Blocking download; the time between the two timestamps is reported as the
                    // duration.
                    String tempFilePath = NetManager.getInst().getFile(latestSDKUrl);
                    long endTime = System.currentTimeMillis();
                    // An empty path means the download failed, and it is reported as a failure
                    // below.
                    if (TextUtils.isEmpty(tempFilePath)) {
                        errorMessage = "tempFilePath is empty";
                    } else {
                        AppLifecycleMonitor.report("mp_lib_download_result", localUpdateVersion, remoteUpdateVersion, "success", "", endTime - startTime);

                        try {
                            File tempFile = new File(tempFilePath);
                            if (tempFile.exists()) {
                                // The service directory is cleared and the stored version set to
                                // -1 before copying, so if copying or unzipping throws, the stored
                                // version stays -1 instead of keeping the old number.
                                FileUtil.clearDir(GlobalData.getAppServiceDir(appContext));
                                BaseBundleManager.setCurrentBaseVersion(appContext, -1);
                                FileUtil.copyFile(tempFile, zipPath, true);
                                if (zipPath.exists()) {
                                    FileUtil.UnZipFolder(zipPath.getAbsolutePath(), appbrandFile.getAbsolutePath());
                                    zipPath.delete();
                                }

                                // The remote version is recorded only after the unzip has finished
                                // without throwing.
                                BaseBundleManager.setCurrentBaseVersion(appContext, remoteSdkVersion);
                                installed = true;
                                AppLifecycleMonitor.report("mp_lib_install_result", remoteUpdateVersion, remoteUpdateVersion, "success", "", endTime - startTime);
                                return true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorMessage = Log.getStackTraceString(e);
                        }
                    }

                    // If the downloaded file does not exist, errorMessage stays empty, no failure
                    // is reported and false is returned.
                    if (!TextUtils.isEmpty(errorMessage)) {
                        AppLifecycleMonitor.report("mp_lib_download_result", localUpdateVersion, remoteUpdateVersion, "fail", errorMessage, endTime - startTime);
                    }

                    return installed;
                } else {
                    // Remote is not newer: when the built-in bundle is newer than the installed
                    // one, resolveBuildInBaseBundle installs it and its result is returned;
                    // otherwise the installed bundle is current and true is returned.
                    return builtinBuildVersion > appbrandBaseVersion ? BaseBundleManager.resolveBuildInBaseBundle(appContext) : true;
                }
            } catch (Exception e) {
                AppBrandLogger.e("AppbrandUtil", "", e);
                AppLifecycleMonitor.report("mp_lib_download_result", localUpdateVersion, remoteUpdateVersion, "fail", Log.getStackTraceString(e), -1L);
                return installed;
            }
        }
    }

    /**
     * Fetches the blacklist on the long-IO scheduler without waiting; the result arrives later
     * through saveBlackDevices.
     */
    public static void updateBlackDevices(@NonNull Context ctx) {
        Observable.create(new BlackDeviceFetcher(ctx)).schudleOn(Schedulers.longIO()).subscribeSimple();
    }

    /**
     * Returns null, not an empty list, when nothing is stored or the stored text is not a JSON
     * array.
     */
    public static List<String> getBlackDevicesList(@NonNull Context ctx) {
        SharedPreferences sharedPreferences = getBlackDevicesSP(ctx);
        String bdStr = sharedPreferences.getString("black_device", "");
        if (!TextUtils.isEmpty(bdStr)) {
            List<String> bdList = new ArrayList<>();

            try {
                JSONArray array = new JSONArray(bdStr);
                int length = array.length();

                for(int i = 0; i < length; ++i) {
                    bdList.add(array.getString(i));
                }

                return bdList;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Stores the array as re-serialized by JSONArray, so text that fails to parse leaves the
     * previous list untouched; the current device flag is saved beside it.
     */
    static void saveBlackDevices(@NonNull Context ctx, @NonNull String blackDevicesStr) {
        try {
            JSONArray array = new JSONArray(blackDevicesStr);
            if (array != null) {
                SharedPreferences sharedPreferences = getBlackDevicesSP(ctx);
                String tmpJsSdkInfo = getCurrentDeviceFlag();
                sharedPreferences.edit().putString("black_device", array.toString()).putString("device_flag", tmpJsSdkInfo).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Device identity compared against blacklist entries, in the form BRAND-ID-RELEASE joined by
     * hyphens.
     */
    private static String getCurrentDeviceFlag() {
        return Build.BRAND + "-" + Build.ID + "-" + Build.VERSION.RELEASE;
    }

    private static SharedPreferences getBlackDevicesSP(@NonNull Context ctx) {
        return ctx.getSharedPreferences("tma_black_devices", Context.MODE_PRIVATE);
    }

    /**
     * A device is supported unless the stored blacklist holds exactly its flag; a missing or
     * unreadable list means supported.
     */
    public static boolean isCurrentDevicesSupport(@NonNull Context ctx) {
        String deviceFlag = getCurrentDeviceFlag();
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d("AppbrandUtil", "current device flag " + deviceFlag);
        }

        List bdList = getBlackDevicesList(ctx);
        return (bdList == null || !bdList.contains(deviceFlag)) ? true : false;
    }

    /**
     * from and the start time are handed to BaseBundleUpdater, which runs on the long-IO scheduler
     * without blocking the caller.
     */
    public static void getJsSdkInfo(@NonNull Context ctx, int from) {
        long startTime = System.currentTimeMillis();
        Observable.create(new BaseBundleUpdater(from, ctx, startTime)).schudleOn(Schedulers.longIO()).subscribeSimple();
    }

    static String getLocalUpdateVersionStr(int buildBaseBundleVersion, int baseBundleVersion) {
        StringBuilder localUpdateVersion = new StringBuilder();

        try {
            int maxVersion = 0;
            if (baseBundleVersion > 0 && baseBundleVersion >= buildBaseBundleVersion) {
                maxVersion = baseBundleVersion;
            } else if (buildBaseBundleVersion > 0) {
                maxVersion = buildBaseBundleVersion;
            } else {
                AppBrandLogger.d("AppbrandUtil", new Object[]{"buildBaseBundleVersion is empty 0"});
            }

            // Below 1000000 the leading part would be 0, and such values are left unformatted,
            // giving "".
            if (maxVersion >= 1000000) {
                sdkVersionIntToStr(localUpdateVersion, maxVersion, 3);
            }

            if (!TextUtils.isEmpty(localUpdateVersion)) {
                // sdkVersionIntToStr ends every part with a dot, so the final dot is removed here.
                localUpdateVersion = localUpdateVersion.deleteCharAt(localUpdateVersion.length() - 1);
                AppBrandLogger.d("AppbrandUtil", new Object[]{"localUpdateVersion " + localUpdateVersion});
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return localUpdateVersion.toString();
    }

    /**
     * Parses the "tt_tma_sdk_config" object from a server response and stores only the fields
     * whose value differs from what the getters currently return; malformed JSON is ignored.
     */
    static void saveJsSdkInfo(@NonNull Context ctx, @NonNull String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("tt_tma_sdk_config")) {
                JSONObject jsonObj = jsonObject.getJSONObject("tt_tma_sdk_config");
                SharedPreferences sharedPreferences = getJsSdkSP(ctx);
                boolean isChange = false;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Compared against getSdkVersionStr, which may be derived from local bundle
                // versions, so a server value equal to that derived string is not stored.
                if (jsonObj.has("sdkVersion") && !TextUtils.equals(getSdkVersionStr(ctx), jsonObj.optString("sdkVersion"))) {
                    editor.putString("sdk_version", jsonObj.optString("sdkVersion"));
                    isChange = true;
                }

                if (jsonObj.has("sdkUpdateVersion") && !TextUtils.equals(getSdkUpdateVersionStr(ctx), jsonObj.optString("sdkUpdateVersion"))) {
                    editor.putString("sdk_update_version", jsonObj.optString("sdkUpdateVersion"));
                    isChange = true;
                }

                if (jsonObj.has("latestSDKUrl") && !TextUtils.equals(getLatestJsSDKUrl(ctx), jsonObj.optString("latestSDKUrl"))) {
                    editor.putString("latest_sdk_url", jsonObj.optString("latestSDKUrl"));
                    isChange = true;
                }

                if (jsonObj.has("tmaSwitch") && getJsSdkSP(ctx).getInt("tma_switch", 0) != jsonObj.optInt("tmaSwitch")) {
                    editor.putInt("tma_switch", jsonObj.optInt("tmaSwitch"));
                    isChange = true;
                }

                // The cache is cleared only when something was written, so getSdkUpdateVersionStr
                // then picks up the new sdk_update_version.
                if (isChange) {
                    editor.apply();
                    sUpdateVersionStr = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static SharedPreferences getJsSdkSP(@NonNull Context ctx) {
        return ctx.getSharedPreferences("tma_jssdk_info", Context.MODE_PRIVATE);
    }

    public static String getLatestJsSDKUrl(@NonNull Context ctx) {
        return getJsSdkSP(ctx).getString("latest_sdk_url", "");
    }

    public static int getSdkUpdateVersion(@NonNull Context ctx) {
        SharedPreferences sharedPreferences = getJsSdkSP(ctx);
        String sdkUpdateVersion = sharedPreferences.getString("sdk_update_version", "");
        if (!TextUtils.isEmpty(sdkUpdateVersion)) {
            String[] parts = sdkUpdateVersion.split("\\.");
            if (parts.length == 4) {
                return getIntFromStr(parts);
            }
        } else {
            int buildBaseBundleVersion = BaseBundleManager.getBuildInBaseBundleVersion(ctx);
            int sdkVersion = BaseBundleManager.getCurrentBaseVersion(ctx);
            if (sdkVersion > 0 && sdkVersion >= buildBaseBundleVersion) {
                return sdkVersion;
            }

            if (buildBaseBundleVersion > 0) {
                return buildBaseBundleVersion;
            }

            AppBrandLogger.d("AppbrandUtil", new Object[]{"buildBaseBundleVersion " + buildBaseBundleVersion});
        }

        return -1;
    }

    /**
     * Works like getSdkUpdateVersion but expects three parts. The fallback divides the four-part
     * integer by 100 to drop the last part, so 1020304 becomes 10203, matching "1.2.3".
     */
    public static int getSdkVersion(@NonNull Context ctx) {
        SharedPreferences sharedPreferences = getJsSdkSP(ctx);
        String sdkVersion = sharedPreferences.getString("sdk_version", "");
        if (!TextUtils.isEmpty(sdkVersion)) {
            String[] parts = sdkVersion.split("\\.");
            if (parts.length == 3) {
                return getIntFromStr(parts);
            }
        } else {
            int buildBaseBundleVersion = BaseBundleManager.getBuildInBaseBundleVersion(ctx);
            int currentBaseVersion = BaseBundleManager.getCurrentBaseVersion(ctx);
            if (currentBaseVersion > 0 && currentBaseVersion >= buildBaseBundleVersion) {
                return currentBaseVersion / 100;
            }

            if (buildBaseBundleVersion > 0) {
                return buildBaseBundleVersion / 100;
            }

            AppBrandLogger.d("AppbrandUtil", new Object[]{"buildBaseBundleVersion " + buildBaseBundleVersion});
        }

        return -1;
    }

    public static int getIntFromStr(String[] strArray) {
        int versionInt = 0;
        if (strArray != null && strArray.length > 0) {
            int base = strArray.length;

            try {
                for(int index = 0; index < strArray.length; ++index) {
                    // Each part is multiplied by the largest power before dividing, so the part
                    // times 100^(n-1) has to fit in an int.
                    versionInt += Integer.parseInt(strArray[index]) * (int)Math.pow(100.0D, (double)(base - 1)) / (int)Math.pow(100.0D, (double)index);
                }
            } catch (Exception e) {
                e.printStackTrace();
                versionInt = 0;
            }
        }

        return versionInt;
    }

    /**
     * Returns the stored update version string, or, when none is stored, the dotted form of the
     * local version from getLocalUpdateVersionStr, caching the result in sUpdateVersionStr.
     */
    public static String getSdkUpdateVersionStr(@NonNull Context ctx) {
        if (!TextUtils.isEmpty(sUpdateVersionStr)) {
            return sUpdateVersionStr;
        } else {
            SharedPreferences sharedPreferences = getJsSdkSP(ctx);
            StringBuilder sdkUpdateInfo = new StringBuilder(sharedPreferences.getString("sdk_update_version", ""));

            try {
                // With nothing stored, the local version string is used; if that is empty too, the
                // empty value is cached but still counts as a miss on the next call.
                if (TextUtils.isEmpty(sdkUpdateInfo)) {
                    int currentBaseVersion = BaseBundleManager.getCurrentBaseVersion(ctx);
                    int buildInBuildVersion = BaseBundleManager.getBuildInBaseBundleVersion(ctx);
                    sUpdateVersionStr = getLocalUpdateVersionStr(buildInBuildVersion, currentBaseVersion);
                } else {
                    sUpdateVersionStr = sdkUpdateInfo.toString();
                }

                return sUpdateVersionStr;
            } catch (Exception e) {
                e.printStackTrace();
                sUpdateVersionStr = getJsSdkSP(ctx).getString("sdk_update_version", "");
                return sUpdateVersionStr;
            }
        }
    }

    public static String getSdkVersionStr(@NonNull Context ctx) {
        SharedPreferences sharedPreferences = getJsSdkSP(ctx);
        StringBuilder sdkVersionInfo = new StringBuilder(sharedPreferences.getString("sdk_version", ""));

        try {
            if (!TextUtils.isEmpty(sdkVersionInfo)) {
                return sdkVersionInfo.toString();
            }

            int currentBaseVersion = BaseBundleManager.getCurrentBaseVersion(ctx);
            int buildInBaseBundleVersion = BaseBundleManager.getBuildInBaseBundleVersion(ctx);
            StringBuilder localVersionInfo = new StringBuilder(getLocalUpdateVersionStr(buildInBaseBundleVersion, currentBaseVersion));
            if (!TextUtils.isEmpty(localVersionInfo)) {
                // A non-empty local string always has four dot-separated parts, so lastIndexOf
                // finds a dot here.
                int updatePRevision = localVersionInfo.lastIndexOf(".");
                sdkVersionInfo = localVersionInfo.delete(updatePRevision, localVersionInfo.length());
                AppBrandLogger.d("AppbrandUtil", new Object[]{" sdkVersion1 " + sdkVersionInfo});
                return sdkVersionInfo.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sdkVersionInfo.toString();
    }

    @Nullable
    public static String getMiroAppOrGameSchema(AppSettings appSettings) {
        String schema = null;
        if (appSettings != null && !TextUtils.isEmpty(appSettings.getPackageName())) {
            JSONObject metaJson = new JSONObject();

            try {
                if (!TextUtils.isEmpty(appSettings.getDownloadUrl())) {
                    metaJson.put("icon", appSettings.getDownloadUrl());
                }

                if (!TextUtils.isEmpty(appSettings.getVersionName())) {
                    metaJson.put("name", appSettings.getVersionName());
                }

                metaJson.put("orientation", appSettings.getMaxVersion());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Only meta is URL-encoded; launch_from and start_page are inserted as given.
            String meta = metaJson.toString();
            String appType = "microapp";
            // A min version of 2 selects the game type; any other value gives a mini app.
            if (appSettings.getMinVersion() == 2) {
                appType = "microgame";
            }

            String launchFrom = appSettings.getChecksum();
            String appKey = "sslocal";
            if (!TextUtils.isEmpty(appSettings.getAppKey())) {
                appKey = appSettings.getAppKey();
            }

            String startPage = appSettings.getDescription();
            // start_page is added only together with launch_from and meta.
            if (!TextUtils.isEmpty(meta) && !TextUtils.isEmpty(launchFrom) && !TextUtils.isEmpty(startPage)) {
                schema = String.format("%s://%s?app_id=%s&meta=%s&launch_from=%s&start_page=%s", new Object[]{appKey, appType, appSettings.getPackageName(), Uri.encode(meta), launchFrom, startPage});
            } else if (!TextUtils.isEmpty(meta) && !TextUtils.isEmpty(launchFrom)) {
                schema = String.format("%s://%s?app_id=%s&meta=%s&launch_from=%s", new Object[]{appKey, appType, appSettings.getPackageName(), Uri.encode(meta), launchFrom});
            } else if (!TextUtils.isEmpty(meta)) {
                schema = String.format("%s://%s?app_id=%s&meta=%s", new Object[]{appKey, appType, appSettings.getPackageName(), Uri.encode(meta)});
            } else if (!TextUtils.isEmpty(launchFrom)) {
                schema = String.format("%s://%s?app_id=%s&launch_from=%s", new Object[]{appKey, appType, appSettings.getPackageName(), launchFrom});
            } else {
                schema = String.format("%s://%s?app_id=%s", new Object[]{appKey, appType, appSettings.getPackageName()});
            }

            return schema;
        } else {
            return schema;
        }
    }

    /**
     * Appends updatePRevision+1 parts of sdkVersion as base-100 digits, most significant first,
     * each followed by a dot. Example: 1020304 with 3 gives "1.2.3.4.". A leading part above 99 is
     * printed in full, because no modulus is applied before the first division.
     */
    public static void sdkVersionIntToStr(@NonNull StringBuilder sdkVersionInfo, int sdkVersion, int updatePRevision) {
        for(; updatePRevision >= 0; --updatePRevision) {
            sdkVersionInfo.append(String.valueOf(sdkVersion / (int)Math.pow(100.0D, (double)updatePRevision))).append(".");
            sdkVersion %= (int)Math.pow(100.0D, (double)updatePRevision);
        }

    }

    /**
     * True when the current process name contains "miniapp"; any exception, such as a null name,
     * gives false.
     */
    public static boolean isAppbrandRunningForeground() {
        try {
            String processName = ToolUtils.getCurProcessName(AppbrandContext.getInst().getApplicationContext());
            if (processName.contains("miniapp")) {
                return true;
            }
        } catch (Exception e) {
            ;
        }

        return false;
    }

    /**
     * Clears sandbox and stored data for every app id found in the base directory, then the global
     * launch config, cookies and sessions. Returns false without touching anything when the base
     * directory is absent.
     */
    public static boolean cleanAppbrandStorage() {
        boolean result = false;
        AppBrandLogger.d("AppbrandUtil", new Object[]{"not login"});
        File externalCacheDir = StorageUtil.getExternalCacheDir(AppbrandContext.getInst().getApplicationContext());
        File sandboxDir = new File(externalCacheDir, "TT/sandbox");
        AppBrandLogger.d("AppbrandUtil", new Object[]{"kill process done"});
        File appbrandBaseDir = GlobalData.getAppbrandBaseFile(AppbrandContext.getInst().getApplicationContext());
        if (appbrandBaseDir != null && appbrandBaseDir.exists() && appbrandBaseDir.isDirectory()) {
            result = true;
            // Every entry except the base bundle's own files is treated as an app id.
            List<String> list = Arrays.asList(appbrandBaseDir.list());
            AppBrandLogger.d("AppbrandUtil", new Object[]{"get AppList,list's size is " + list.size()});

            for (String id : list) {
                if (TextUtils.equals(id, "__dev__.zip") || TextUtils.equals(id, "__dev__") || TextUtils.equals(id, "__MACOSX")) {
                    continue;
                }

                AppBrandLogger.d("AppbrandUtil", new Object[]{"clean start,id: " + id});
                // getTempDir and getUserDir create the directories if they are absent before they
                // are cleared.
                FileUtil.clearDir(getTempDir(sandboxDir, id));
                FileUtil.clearDir(getUserDir(sandboxDir, id));
                AppBrandLogger.d("AppbrandUtil", new Object[]{"clean end,id: " + id});
                StorageCleaner.cleanPermissionConfig(AppbrandContext.getInst().getApplicationContext(), id);
                StorageCleaner.cleanStorageInfo(AppbrandContext.getInst().getApplicationContext(), id);
            }

            // These global cleanups run once, after the per-app loop.
            StorageCleaner.cleanLaunchConfig(AppbrandContext.getInst().getApplicationContext());
            StorageCleaner.cleanCookie(AppbrandContext.getInst().getApplicationContext());
            StorageCleaner.cleanAllSession(AppbrandContext.getInst().getApplicationContext());

            try {
                // Runs after cleanAllSession; if a session for the current app can still be read,
                // it is saved back. Failures, such as missing current app info, are only logged.
                String session = StorageUtil.getSessionByAppid(AppbrandContext.getInst().getApplicationContext(), AppbrandApplication.getInst().getAppInfo().appId);
                if (!TextUtils.isEmpty(session)) {
                    StorageUtil.saveSession(AppbrandContext.getInst().getApplicationContext(), AppbrandApplication.getInst().getAppInfo().appId, session);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            AppBrandLogger.d("AppbrandUtil", new Object[]{"cleanStorage out"});
        }

        return result;
    }

    private static File getUserDir(File root, String id) {
        File userDir = new File(root, "user/" + id);
        ensureDir(userDir);
        return userDir;
    }

    private static File getTempDir(File root, String id) {
        File userDir = new File(root, "temp/" + id);
        ensureDir(userDir);
        return userDir;
    }

    /**
     * A failed mkdirs is ignored; callers go on with the path as is.
     */
    private static void ensureDir(File dir) {
        if(!dir.exists()) {
            dir.mkdirs();
        }

    }
}
