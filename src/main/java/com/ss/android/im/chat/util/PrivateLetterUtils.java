/*
 * Gates chat debug logging on one static flag: log writes a message at error level under the
 * "private_letter" tag, or prints a throwable's stack trace, only while DEBUG_CHAT is true.
 */
package com.ss.android.im.chat.util;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.AppData;

public class PrivateLetterUtils {
    /**
     * Starts true but is replaced from AppData when the class loads; it is public and non-final,
     * so callers can switch it at runtime.
     */
    public static boolean DEBUG_CHAT = true;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "private_letter";

    static {
        DEBUG_CHAT = AppData.inst().isChatDebugEnabled();
    }

    public static void log(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, null, changeQuickRedirect, true, 17134, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, null, changeQuickRedirect, true, 17134, new Class[]{String.class}, Void.TYPE);
        } else if (DEBUG_CHAT) {
            Log.e(TAG, message);
        }
    }

    public static void log(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, true, 17135, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect, true, 17135, new Class[]{Throwable.class}, Void.TYPE);
        } else if (DEBUG_CHAT && e != null) {
            e.printStackTrace();
        }
    }
}
