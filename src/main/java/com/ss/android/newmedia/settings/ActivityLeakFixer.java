package com.ss.android.newmedia.settings;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * Called when a screen is destroyed: lets go of the views of that screen that the system's
 * InputMethodManager still holds, so the destroyed activity can be collected.
 */
public class ActivityLeakFixer {
    private static final String[] IMM_VIEW_FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};

    public static void fix(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm;
        try {
            imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        } catch (Throwable t) {
            return;
        }
        if (imm == null) {
            return;
        }
        for (String name : IMM_VIEW_FIELDS) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View) {
                    View view = (View) value;
                    if (view.getContext() == activity) {
                        field.set(imm, null);
                    }
                }
            } catch (Throwable t) {
                // The field is absent on this system version; nothing to release.
            }
        }
    }
}
