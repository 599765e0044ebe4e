package com.ss.android.article.lite.zhenzhen.util;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Back press of the zhenzhen screens: a fragment pushed on the screen's back stack is closed
 * first; only with an empty back stack does the screen itself go back.
 */
public class BackPressUtils {

    /**
     * True when the press was used here (a fragment was popped).
     */
    public static boolean handleBackPressed(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0 && !fm.isStateSaved()) {
            fm.popBackStack();
            return true;
        }
        return false;
    }
}
