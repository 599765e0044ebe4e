package com.ss.android.common.dialog;

import android.content.Context;

/**
 * Where the app's dialogs get their builder: the host installs a hook that gives builders in its
 * theme; without one a plain themed builder is used.
 */
public class AlertDialogHelper {
    private static volatile DialogHook dialogHook;

    public interface DialogHook {
        ThemedAlertDialog.Builder createDialogBuilder(Context context);
    }

    public static void setDialogHook(DialogHook hook) {
        dialogHook = hook;
    }

    public static ThemedAlertDialog.Builder createDialogBuilder(Context context) {
        DialogHook hook = dialogHook;
        ThemedAlertDialog.Builder builder = hook != null ? hook.createDialogBuilder(context) : null;
        return builder != null ? builder : new ThemedAlertDialog.Builder(context);
    }
}
