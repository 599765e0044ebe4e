package com.ss.android.article.lite.zhenzhen.util;

import android.app.Activity;
import android.view.WindowManager;

import com.ss.android.article.lite.startup.StartupTasks;

/**
 * Window set-up of the chat screens, and the retry of a conversation list whose long connection
 * was lost.
 */
public class ActivityWindowUtils {

    /**
     * The keyboard stays hidden when the screen opens and resizes the screen when it shows, so the
     * input bar stays above it.
     */
    public static void setupWindow(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Starts IM again as at app start: logs in when IM is offline and reopens the long connection.
     */
    public static void retry(Activity activity) {
        if (activity == null) {
            return;
        }
        StartupTasks.onAppStart(activity);
    }
}
