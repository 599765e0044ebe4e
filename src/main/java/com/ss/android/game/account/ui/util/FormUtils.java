/*
 * Form helpers for the account screens. showKeyboard focuses a field and opens the soft keyboard
 * after a delay, using ShowKeyboardRunnable. The two gender functions convert between the API
 * values "male"/"female" and the display characters 男/女. Each gender mapping is exact and
 * case-sensitive. For example, "male" becomes 男 and goes back to "male", while "Male", "other",
 * null or empty all become "".
 */
package com.ss.android.game.account.ui.util;

import android.text.TextUtils;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FormUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Focuses the field and opens the soft keyboard after a short delay
    public static void showKeyboard(EditText editText) {
        if (PatchProxy.isSupport(new Object[]{editText}, null, changeQuickRedirect, true, 16559, new Class[]{EditText.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{editText}, null, changeQuickRedirect, true, 16559, new Class[]{EditText.class}, Void.TYPE);
        } else if (editText != null) {
            // A null field is ignored. The runnable goes on the view's own message queue, so it
            // runs on the UI thread.
            editText.postDelayed(new ShowKeyboardRunnable(editText), 200);
        }
    }

    public static String toDisplayGender(String gender) {
        if (PatchProxy.isSupport(new Object[]{gender}, null, changeQuickRedirect, true, 16560, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{gender}, null, changeQuickRedirect, true, 16560, new Class[]{String.class}, String.class);
        } else if (TextUtils.isEmpty(gender)) {
            return "";
        } else {
            // Every input other than these two exact values becomes "", so a round trip loses
            // unknown genders.
            if (gender.equals("male")) {
                return "男";
            }
            return gender.equals("female") ? "女" : "";
        }
    }

    public static String toApiGender(String gender) {
        if (PatchProxy.isSupport(new Object[]{gender}, null, changeQuickRedirect, true, 16561, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{gender}, null, changeQuickRedirect, true, 16561, new Class[]{String.class}, String.class);
        } else if (TextUtils.isEmpty(gender)) {
            return "";
        } else {
            // This is the exact inverse of toDisplayGender, and any unmatched display text maps to
            // "".
            if (gender.equals("男")) {
                return "male";
            }
            return gender.equals("女") ? "female" : "";
        }
    }
}
