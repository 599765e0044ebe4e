/*
 * Holds the direct AppOpsManager calls that need API 23, reached from AppOpsProxy only on that
 * level or higher; each call can still be taken over by the PatchProxy redirector.
 */
package com.bytedance.common.antifraud.appops;

import android.app.AppOpsManager;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * This class provides helper methods for code which is 'SDK>=23' only.
 */
public class AppOpsUtils {
    public static ChangeQuickRedirect redirector;

    public static String permissionToOp(String permission) {
        return PatchProxy.isSupport(new Object[]{permission}, null, redirector, true, 907, new Class[]{String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{permission}, null, redirector, true, 907, new Class[]{String.class}, String.class) : AppOpsManager.permissionToOp(permission);
    }

    public static int noteOp(Context ctx, String op, String packageName) {
        // Fetches AppOpsManager by class, which also needs API 23, and returns the mode that
        // noteProxyOp reports for op on behalf of packageName.
        return PatchProxy.isSupport(new Object[]{ctx, op, packageName}, null, redirector, true, 909, new Class[]{Context.class, String.class, String.class}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{ctx, op, packageName}, null, redirector, true, 909, new Class[]{Context.class, String.class, String.class}, Integer.TYPE)).intValue() : ctx.getSystemService(AppOpsManager.class).noteProxyOp(op, packageName);
    }
}
