package com.ss.android.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/** Short and long toasts; safe to call from any thread (shown on the main thread). */
public class ToastUtils {
    private static void post(final Context context, final CharSequence text, final int duration) {
        if (context == null || TextUtils.isEmpty(text)) return;
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, text, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    public static void showToast(Context context, String text) {
        post(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        if (context != null) post(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void show(Context context, String text) {
        showToast(context, text);
    }

    public static void show(Context context, int resId) {
        showToast(context, resId);
    }

    /** The text with an icon before it. */
    public static void show(Context context, int textResId, int iconResId) {
        com.bytedance.common.utility.UIUtils2.displayToastWithIcon(context, iconResId, textResId);
    }

    public static void showMessage(Context context, String text) {
        showToast(context, text);
    }

    public static void showErrorToast(Context context, String text) {
        showToast(context, text);
    }

    public static void showLongToast(Context context, String text) {
        post(context, text, Toast.LENGTH_LONG);
    }
}
