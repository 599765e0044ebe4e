package com.bytedance.common.utility.prefs;

import android.content.SharedPreferences;

/** Saves a SharedPreferences edit without blocking. */
public class SharedPrefsEditorCompat {
    public static void apply(SharedPreferences.Editor editor) {
        com.bytedance.common.utility.compat.EditorCompat.apply(editor);
    }
}
