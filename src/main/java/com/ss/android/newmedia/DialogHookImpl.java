package com.ss.android.newmedia;

import android.content.Context;

import com.ss.android.common.dialog.AlertDialogHelper;
import com.ss.android.common.dialog.ThemedAlertDialog;
import com.ss.android.theme.NightModeHelper;

/**
 * Gives the app's dialogs builders in the current day/night theme.
 */
class DialogHookImpl implements AlertDialogHelper.DialogHook {
    private final NewMediaApplication app;

    DialogHookImpl(NewMediaApplication app) {
        this.app = app;
    }

    @Override
    public ThemedAlertDialog.Builder createDialogBuilder(Context context) {
        return NightModeHelper.createDialogBuilder(context != null ? context : app);
    }
}
