/*
 * Supplies the download module's DownloadDependency callbacks from one lazily created,
 * process-wide instance. Most checks delegate straight to app utilities: NetworkUtils for
 * connectivity, AppSwitches for download permission and auto-install, PackageUtils for package and
 * APK checks, TtCommonUtils for text colour and AlarmCompat for alarms. Dialog and notification
 * builders are created fresh on each call. Resumption is governed by static flags that setFlags
 * writes and canResume reads, so they apply to every caller.
 */
package com.ss.android.newmedia.download.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import com.bytedance.article.common.utils.TtCommonUtils;
import com.bytedance.common.compat.AlarmCompat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.AppHooks;
import com.ss.android.common.download.IDownloadDialogBuilder;
import com.ss.android.common.download.DownloadDependency;
import com.ss.android.common.download.NotificationBuilder;
import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.common.util.PackageUtils;
import com.ss.android.newmedia.AppSwitches;

import java.lang.ref.WeakReference;

public class DownloadDependencyProvider implements DownloadDependency {
    /**
     * Consulted only by methods that begin with an isSupport check, so getSmallIconId,
     * getLargeIconId, init, canResume and setFlags always run their local bodies.
     */
    public static ChangeQuickRedirect patchRedirect;
    public static boolean flagOne = false;
    /**
     * Read by canResume: while true, canResume reports false; being static, one setFlags call
     * affects every caller.
     */
    public static boolean paused = false;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile DownloadDependencyProvider sInstance = null;
    /**
     * Weak reference to the application context, so this field does not keep that context alive.
     */
    private WeakReference<Context> mContextRef = null;

    @Override
    public int getSmallIconId() {
        return -2;
    }

    @Override
    public int getLargeIconId() {
        return -1;
    }

    @Override
    public void init() {
    }

    @Override
    public boolean canResume() {
        return !paused;
    }

    /**
     * Double-checked: the outer null test skips locking once the instance exists, and the inner
     * test inside the lock stops two threads from both constructing it. The context is used only
     * by the call that creates the instance.
     */
    public static DownloadDependencyProvider getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, 19196, new Class[]{Context.class}, DownloadDependencyProvider.class)) {
            return (DownloadDependencyProvider) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, 19196, new Class[]{Context.class}, DownloadDependencyProvider.class);
        }
        if (sInstance == null) {
            synchronized (DownloadDependencyProvider.class) {
                if (sInstance == null) {
                    sInstance = new DownloadDependencyProvider(context);
                }
            }
        }
        return sInstance;
    }

    private DownloadDependencyProvider(Context context) {
        // Stores the application context so that a passed Activity is not referenced.
        this.mContextRef = new WeakReference<>(context.getApplicationContext());
    }

    /**
     * Sets both flags together; the second argument drives canResume, so setFlags(false, true)
     * makes canResume return false.
     */
    public static void setFlags(boolean z, boolean z2) {
        flagOne = z;
        paused = z2;
    }

    @Override
    public boolean isNetworkAvailable(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, 19197, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, 19197, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        // Uses the caller's context, not the stored reference.
        return NetworkUtils.isNetworkAvailable(context);
    }

    @Override
    public boolean isDownloadAllowed(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, 19198, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, 19198, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        return AppSwitches.isDownloadAllowed(context);
    }

    @Override
    public boolean isAutoInstallEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 19199, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 19199, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return AppSwitches.getInstance().isAutoInstallEnabled();
    }

    @Override
    public IDownloadDialogBuilder createDialogBuilder(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, 19200, new Class[]{Context.class}, IDownloadDialogBuilder.class)) {
            return (IDownloadDialogBuilder) PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, 19200, new Class[]{Context.class}, IDownloadDialogBuilder.class);
        }
        // A new builder on every call, bound to the caller's context rather than the stored one.
        return new DownloadDialogBuilder(context);
    }

    @Override
    public NotificationBuilder createNotificationBuilder(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, 19201, new Class[]{Context.class}, NotificationBuilder.class)) {
            return (NotificationBuilder) PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, 19201, new Class[]{Context.class}, NotificationBuilder.class);
        }
        // Also created anew on each call with the caller's context.
        return new DownloadNotificationBuilder(context);
    }

    @Override
    public boolean isPackageInstalled(Context context, String packageName) {
        if (PatchProxy.isSupport(new Object[]{context, packageName}, this, patchRedirect, false, 19202, new Class[]{Context.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, packageName}, this, patchRedirect, false, 19202, new Class[]{Context.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        return PackageUtils.isPackageInstalled(context, packageName);
    }

    @Override
    public boolean isApkOfPackage(Context context, String apkPath, String packageName) {
        if (PatchProxy.isSupport(new Object[]{context, apkPath, packageName}, this, patchRedirect, false, 19203, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, apkPath, packageName}, this, patchRedirect, false, 19203, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        return PackageUtils.isApkOfPackage(context, apkPath, packageName);
    }

    @Override
    public boolean isApkValid(Context context, String apkPath) {
        if (PatchProxy.isSupport(new Object[]{context, apkPath}, this, patchRedirect, false, 19204, new Class[]{Context.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, apkPath}, this, patchRedirect, false, 19204, new Class[]{Context.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        return PackageUtils.isApkValid(context, apkPath);
    }

    @Override
    public boolean isTextColorSimilarToTheme(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, 19205, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, 19205, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        return TtCommonUtils.isTextColorSimilarToTheme(context);
    }

    @Override
    public void runInitHook(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, 19206, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, 19206, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Any Throwable from fetching or running the init hook is swallowed, so a hook failure
        // never reaches the caller; a null hook is skipped.
        try {
            AppHooks.InitHook initHook = AppHooks.getInitHook();
            if (initHook != null) {
                initHook.tryInit(context);
            }
        } catch (Throwable unused) {
        }
    }

    @Override
    public void setAlarm(AlarmManager alarmManager, int type, long triggerAtMillis, PendingIntent pendingIntent) {
        if (PatchProxy.isSupport(new Object[]{alarmManager, new Integer(type), new Long(triggerAtMillis), pendingIntent}, this, patchRedirect, false, 19207, new Class[]{AlarmManager.class, Integer.TYPE, Long.TYPE, PendingIntent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{alarmManager, new Integer(type), new Long(triggerAtMillis), pendingIntent}, this, patchRedirect, false, 19207, new Class[]{AlarmManager.class, Integer.TYPE, Long.TYPE, PendingIntent.class}, Void.TYPE);
        } else {
            // Scheduling goes through AlarmCompat with the arguments unchanged.
            AlarmCompat.setAlarm(alarmManager, type, triggerAtMillis, pendingIntent);
        }
    }
}
