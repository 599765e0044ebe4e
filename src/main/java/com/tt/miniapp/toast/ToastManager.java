package com.tt.miniapp.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/** The one toast the mini app shows at a time (showToast / hideToast APIs and screen messages). */
public class ToastManager {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    public static void showShortToast(Context context, String text) {
        showToast(context, text, 2000L, null);
    }

    /** Shows text for about duration ms; icon "loading"/"success"/"none" is not drawn. */
    public static void showToast(final Context context, final String title, final long duration, final String icon) {
        if (context == null || TextUtils.isEmpty(title)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (sToast != null) {
                    sToast.cancel();
                }
                sToast = Toast.makeText(context.getApplicationContext(), title, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                sToast.show();
            }
        });
    }

    public static void hideToast() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (sToast != null) {
                    sToast.cancel();
                    sToast = null;
                }
            }
        });
    }

    public static void clearToast() {
        hideToast();
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }
}
