package com.bytedance.common.utility.compat;

import android.content.SharedPreferences;

/** Saves a SharedPreferences edit without blocking. */
public class EditorCompat {
    public static void apply(SharedPreferences.Editor editor) {
        if (editor != null) editor.apply();
    }
}
