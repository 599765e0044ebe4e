package com.ss.android.widget.datepicker.util;

import android.app.Activity;

/**
 * Small helpers on an activity's window.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** Hides the soft keyboard of the activity. */
    public static void hideSoftInput(Activity activity) {
        KeyboardUtils.hideKeyboard(activity);
    }
}
