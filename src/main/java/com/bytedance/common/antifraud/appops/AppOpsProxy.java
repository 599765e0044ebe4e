/*
 * Routes two app-op queries, turning a permission name into an op name and noting an op for a
 * package, through a delegate picked once when the class loads. On API 23 and later the delegate
 * forwards to AppOpsUtils, which calls AppOpsManager. On older releases it answers with fixed
 * values. Each method first lets PatchProxy hand the call to the redirector, and runs its own body
 * only when the redirector does not take that method id.
 */
package com.bytedance.common.antifraud.appops;

import android.content.Context;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * This class provides proxy methods for getting op string from permissions,
 * and judge whether operations of certain type is allowed.
 */
public class AppOpsProxy {
    /**
     * Patch hook checked by the two static methods with ids 901 and 903; while it does not take a
     * call, the delegate path runs.
     */
    public static ChangeQuickRedirect redirector;

    /**
     * Assigned exactly once in the static block, so it is non-null by the time either static
     * method can run.
     */
    private static AppOpsFallback delegate;

    /**
     * Used below API 23, where permissionToOp yields null and noteOp yields 1, the value of
     * AppOpsManager.MODE_IGNORED.
     */
    private static class AppOpsFallback {
        public String permissionToOp(String permission) {
            return null;
        }

        public int noteOp(Context ctx, String op, String packageName) {
            return 1;
        }
    }

    private static class ModernAppOpsProxy extends AppOpsFallback {
        public static ChangeQuickRedirect redirector;

        @Override
        public String permissionToOp(String permission) {
            return PatchProxy.isSupport(new Object[]{permission}, this, redirector, false, 904, new Class[]{String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{permission}, this, redirector, false, 904, new Class[]{String.class}, String.class) : AppOpsUtils.permissionToOp(permission);
        }

        @Override
        public int noteOp(Context ctx, String op, String packageName) {
            return PatchProxy.isSupport(new Object[]{ctx, op, packageName}, this, redirector, false, 906, new Class[]{Context.class, String.class, String.class}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{ctx, op, packageName}, this, redirector, false, 906, new Class[]{Context.class, String.class, String.class}, Integer.TYPE)).intValue() : AppOpsUtils.noteOp(ctx, op, packageName);
        }
    }

    static {
        // The AppOpsManager methods reached through AppOpsUtils exist only from API 23, so older
        // devices never build the subclass that calls them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            delegate = new ModernAppOpsProxy();
        } else {
            delegate = new AppOpsFallback();
        }
    }

    public static String permissionToOp(String permission) {
        return PatchProxy.isSupport(new Object[]{permission}, null, redirector, true, 901, new Class[]{String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{permission}, null, redirector, true, 901, new Class[]{String.class}, String.class) : delegate.permissionToOp(permission);
    }

    public static int noteOp(Context ctx, String op, String packageName) {
        return PatchProxy.isSupport(new Object[]{ctx, op, packageName}, null, redirector, true, 903, new Class[]{Context.class, String.class, String.class}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{ctx, op, packageName}, null, redirector, true, 903, new Class[]{Context.class, String.class, String.class}, Integer.TYPE)).intValue() : delegate.noteOp(ctx, op, packageName);
    }
}
