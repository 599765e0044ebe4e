package com.ss.android.theme;

import android.content.Context;
import android.content.res.Configuration;

import com.ss.android.common.app.AppContext;
import com.ss.android.common.dialog.ThemedAlertDialog;

/**
 * Day/night theme of the app: whether night mode is on, and dialog builders in the matching
 * theme.
 */
public class NightModeHelper {

    /**
     * Night mode follows the UI mode of the application's configuration.
     */
    public static boolean isNightMode() {
        Context context = AppContext.getAppContext();
        if (context == null) {
            return false;
        }
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    public static ThemedAlertDialog.Builder createDialogBuilder(Context context) {
        return new ThemedAlertDialog.Builder(context);
    }
}
