/*
 * Runnable that shows an ExitTipDialog on the held activity with the stored message, so the dialog
 * can be opened from a posted task.
 */
package com.ss.android.smallgame.game;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.dialog.ExitTipDialog;

public class GameDialogShowTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    final SGGameActivity activity;
    final String message;

    GameDialogShowTask(SGGameActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20892, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20892, new Class[0], Void.TYPE);
        } else {
            // A new dialog instance is built on each run, carrying the message given at
            // construction.
            new ExitTipDialog(this.activity, this.message).show();
        }
    }
}
