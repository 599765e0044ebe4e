/*
 * Delayed task that FormUtils.showKeyboard posts. It makes the given EditText focusable, requests
 * focus for it and asks InputMethodManager to show the soft keyboard.
 */
package com.ss.android.game.account.ui.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowKeyboardRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final EditText editText;

    ShowKeyboardRunnable(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16564, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16564, new Class[0], Void.TYPE);
            return;
        }
        try {
            // The field is made focusable in both modes first, because requestFocus does nothing
            // on a view that cannot take focus.
            this.editText.setFocusable(true);
            this.editText.setFocusableInTouchMode(true);
            this.editText.requestFocus();
            ((InputMethodManager) this.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.editText, 0);
        } catch (Exception e) {
            // Any failure, such as a missing input service, is only logged, and the keyboard stays
            // closed.
            e.printStackTrace();
        }
    }
}
