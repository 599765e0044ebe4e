package com.bytedance.common.utility.library;

import android.content.Context;

/** Loads a native library; false (not a crash) when it is not there. */
public class LibraryLoader {
    public static boolean loadLibrary(Context context, String name) {
        try {
            System.loadLibrary(name);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
