package com.ss.android.account.utils;

import android.content.Context;

/**
 * The keyboard helpers under the names the image search screen uses.
 */
public class InputMethodUtils {
    public static void hideSoftInput(Context context) {
        KeyboardUtils.hideKeyboard(context);
    }

    public static void showSoftInput(Context context) {
        KeyboardUtils.showKeyboard(context);
    }
}
