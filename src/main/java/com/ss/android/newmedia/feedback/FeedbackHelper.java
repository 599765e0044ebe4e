package com.ss.android.newmedia.feedback;

import android.content.Context;

import com.ss.android.common.app.AppContext;

/**
 * Feedback of the main process: the feedback store is prepared at start, so the settings
 * screen's feedback works at once.
 */
public class FeedbackHelper {
    static final String SP_NAME = "feedback";
    private static volatile boolean inited = false;

    public static synchronized void init() {
        Context context = AppContext.getAppContext();
        if (inited || context == null) {
            return;
        }
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        inited = true;
    }
}
