/*
 * Bridges a host activity's lifecycle to the mini app runtime. It reads launch parameters from the
 * intent into an AppInfo that is shared through the application singletons. It also reports
 * launch, enter and exit events, and forwards start and stop to each native module registered with
 * ModeManager. Subclasses must call initAppInfo before onStart, because onStart reads the launch
 * source from mAppInfo. When the config may not be loaded yet, initAppConfig must come after
 * initAppInfo, since the config file is found under the install path that initAppInfo sets. A
 * static enter timestamp set in onStart gives the stay duration reported in onStop.
 */
package com.tt.miniapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.storage.async.Function;
import com.storage.async.Observable;
import com.storage.async.Schedulers;
import com.storage.async.Subscriber;
import com.tt.miniapp.util.AppbrandEventUtils;
import com.tt.miniapp.util.NetUtil;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppInfo;
import com.tt.miniapphost.IActivityProxy;
import com.tt.miniapphost.permission.PermissionsManager;
import com.tt.miniapphost.ModeManager;
import com.tt.miniapphost.NativeModule;

import java.io.File;
import java.util.Map;

public abstract class BaseActivityProxy implements IActivityProxy {
    private static final String TAG = "BaseActivityProxy";
    /**
     * 当前界面
     */
    protected FragmentActivity mActivity;

    /**
     * Built from intent extras in initAppInfo and stays null until then.
     */
    protected AppInfo mAppInfo;
    protected AppConfig mAppConfig;

    /**
     * Loads the app config through the application singleton, parsing app-config.json in the
     * install directory only when none is cached, then reads it again so the freshly parsed result
     * lands in mAppConfig. If mAppInstallPath is still null, the File resolves to a relative
     * app-config.json.
     */
    protected void initAppConfig() {
        mAppConfig = AppbrandApplicationImpl.getInst().getAppConfig();
        if (mAppConfig == null) {
            AppbrandApplicationImpl.getInst().parseAppConfig(new File(mAppInstallPath, "app-config.json").getAbsolutePath());
        }
        mAppConfig = AppbrandApplicationImpl.getInst().getAppConfig();
    }

    /**
     * 小程序安装地址
     */
    public String mAppInstallPath;
    /**
     * Static, so the value is shared by every proxy instance; onStart stamps it and onStop
     * subtracts it from the current time, so a start at 1000 ms and a stop at 6000 ms report a
     * 5000 ms stay.
     */
    private static long mEnterTime = 0;
    /**
     * False from onStart until onStop flips it, and this is what isBackground reports.
     */
    private boolean mIsBackground = false;

    public BaseActivityProxy(FragmentActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        handleLaunchEvent(mActivity.getIntent());
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        handleLaunchEvent(newIntent);
    }

    /**
     * Reports a launch for both a fresh create and a re-delivered intent; a null intent reports
     * nothing, while missing extras are passed on as null.
     */
    private void handleLaunchEvent(Intent intent) {
        if (intent != null) {
            String appId = intent.getStringExtra("app_id");
            String launchFrom = intent.getStringExtra("app_launch_from");
            AppbrandEventUtils.mpLaunchEvent(appId, launchFrom, isGame());
        }
    }

    /**
     * 初始化，并从intent解析各个参数
     */
    protected void initAppInfo(Intent intent) {
        // An empty or missing refer extra falls back to the fixed value from getRefer.
        String refer = intent.getStringExtra("refer");
        if (TextUtils.isEmpty(refer)) {
            refer = getRefer();
        }
        AppbrandApplicationImpl.getInst().setAppRefer(refer);
        mAppInstallPath = intent.getStringExtra("app_path");

        AppbrandApplication.getInst().setAppInstallPath(mAppInstallPath);
        mAppInfo = new AppInfo();
        mAppInfo.appName = intent.getStringExtra("app_name");
        mAppInfo.icon = intent.getStringExtra("app_icon");
        mAppInfo.appUrl = intent.getStringExtra("app_url");
        mAppInfo.appId = intent.getStringExtra("app_id");
        mAppInfo.version = intent.getStringExtra("app_version");
        mAppInfo.startPage = intent.getStringExtra("app_startpage");
        mAppInfo.ttId = intent.getStringExtra("app_tt_id");
        // Absent extras keep their defaults, which are type 2 and both flags false; every string
        // field is null when its extra is missing.
        mAppInfo.type = intent.getIntExtra("app_type", 2);
        mAppInfo.domains = intent.getStringExtra("app_domains");
        mAppInfo.isLocalTest = intent.getBooleanExtra("app_local", false);
        mAppInfo.isForceCheckDomains = intent.getBooleanExtra("app_check_domains", false);
        mAppInfo.launchFrom = intent.getStringExtra("app_launch_from");
        mAppInfo.query = intent.getStringExtra("app_query");

        // Published before setTaskDescription, which reads icon and appName from mAppInfo on other
        // threads.
        AppbrandApplication.getInst().setAppInfo(mAppInfo);

        setTaskDescription();
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "mAppInstallPath " + mAppInstallPath + " mAppUrl " + mAppInfo.appUrl);
        }
    }

    @Override
    public void onStart() {
        mEnterTime = System.currentTimeMillis();
        // Fails with a null dereference if initAppInfo has not run yet, because mAppInfo is only
        // assigned there.
        AppbrandEventUtils.mpEnterEvent(mAppInfo.launchFrom);
        mIsBackground = false;
    }

    @Override
    public void onResume() {
        AppBrandLogger.i(TAG, "onResume");
        startModule();
    }


    /**
     * Calls onStart on each module in ModeManager's map on every resume, not only the first; a
     * null map is skipped.
     */
    private void startModule() {
        Map<String, NativeModule> modules = ModeManager.getInst().getModules();
        if (modules != null) {
            for (NativeModule module : modules.values()) {
                module.onStart();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        AppBrandLogger.d(TAG, "requestCode " + requestCode);
        PermissionsManager.getInstance().notifyPermissionsChange(mActivity, permissions, grantResults);
    }

    @Override
    public void onStop() {
        AppBrandLogger.i(TAG, "onStop");
        // Mirrors startModule, stopping every registered module before the exit event is reported.
        Map<String, NativeModule> modules = ModeManager.getInst().getModules();
        if (modules != null) {
            for (NativeModule module : modules.values()) {
                module.onStop();
            }
        }

        // The page comes from getCurrentPage, which is null unless a subclass overrides it.
        AppbrandEventUtils.mpExitEvent(getCurrentPage(), System.currentTimeMillis() - mEnterTime);
        mIsBackground = true;
    }

    @Override
    public void onDestroy() {
        AppBrandLogger.i(TAG, "onDestroy : ");
    }

    protected abstract boolean isGame();

    public String getCurrentPage() {
        return null;
    }

    /**
     * Fetches the icon bytes on the long IO scheduler, decodes them, and on the UI thread sets the
     * recent-apps entry to the app name with that bitmap. No icon, empty bytes, a fetch or decode
     * exception, or an undecodable image all yield null, which goes to the empty onError and
     * leaves the task description unchanged.
     */
    private void setTaskDescription() {
        if (null != mAppInfo)
            Observable.create(new Function<Bitmap>() {

                @Override
                public Bitmap fun() {

                    if (!TextUtils.isEmpty(mAppInfo.icon)) {
                        try {
                            byte[] bitmapBuffer = NetUtil.readImage(mAppInfo.icon);

                            if (bitmapBuffer != null && bitmapBuffer.length > 0) {
                                return BitmapFactory.decodeByteArray(bitmapBuffer, 0, bitmapBuffer.length);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    return null;
                }
            })
                .schudleOn(Schedulers.longIO())
                .observeOn(Schedulers.ui())
                .subscribe(new Subscriber.ResultableSubscriber<Bitmap>() {
                    @Override
                    public void onSuccess(@Nullable Bitmap resource) {
                        if (null != resource) {
                            final android.app.ActivityManager.TaskDescription taskDescription;
                            taskDescription = new android.app.ActivityManager.TaskDescription(mAppInfo.appName, resource);
                            mActivity.setTaskDescription(taskDescription);
                        } else {
                            onError(new NullPointerException("bitmap == null"));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable error) {

                    }
                });

    }

    /**
     * Fallback refer that initAppInfo uses when the intent carries none.
     */
    private String getRefer() {
        return "from XXX";
    }

    @Override
    public boolean isBackground() {
        return mIsBackground;
    }
}
