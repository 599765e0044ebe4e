/*
 * Assigns mini-app launches to a fixed pool of up to five process slots, each pairing one
 * placeholder tab activity with one ":miniappN" process suffix and one placeholder service.
 * getLaunchClass reuses the slot already holding the appId, fills the next free slot, or evicts
 * the slot with the oldest start time. Shutting down a process goes through killPreviousProcess:
 * it writes a flag file, asks the slot's service to finish its activity, polls for the file's
 * removal, then kills the process. Slot state lives in the static processList, which the
 * synchronized methods guard.
 */
package com.tt.miniapp;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tt.miniapphost.util.ToolUtils;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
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
import com.tt.miniapphost.util.TMAAppLaunchInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppProcessManager {
    private static final String TAG = "tma_AppProcessManager";
    /**
     * Upper bound on slots; getLaunchClass compares the list size against it, so it ranges from 1
     * to 5.
     */
    private static int MAX_PROCESS = 5;

    static {
        // On device models whose name contains "Pixel", only one slot is used, so every launch of
        // a different appId evicts the sole slot.
        if (Build.MODEL.contains("Pixel")) {
            MAX_PROCESS = 1;
        }
    }

    public static final String APPBRAND_PROCESS_ONE = ":miniapp0";
    public static final String APPBRAND_PROCESS_TWO = ":miniapp1";
    public static final String APPBRAND_PROCESS_THREE = ":miniapp2";
    public static final String APPBRAND_PROCESS_FOUR = ":miniapp3";
    public static final String APPBRAND_PROCESS_FIVE = ":miniapp4";

    /**
     * Result of getLaunchClass: the activity class to start, and whether that slot's process was
     * just killed and reassigned (dirty).
     */
    public static class LaunchInfo {
        public boolean dirty;
        public Class LaunchClazz;

        public LaunchInfo(Class LaunchClazz, boolean dirty) {
            this.LaunchClazz = LaunchClazz;
            this.dirty = dirty;
        }
    }

    /**
     * One slot. Its index in processList fixes activityClass and processName, while appId and
     * startTime change on each reuse or eviction.
     */
    public static class ProcessInfo {
        public String processName;
        public long startTime;
        public String appId;
        public Class activityClass;
    }

    /**
     * Slots are only appended, in order, and never removed, so the size grows from 0 to
     * MAX_PROCESS and then stays there.
     */
    private static List<ProcessInfo> processList = new ArrayList<>();

    public AppProcessManager() {
    }

    /**
     * Kills every slot's process in list order, one wait at a time, but keeps the entries, so
     * later launches still find the old appIds in their slots.
     */
    public static synchronized void killAllProcess() {
        Context context = AppbrandContext.getInst().getApplicationContext();

        for (ProcessInfo info : processList) {
            killPreviousProcess(context, info.processName, context.getPackageName(), info.appId);
        }
    }

    public static synchronized LaunchInfo getLaunchClass(Context context, String appId) {
        return getLaunchClass(context, appId, false);
    }

    /**
     * Resolve activity process at runtime.
     */
    public static synchronized LaunchInfo getLaunchClass(Context context, String appId, boolean forceRestart) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "getLaunchClass appId " + appId);
        }
        if (TextUtils.isEmpty(appId)) {
            return null;
        }
        final String packageName = context.getPackageName();
        ProcessInfo matchInfo = null;
        for (ProcessInfo info : processList) {
            if (appId.equals(info.appId)) {
                matchInfo = info;
                break;
            }
        }
        // 直接启动前一种小程序
        if (matchInfo != null) {
            if (AppBrandLogger.debug()) {
                AppBrandLogger.d(TAG, "previous app exists");
            }
            // Refreshing startTime marks this slot as recently used, which keeps it from being the
            // next eviction target.
            matchInfo.startTime = System.currentTimeMillis();
            final String matchProcessName = getProcessNameByClass(context, matchInfo.activityClass);
            // The slot may still hold a stale or dead process for this appId, so it is checked and
            // killed if needed before the activity is reused.
            ensureTargetProcessMatch(context, matchProcessName, appId, forceRestart);
            return new LaunchInfo(matchInfo.activityClass, false);
        }
        int activitySize = processList.size();

        // 可用的activity
        if (activitySize < MAX_PROCESS) {
            if (AppBrandLogger.debug()) {
                AppBrandLogger.d(TAG, "add new procress");
            }

            ProcessInfo launchInfo = new ProcessInfo();
            launchInfo.startTime = System.currentTimeMillis();
            launchInfo.appId = appId;
            // The new slot's index equals the current size, so slot 0 gets MiniappTabActivity0
            // with ":miniapp0", slot 1 gets activity 1 with ":miniapp1", and so on. The size is
            // below MAX_PROCESS, which keeps it within cases 0 to 4.
            switch (activitySize) {
                case 0:
                    launchInfo.activityClass = MiniappTabActivity0.class;
                    launchInfo.processName = packageName + APPBRAND_PROCESS_ONE;
                    break;

                case 1:
                    launchInfo.activityClass = MiniappTabActivity1.class;
                    launchInfo.processName = packageName + APPBRAND_PROCESS_TWO;
                    break;
                case 2:
                    launchInfo.activityClass = MiniappTabActivity2.class;
                    launchInfo.processName = packageName + APPBRAND_PROCESS_THREE;
                    break;
                case 3:
                    launchInfo.activityClass = MiniappTabActivity3.class;
                    launchInfo.processName = packageName + APPBRAND_PROCESS_FOUR;
                    break;
                case 4:
                    launchInfo.activityClass = MiniappTabActivity4.class;
                    launchInfo.processName = packageName + APPBRAND_PROCESS_FIVE;
                    break;
            }
            processList.add(launchInfo);
            return new LaunchInfo(launchInfo.activityClass, false);
        }
        // 取出 startTime 最小的ACTIVITY
        ProcessInfo info = processList.get(0);
        ProcessInfo smallInfo = info;
        // Keeps a running minimum of startTime, and on ties the earlier slot wins. With start
        // times 300, 100, 200, info goes 300, 100, 100, so the second slot is evicted.
        for (ProcessInfo info1 : processList) {
            smallInfo = info1.startTime < info.startTime ? info1 : info;
            info = smallInfo;
        }
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "kill least,make new");
        }
        // The old app's process is killed before the slot is relabelled with the new appId. The
        // dirty flag tells the caller the slot's process was just reset.
        killPreviousProcess(context, info.processName, packageName, info.appId);
        info.startTime = System.currentTimeMillis();
        info.appId = appId;
        return new LaunchInfo(info.activityClass, true);
    }

    /**
     * Maps a slot's activity class back to its full process name. Any class outside the five
     * placeholders yields an empty string.
     */
    public static String getProcessNameByClass(Context context, Class clazz) {
        final String packageName = context.getPackageName();
        if (clazz == MiniappTabActivity0.class) {
            return packageName + APPBRAND_PROCESS_ONE;
        } else if (clazz == MiniappTabActivity1.class) {
            return packageName + APPBRAND_PROCESS_TWO;

        } else if (clazz == MiniappTabActivity2.class) {
            return packageName + APPBRAND_PROCESS_THREE;
        } else if (clazz == MiniappTabActivity3.class) {
            return packageName + APPBRAND_PROCESS_FOUR;
        } else if (clazz == MiniappTabActivity4.class) {
            return packageName + APPBRAND_PROCESS_FIVE;
        }
        return "";
    }

    /**
     * 上一次运行的小程序没有销毁，这次启动的发现进程号对应的上，但是appId对不上，直接把小程序进程杀掉
     */
    public static void ensureTargetProcessMatch(Context context, String processName, String appId,
                                                boolean forceRestart) {
        // A process that is not running needs no action. A running one is killed when a restart is
        // forced, or when the app id it reports through TMAAppLaunchInfo differs from the
        // requested appId.
        boolean processExists = isProcessExists(context, processName);
        boolean killProcess = false;
        if (forceRestart && processExists) {
            killProcess = true;
        } else {
            if (processExists) {
                killProcess = !TextUtils.equals(appId, TMAAppLaunchInfo.getRunningApp(processName));
            } // 进程不存在 直接拉起
        }
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "ensureTargetProcessMatch killProcess " + killProcess);
        }
        if (killProcess) {
            // The appId passed here is the requested one, so that is the entry killPreviousProcess
            // removes from sMetaMap.
            killPreviousProcess(context, processName, context.getPackageName(), appId);
        }
    }

    public static boolean isProcessExists(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Matches by exact process name against the processes the ActivityManager lists as
        // running.
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (TextUtils.equals(processName, info.processName)) {
                return true;
            }
        }
        return false;
    }

    private static void killPreviousProcess(Context context, String prevProcessName,
                                            String packageName, String appId) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "killPreviousProcess " + prevProcessName);
        }
        Intent intent = null;

        File filesDir = context.getFilesDir();
        // The flag file is named after the process name inside the files directory. It must exist
        // before the service is started, because the wait loop below treats its absence as the
        // signal that the old activity is gone.
        File prevFlagFile = new File(filesDir, prevProcessName);
        if (!prevFlagFile.exists()) {
            try {
                prevFlagFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Picks the placeholder service that matches the process by its suffix, so the finish
        // command is handled in that process.
        if (TextUtils.equals(prevProcessName, packageName + APPBRAND_PROCESS_ONE)) {
            intent = new Intent(context, MiniappService0.class);
        } else if (TextUtils.equals(prevProcessName, packageName + APPBRAND_PROCESS_TWO)) {
            intent = new Intent(context, MiniappService1.class);
        } else if (TextUtils.equals(prevProcessName, packageName + APPBRAND_PROCESS_THREE)) {
            intent = new Intent(context, MiniappService2.class);
        } else if (TextUtils.equals(prevProcessName, packageName + APPBRAND_PROCESS_FOUR)) {
            intent = new Intent(context, MiniappService3.class);
        } else if (TextUtils.equals(prevProcessName, packageName + APPBRAND_PROCESS_FIVE)) {
            intent = new Intent(context, MiniappService4.class);
        }
        intent.putExtra("command", "finishActivity");
        intent.putExtra("process", prevProcessName);
        context.startService(intent);

        //循环等待文件删除，文件被删除代表上一个Activity被销毁了
        int waitCount = 0;
        while (true) {
            waitCount++;
            if (AppBrandLogger.debug()) {
                AppBrandLogger.d(TAG, "wait " + waitCount);
            }
            if (!prevFlagFile.exists()) {
                break;
            }
            SystemClock.sleep(10);
            // The loop checks, sleeps 10 ms, and stops after the 101st check. If the file is never
            // removed, it waits about one second and then kills the process anyway.
            if (waitCount > 100) {
                break;
            }
        }

        boolean success = ToolUtils.killProcess(context, prevProcessName);
        // Drops the cached entry for appId once the process has been killed, whether or not the
        // kill succeeded.
        AppbrandOpenImpl.sMetaMap.remove(appId);
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "kill process " + prevProcessName + " success " + success);
        }
    }



}
