/*
 * Launches mini apps and mini games, which run in one of five placeholder activity processes. The
 * AppInfo entry point runs install on TmaScheduler. install sorts the app into one of three
 * states: -1 for input it cannot use, 0 for something that must be downloaded first, and 1 for an
 * app ready to start. When ready, it builds a launch Intent and hands it to the listener. The URL
 * entry point accepts only microapp or microgame schemes and checks the sMetaMap cache. If the
 * cached app's process is already running, it starts the activity directly; otherwise it opens
 * AppLoadActivity. The static sBaseAppDir is assigned only in install but is read by the start,
 * state and base-library checks.
 */
package com.tt.miniapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.storage.async.Action;
import com.storage.async.Observable;
import com.storage.async.Subscriber;
import com.tt.miniapp.util.ToastUtil;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppInfo;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.GlobalData;
import com.tt.miniapphost.MiniappOpenTool;
import com.tt.miniapphost.TmaScheduler;
import com.tt.miniapphost.dynamic.BaseBundleManager;
import com.tt.miniapphost.host.HostDependManager;
import com.tt.miniapphost.placeholder.MiniappService0;
import com.tt.miniapphost.placeholder.MiniappService1;
import com.tt.miniapphost.placeholder.MiniappService2;
import com.tt.miniapphost.placeholder.MiniappService3;
import com.tt.miniapphost.placeholder.MiniappService4;
import com.tt.miniapphost.placeholder.MiniappTabActivity0;
import com.tt.miniapphost.placeholder.MiniappTabActivity1;
import com.tt.miniapphost.placeholder.MiniappTabActivity2;
import com.tt.miniapphost.placeholder.MiniappTabActivity3;
import com.tt.miniapphost.placeholder.MiniappTabActivity4;
import com.tt.miniapphost.util.FileUtil;
import com.tt.miniapphost.util.TMAAppLaunchInfo;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Both openAppbrand overloads share the static cache, the base directory and the one-shot remote
 * bundle flag defined below.
 */
public class AppbrandOpenImpl implements MiniappOpenTool.AppbrandOpener {
    /**
     * Scheme host for a mini app; it also turns on the no-history loading screen in
     * StartAppLoadRunnable.
     */
    public static final String HOST_APPBRAND = "microapp";
    public static final String HOST_GAME = "microgame";
    private static final String TAG = "tma_AppbrandOpenImpl";
    /**
     * Root directory for installed apps, holding one folder per appId and version. It stays null
     * until install runs.
     */
    static File sBaseAppDir = null;
    /**
     * Process-wide flag: once shouldUpdateBaseBundle has returned true and forced a state of 0,
     * later calls skip that host check.
     */
    static boolean hasCheckRemoteBundle = false;

    /**
     * Runs install on TmaScheduler instead of the calling thread. Exceptions thrown inside act are
     * caught there and reported as onAppbrandOpen(false), so onError only sees failures from
     * outside act.
     */
    @Override
    public void openAppbrand(Context context, final AppInfo appInfo, boolean preloadAppProcess, final MiniappOpenTool.AppbrandOpenListener appbrandOpenListener) {
        final Context call = context;
        Observable.create(new Action() {
            @Override
            public void act() {
                try {
                    install(call, appInfo, appbrandOpenListener);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (appbrandOpenListener != null) {
                        appbrandOpenListener.onAppbrandOpen(false);
                    }
                }
            }
        }).schudleOn(TmaScheduler.getInst()).subscribe(new Subscriber.ResultableSubscriber<Object>() {
            @Override
            public void onSuccess(@Nullable Object o) {
            }

            @Override
            public void onError(@NonNull Throwable e) {
                appbrandOpenListener.onAppbrandOpen(false);
            }
        });
    }

    /**
     * Handles a scheme such as "<scheme>://microapp?app_id=X&start_page=P". It either starts a
     * cached app in its already running process or hands the URL to AppLoadActivity, which does
     * the full load.
     */
    @Override
    public void openAppbrand(final Context context, String url) {
        boolean isMicroApp = false;
        // An empty or wrong-host URL is dropped after logging; nothing is started and no callback
        // runs.
        if (TextUtils.isEmpty(url)) {
            AppBrandLogger.d(TAG, "scheme is empty");
            return;
        }
        AppBrandLogger.d(TAG, "openAppbrand  mScheme " + url);
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (!TextUtils.equals(host, HOST_APPBRAND) && !TextUtils.equals(host, HOST_GAME)) {
            AppBrandLogger.d(TAG, "scheme is not match ");
            return;
        }
        // Defaults used unless the "url" parameter yields an app id: domain checks forced on, and
        // no forced reload.
        boolean isForceCheckDomains = true;
        boolean fromUrl = false;
        boolean forceReload = false;
        String appId = uri.getQueryParameter("app_id");
        if (TextUtils.equals(host, HOST_APPBRAND)) {
            isMicroApp = true;
        }
        String start_page = uri.getQueryParameter("start_page");
        String urlString = uri.getQueryParameter("url");
        // The "url" parameter is URL-encoded JSON whose "id" replaces app_id. For example, a value
        // decoding to {"id":"abc"} gives appId "abc" and turns off the domain check. If parsing
        // fails, app_id and the flags keep their earlier values.
        if (!TextUtils.isEmpty(urlString)) {
            try {
                appId = new JSONObject(URLDecoder.decode(urlString)).optString("id");
                fromUrl = true;
                AppBrandLogger.d(TAG, "not check domains");
                isForceCheckDomains = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Also covers JSON without "id", because optString returns an empty string.
        if (TextUtils.isEmpty(appId)) {
            AppBrandLogger.d(TAG, "scheme is not ok ");
            return;
        }
        // An app id taken from the "url" JSON always drops its cache entry, so that launch goes
        // through the loading screen.
        if (fromUrl) {
            sMetaMap.remove(appId);
        }
        App appInCache = sMetaMap.get(appId);
        // A cached entry is discarded when the app_id in its stored scheme differs from the
        // requested one or when a start_page is asked for. forceReload then tells AppLoadActivity
        // to load again.
        if (appInCache != null) {
            String schemeAppId = Uri.parse(appInCache.scheme).getQueryParameter("app_id");
            if (!TextUtils.equals(appId, schemeAppId) || (!TextUtils.isEmpty(start_page))) {
                sMetaMap.remove(appId);
                forceReload = true;
                AppBrandLogger.d(TAG, "forceReload ");
            }
        }
        // Read again because the entry may have just been removed above.
        appInCache = sMetaMap.get(appId);
        if (fromUrl || appInCache == null || appInCache.appInfo == null) {
            final StartAppLoadRunnable startAppLoadRunnable = new StartAppLoadRunnable(context, forceReload, url, isForceCheckDomains, isMicroApp);
            // Starting activities and overridePendingTransition happen on the main thread. Off the
            // main thread, the runnable is posted at the front of the queue so it runs ahead of
            // pending messages.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                startAppLoadRunnable.run();
            } else {
                AppbrandContext.mainHandler.postAtFrontOfQueue(startAppLoadRunnable);
            }
            return;
        }
        final AppProcessManager.LaunchInfo launchInfo = AppProcessManager.getLaunchClass(context, appId);
        // Direct start only when the process hosting the placeholder activity is alive; otherwise
        // control falls through to the loading screen at the end.
        if (isProcessExists(context, launchInfo.LaunchClazz)) {
            String launchFrom = uri.getQueryParameter("launch_from");
            if (!TextUtils.isEmpty(launchFrom)) {
                // Updates the cached AppInfo in place, so this launch_from also stays for later
                // launches from the cache.
                appInCache.appInfo.launchFrom = launchFrom;
            }
            final App finalAppInCache = appInCache;
            final Context finalContext = context;
            final String finalHost = host;
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (AppBrandLogger.debug()) {
                        AppBrandLogger.d(TAG, "start app without loading " + launchInfo.LaunchClazz.getSimpleName());
                    }
                    saveLaunchClass(finalAppInCache.appInfo, launchInfo);
                    if (TextUtils.equals(finalHost, HOST_GAME)) {
                        startApp(finalContext, finalAppInCache.appInfo, launchInfo.LaunchClazz, true);
                    } else {
                        // This path is reached only when start_page is empty, so the stored start
                        // page is cleared and the app opens at its default page.
                        if (!TextUtils.isEmpty(finalAppInCache.appInfo.startPage)) {
                            finalAppInCache.appInfo.startPage = "";
                        }
                        startTMAByAppInfo(finalContext, finalAppInCache.appInfo, launchInfo.LaunchClazz);
                    }
                }
            };

            if (Looper.getMainLooper() == Looper.myLooper()) {
                runnable.run();
            } else {
                AppbrandContext.mainHandler.postAtFrontOfQueue(runnable);
            }

            return;
        }
        // The app is cached but its process is gone, so it needs the full load.
        final StartAppLoadRunnable startAppLoadRunnable = new StartAppLoadRunnable(context, forceReload, url, isForceCheckDomains, isMicroApp);
        if (Looper.getMainLooper() == Looper.myLooper()) {
            startAppLoadRunnable.run();
        } else {
            AppbrandContext.mainHandler.postAtFrontOfQueue(startAppLoadRunnable);
        }
    }

    /**
     * For games, it builds an intent with app_type 2 and the query. Other apps go through
     * startTMAByAppInfo. The context must be an Activity because of the transition cast.
     */
    void startApp(Context context, AppInfo appInfo, Class activityClass, boolean isGame) {
        if (isGame) {
            if (appInfo != null) {
                Intent intent = new Intent();
                // Install path is sBaseAppDir/appId/version; for example, appId "a1" and version
                // "3" give <base>/a1/3.
                File appActivityFile = new File(sBaseAppDir, appInfo.appId + File.separator + appInfo.version);
                intent.putExtra("app_path", appActivityFile.getAbsolutePath());
                intent.setClass(context, activityClass);
                intent.putExtra("app_name", appInfo.appName);
                intent.putExtra("app_icon", appInfo.icon);
                intent.putExtra("app_url", appInfo.appUrl);
                intent.putExtra("app_id", appInfo.appId);
                intent.putExtra("app_version", appInfo.version);
                intent.putExtra("app_startpage", appInfo.startPage);
                intent.putExtra("app_query", appInfo.query);
                intent.putExtra("app_tt_id", appInfo.ttId);
                intent.putExtra("app_safe_code", appInfo.ttSafeCode);
                intent.putExtra("app_black_code", appInfo.ttBlackCode);
                intent.putExtra("app_type", 2);
                intent.putExtra("app_launch_from", appInfo.launchFrom);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.littleapp_slide_in_top, R.anim.littleapp_slide_in_no);
            }
        } else {
            startTMAByAppInfo(context, appInfo, activityClass);
        }
    }

    /**
     * Starts the app activity from cached AppInfo. Unlike the game intent, it carries app_local
     * and app_domains, with no app_query or app_type. A null appInfo starts nothing.
     */
    void startTMAByAppInfo(Context context, AppInfo appInfo, Class activityClass) {
        if (appInfo != null) {
            Intent intent = new Intent();
            File appActivityFile = new File(sBaseAppDir, appInfo.appId + File.separator + appInfo.version);
            intent.putExtra("app_path", appActivityFile.getAbsolutePath());
            intent.setClass(context, activityClass);
            intent.putExtra("app_name", appInfo.appName);
            intent.putExtra("app_icon", appInfo.icon);
            intent.putExtra("app_url", appInfo.appUrl);
            intent.putExtra("app_id", appInfo.appId);
            intent.putExtra("app_version", appInfo.version);
            intent.putExtra("app_startpage", appInfo.startPage);
            intent.putExtra("app_tt_id", appInfo.ttId);
            intent.putExtra("app_safe_code", appInfo.ttSafeCode);
            intent.putExtra("app_black_code", appInfo.ttBlackCode);
            intent.putExtra("app_local", appInfo.isLocalTest);
            intent.putExtra("app_domains", appInfo.domains);
            intent.putExtra("app_launch_from", appInfo.launchFrom);
            if (AppBrandLogger.debug()) {
                AppBrandLogger.d(TAG, "APP_DOMAIN " + appInfo.domains);
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.littleapp_slide_in_top, R.anim.littleapp_slide_in_no);
        }
    }

    /**
     * Captures the launch parameters so that opening AppLoadActivity can run now or be posted to
     * the main handler unchanged.
     */
    static class StartAppLoadRunnable implements Runnable {
        private Context context;
        private boolean forceReload;
        private String url;
        private boolean isForceCheckDomains;
        private boolean isMicroApp;

        public StartAppLoadRunnable(Context context, boolean forceReload, String url, boolean isForceCheckDomains, boolean isMicroApp) {
            this.context = context;
            this.forceReload = forceReload;
            this.url = url;
            this.isForceCheckDomains = isForceCheckDomains;
            this.isMicroApp = isMicroApp;
        }

        @Override
        public void run() {
            // parseBoolean is true only for "true", ignoring case. An absent parameter gives false
            // and therefore the slide-in animation; true disables the transition.
            boolean pluginLoading = Boolean.parseBoolean(Uri.parse(url).getQueryParameter("pluginLoading"));
            Intent intent = new Intent(context, AppLoadActivity.class);
            intent.putExtra("microapp_url", url);
            if (isMicroApp) {
                // Only microapp launches get NO_HISTORY, so that loading screen is not kept on the
                // back stack once the user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("is_microapp", isMicroApp);
            }
            intent.putExtra("forceReload", forceReload);
            intent.putExtra("force_check_domains", isForceCheckDomains);
            context.startActivity(intent);
            AppBrandLogger.d(TAG, "pluginLoading " + pluginLoading + " mScheme " + url);
            AppBrandLogger.d(TAG, "mForceLoad " + forceReload + " mForceCheckDomains " + isForceCheckDomains);
            if (!pluginLoading) {
                ((Activity) context).overridePendingTransition(com.tt.miniapphost.R.anim.littleapp_slide_in_top, com.tt.miniapphost.R.anim.littleapp_slide_in_no);
            } else {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * Resolves the install state and acts on it. State 1 gives a launch Intent to the listener, -1
     * reports failure, and 0 asks the listener to download. After each successful download,
     * install re-enters itself to check the state again.
     */
    static void install(final Context context, final AppInfo appInfo, final MiniappOpenTool.AppbrandOpenListener appbrandOpenListener) {
        AppBrandLogger.d(TAG, "install");
        sBaseAppDir = AppbrandConstant.getAppbrandBaseFile(context);
        int appInstallState = -1;
        // Creates the base directory before appInstallState looks for files under it.
        if (!sBaseAppDir.exists()) {
            sBaseAppDir.mkdirs();
        }
        try {
            // Any exception while checking is treated as state -1, which reports failure.
            appInstallState = AppbrandOpenImpl.appInstallState(context, appInfo);
        } catch (Exception e) {
            e.printStackTrace();
            appInstallState = -1;
        }
        AppBrandLogger.d(TAG, "appInstallState " + appInstallState);
        if (appInstallState == 1) {
            final AppProcessManager.LaunchInfo launchInfo = AppProcessManager.getLaunchClass(context, appInfo.appId, appInfo.isLocalTest);
            if (launchInfo == null) {
                if (appbrandOpenListener != null) {
                    AppBrandLogger.d(TAG, "launchInfo == null");
                    AcrossProcessBridge.mpMonitor("mp_start_error", "1009", new JSONObject());
                    appbrandOpenListener.onAppbrandOpen(false);  //启动失败
                }
                return;
            } else {
                AppBrandLogger.d(TAG, "activityClass" + launchInfo.LaunchClazz.toString());
                // A finishing Activity gets no intent and no callback.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                // For type 1 apps, the target process is started before launch; this may block for
                // about three seconds (see preloadAppProcess).
                if (appInfo.type == 1) {
                    preloadAppProcess(context, launchInfo.LaunchClazz, appInfo.appId, appInfo.version);
                }
                saveLaunchClass(appInfo, launchInfo);

                // The Intent is built on the main thread and passed to onAppbrandOpenSuccess, not
                // started here, so the listener decides how to start it. It holds the extras of
                // both start paths plus app_check_domains.
                AppbrandContext.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        File appActivityFile = new File(sBaseAppDir, appInfo.appId + File.separator + appInfo.version);
                        intent.putExtra("app_path", appActivityFile.getAbsolutePath());
                        intent.setClass(context, launchInfo.LaunchClazz);
                        intent.putExtra("app_name", appInfo.appName);
                        intent.putExtra("app_icon", appInfo.icon);
                        intent.putExtra("app_url", appInfo.appUrl);
                        intent.putExtra("app_id", appInfo.appId);
                        intent.putExtra("app_version", appInfo.version);
                        intent.putExtra("app_startpage", appInfo.startPage);
                        intent.putExtra("app_query", appInfo.query);
                        intent.putExtra("app_tt_id", appInfo.ttId);
                        intent.putExtra("app_safe_code", appInfo.ttSafeCode);
                        intent.putExtra("app_black_code", appInfo.ttBlackCode);
                        intent.putExtra("app_type", appInfo.type);
                        intent.putExtra("app_local", appInfo.isLocalTest);
                        intent.putExtra("app_domains", appInfo.domains);
                        intent.putExtra("app_check_domains", appInfo.isForceCheckDomains);
                        intent.putExtra("app_launch_from", appInfo.launchFrom);
                        if (AppBrandLogger.debug()) {
                            AppBrandLogger.d(TAG, "APP_DOMAIN2 " + appInfo.domains);
                        }
                        if (appbrandOpenListener != null) {
                            appbrandOpenListener.onAppbrandOpenSuccess(context, intent);
                        }
                    }
                });
            }
        } else if (appInstallState == -1) {
            if (appbrandOpenListener != null) {
                AcrossProcessBridge.mpMonitor("mp_start_error",  "1010", new JSONObject());
                appbrandOpenListener.onAppbrandOpen(false);  //启动失败
            }
        } else if (appInstallState == 0) {
            if (appbrandOpenListener != null) {
                // downloadApp runs synchronously here; its result decides between retrying the
                // install and showing a failure toast with a false callback.
                boolean isSuccess = appbrandOpenListener.downloadApp(appInfo);
                if (isSuccess) {
                    install(context, appInfo, appbrandOpenListener);
                } else {
                    ToastUtil.showShortToast(context, "app\u52a0\u8f7d\u5931\u8d25");
                    appbrandOpenListener.onAppbrandOpen(false);
                }
            }
        }
    }

    /**
     * 记录小程序所用的启动 Activity 类名
     */
    static void saveLaunchClass(@NonNull AppInfo appInfo, AppProcessManager.LaunchInfo launchInfo) {
        // Only a non-null class with a non-empty name is stored under the appId. Exceptions are
        // swallowed, so a failed write does not stop the launch.
        try {
            Class launchClass = launchInfo.LaunchClazz;
            if (launchClass != null) {
                String className = launchClass.getName();
                if (!TextUtils.isEmpty(className)) {
                    TMAAppLaunchInfo.saveLaunchClassFlag(className, appInfo.appId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each of the five placeholder activities to its process name. For example, package
     * "com.example" with MiniappTabActivity2 gives "com.example:miniapp2". Any other class yields
     * null and returns false without querying ActivityManager.
     */
    static boolean isProcessExists(Context context, Class clazz) {
        String packageName = context.getPackageName();
        String processName = null;
        if (MiniappTabActivity0.class == clazz) {
            processName = packageName + ":miniapp0";
        } else if (MiniappTabActivity1.class == clazz) {
            processName = packageName + ":miniapp1";
        } else if (MiniappTabActivity2.class == clazz) {
            processName = packageName + ":miniapp2";
        } else if (MiniappTabActivity3.class == clazz) {
            processName = packageName + ":miniapp3";
        } else if (MiniappTabActivity4.class == clazz) {
            processName = packageName + ":miniapp4";
        }
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "isProcessExists processName " + processName);
        }
        if (!TextUtils.isEmpty(processName)) {
            ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            // The match is an exact process-name comparison against each running process.
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            ActivityManager.RunningAppProcessInfo appProcessInfo;
            Iterator<ActivityManager.RunningAppProcessInfo> iter = list.iterator();
            while (iter.hasNext()) {
                appProcessInfo = iter.next();
                if (TextUtils.equals(processName, appProcessInfo.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts the placeholder process through its matching MiniappService with command
     * "preloadProcess", then waits for it. A marker file named after the activity class plus
     * "preload" is created in getFilesDir before the service starts. The loop ends as soon as that
     * file is gone.
     */
    static void preloadAppProcess(Context context, Class clazz, String appId, String version) {
        if (isProcessExists(context, clazz)) {
            if (AppBrandLogger.debug()) {
                AppBrandLogger.d(TAG, "dest process exists,no need preload it");
            }
        } else {
            if (AppBrandLogger.debug()) {
                AppBrandLogger.d(TAG, "dest process not exists,preload it");
            }
            Intent intent = null;
            if (MiniappTabActivity0.class == clazz) {
                intent = new Intent(context, MiniappService0.class);
            } else if (MiniappTabActivity1.class == clazz) {
                intent = new Intent(context, MiniappService1.class);
            } else if (MiniappTabActivity2.class == clazz) {
                intent = new Intent(context, MiniappService2.class);
            } else if (MiniappTabActivity3.class == clazz) {
                intent = new Intent(context, MiniappService3.class);
            } else if (MiniappTabActivity4.class == clazz) {
                intent = new Intent(context, MiniappService4.class);
            }
            if (intent != null) {
                File apkFile = new File(context.getFilesDir(), clazz.getName() + "preload");
                if (!apkFile.exists()) {
                    try {
                        // If creation fails, the wait loop below finds no file and exits on its
                        // first check.
                        apkFile.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                intent.putExtra("command", "preloadProcess");
                intent.putExtra("process", clazz.getName());
                intent.putExtra("appId", appId);
                intent.putExtra("version", version);
                context.startService(intent);
                // Polls every 10 ms. count reaches 301 before the while condition fails, so there
                // are at most 301 sleeps, about three seconds, on the calling thread.
                int count = 0;
                do {
                    if (AppBrandLogger.debug()) {
                        AppBrandLogger.d(TAG, "wait " + count);
                    }
                    count++;
                    if (!apkFile.exists()) {
                        break;
                    }
                    SystemClock.sleep(10);
                } while (count <= 300);
            }
        }
    }

    /**
     * Cache entry for one app: its load metadata, the AppInfo used for direct starts, and the
     * scheme URL whose app_id openAppbrand compares against.
     */
    public static class App {
        public AppLoadActivity.AppMeta appMeta;
        public AppInfo appInfo;
        public String scheme;

        public App(AppLoadActivity.AppMeta appMeta, AppInfo appInfo, String url) {
            this.appMeta = appMeta;
            this.appInfo = appInfo;
            this.scheme = url;
        }
    }

    /**
     * Keyed by appId, in a plain HashMap. This class only reads and removes entries.
     */
    public static Map<String, App> sMetaMap = new HashMap<>();

    /**
     * The external bundle override is used only when debug logging is on.
     */
    static boolean canUseExternalBaseBundle() {
        return AppBrandLogger.debug();
    }

    /**
     * Recorded as the current base version after the external bundle unpacks successfully.
     */
    static int getExternalBaseBundleVersion() {
        return 1900051;
    }

    /**
     * Path is <external cache dir>/basebundle/bundle.zip.
     */
    static File getExternalBaseBundleFile(Context context) {
        return new File(context.getExternalCacheDir(), "/basebundle/bundle.zip");
    }

    /**
     * The current version is reset to -1 before copying, so a failed unpack leaves no stale
     * version. The zip is copied to __dev__.zip in the base directory, unzipped there, and the
     * copy deleted. On success it returns true and keeps the source zip. If the copy or unzip
     * fails, it deletes the source zip and returns false.
     */
    static boolean useExternalBaseBundle(Context context) {
        File basebundlezip = getExternalBaseBundleFile(context);
        if (basebundlezip.exists()) {
            FileUtil.clearDir(GlobalData.getAppServiceDir(context));
            BaseBundleManager.setCurrentBaseVersion(context, -1);
            File destFile = new File(GlobalData.getAppbrandBaseFile(context), "__dev__.zip");
            FileUtil.copyFile(basebundlezip, destFile, true);
            if (destFile.exists()) {
                try {
                    FileUtil.UnZipFolder(destFile.getAbsolutePath(), GlobalData.getAppbrandBaseFile(context).getAbsolutePath());
                    destFile.delete();
                    BaseBundleManager.setCurrentBaseVersion(context, getExternalBaseBundleVersion());
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            basebundlezip.delete();
        }
        return false;
    }

    /**
     * Returns -1 when appId or version is missing. It returns 0 when a debug external bundle fails
     * to unpack, or on the first true shouldUpdateBaseBundle. It returns 1 only when the
     * base-library marker exists and sBaseAppDir/appId/version is a directory holding
     * app-config.json. Any other case is 0.
     */
    public static int appInstallState(Context context, AppInfo appInfo) {
        if ((appInfo == null) || (TextUtils.isEmpty(appInfo.appId)) || (TextUtils.isEmpty(appInfo.version))) {
            return -1;
        } else if (canUseExternalBaseBundle() && getExternalBaseBundleFile(context).exists() && !useExternalBaseBundle(context)) {
            return 0;
        } else if (!hasCheckRemoteBundle && HostDependManager.getInst().shouldUpdateBaseBundle(context)) {
            hasCheckRemoteBundle = true;
            return 0;
        } else if (checkBaseLibStateOk()) {
            File mDstAppFile = new File(sBaseAppDir, appInfo.appId + File.separator + appInfo.version);
            if (mDstAppFile.exists() && mDstAppFile.isDirectory() && (new File(mDstAppFile, "app-config.json").exists())) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * The base library counts as ready when the marker file __dev__/basebundlecheck exists under
     * sBaseAppDir.
     */
    public static boolean checkBaseLibStateOk() {
        return new File(sBaseAppDir, "__dev__/basebundlecheck").exists();
    }

}
