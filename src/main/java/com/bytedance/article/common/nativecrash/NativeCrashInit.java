/*
 * Loads the native crash library and registers a fresh log file with it at most once per
 * successful run. init builds a path from getCacheDirPath plus a subfolder and passes that path
 * and a key to the native Register call. Only a true result sets initialized, and after that every
 * later init call returns at once.
 */
package com.bytedance.article.common.nativecrash;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

/**
 * nativecrash初始化相关
 */
public class NativeCrashInit {
    public static ChangeQuickRedirect patchRedirect;
    //jni
    private static native boolean Register(String logFilePath, String soVersion);
    //jni
    private static native void Unregister();
    //jni
    private static native void makecrash();

    /**
     * Set only after Register returns true, so a failed attempt can be retried with another init
     * call.
     */
    private static boolean initialized = false;

    static {
        try {
            // A load failure is only logged; the first native call then throws
            // UnsatisfiedLinkError, which init's Throwable catch absorbs, leaving initialized
            // false.
            System.loadLibrary("ttnativecrash");
        } catch (UnsatisfiedLinkError error) {
            Log.e("womendejia", Log.getStackTraceString(error));
        }
    }

    /**
     * 初始化
     *
     * @param app     上下文
     * @param dirName cache目录下的文件夹
     * @param prefix  创建的文件名的前缀
     * @param sokey   传给native层注册的key
     */
    public static void init(Context app, String dirName, String prefix, String sokey) {
        if (PatchProxy.isSupport(new Object[]{app, dirName, prefix, sokey}, null, patchRedirect, true, 470, new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{app, dirName, prefix, sokey}, null, patchRedirect, true, 470, new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        // Does nothing if any argument is null or empty, or if registration has already succeeded.
        if (initialized || app == null || TextUtils.isEmpty(dirName) || TextUtils.isEmpty(prefix) || TextUtils.isEmpty(sokey)) {
            return;
        }
        File logFolder;
        String logFolderPath = null;
        try {
            logFolderPath = getCacheDirPath(app);
            logFolder = new File(logFolderPath, dirName);
            if (!logFolder.exists()) {
                logFolder.mkdirs();
            }
            // The millisecond timestamp gives each run a separate log; for example, prefix "nc_"
            // at 1234 ms gives "nc_1234.log".
            String nativeCrashFileName = prefix + System.currentTimeMillis() + ".log";
            File nativeCrashFile = new File(logFolder, nativeCrashFileName);
            if (!TextUtils.isEmpty(nativeCrashFile.getAbsolutePath()) && Register(nativeCrashFile.getAbsolutePath(), sokey)) {
                NativeCrashInit.initialized = true;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 获取cache地址
     */
    private static String getCacheDirPath(Context context) throws NullPointerException {
        // Throws only for a null context. Returns null when a lookup throws.
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, 473, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, 473, new Class[]{Context.class}, String.class);
        }
        if (context == null) {
            throw new NullPointerException("Context is NUll");
        }
        try {
            // When getCacheDir returns null, the branch below builds the usual cache path from the
            // package name instead.
            if (context.getCacheDir() != null) {
                return context.getCacheDir().getPath();
            } else {
                File file = new File("/data/data/" + context.getPackageName() + "/cache/");
                if (file != null) {
                    return file.getPath();
                }
            }
        } catch (Throwable throwable) {
            return null;
        }
        return null;
    }


}
