/*
 * Hides the soft keyboard for a MediaChooserActivity, as a Runnable so the hide can be posted to
 * run later instead of at once.
 */
package com.ss.android.mediachooser;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.utils.KeyboardUtils;

public class HideKeyboardRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MediaChooserActivity activity;

    HideKeyboardRunnable(MediaChooserActivity mediaChooserActivity) {
        this.activity = mediaChooserActivity;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17845, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17845, new Class[0], Void.TYPE);
            return;
        }
        // Hiding is delegated to KeyboardUtils, given the activity captured at construction.
        KeyboardUtils.hideKeyboard(this.activity);
    }
}
