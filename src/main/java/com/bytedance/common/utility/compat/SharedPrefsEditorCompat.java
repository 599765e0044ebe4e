package com.bytedance.common.utility.compat;

import android.content.SharedPreferences;

/** Saves a SharedPreferences edit without blocking. */
public class SharedPrefsEditorCompat {
    public static void apply(SharedPreferences.Editor editor) {
        EditorCompat.apply(editor);
    }
}
