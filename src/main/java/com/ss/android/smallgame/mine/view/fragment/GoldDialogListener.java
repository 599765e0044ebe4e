/*
 * Handles the two buttons of the gold dialog that MineClickListener shows. Confirming finishes the
 * hosting activity, opens the task notification route from that activity and logs gold_add;
 * cancelling only logs gold_add_cancel. The activity is read through the click listener's fragment
 * at the moment the button is pressed.
 */
package com.ss.android.smallgame.mine.view.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.router.SchemeRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.EventLogger;
import com.ss.android.widget.dialog.MessageDialog;

public class GoldDialogListener implements MessageDialog.ConfirmListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Back-reference used only to reach the fragment, and through it the activity, when confirm is
     * pressed.
     */
    final MineClickListener clickListener;

    GoldDialogListener(MineClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21360, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21360, new Class[0], Void.TYPE);
        } else {
            Activity activity = this.clickListener.fragment.getActivity();
            // A detached fragment returns null here; then nothing is finished or opened, but
            // gold_add is still logged below.
            if (activity != null) {
                activity.finish();
                SchemeRouter.buildRoute(activity, "//bt.notify/dialog").withParam("type", "task").open();
            }

            EventLogger.logBundle("gold_add", (Bundle) null);
        }
    }

    @Override
    public void onCancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21361, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21361, new Class[0], Void.TYPE);
        } else {
            EventLogger.logBundle("gold_add_cancel", (Bundle) null);
        }
    }
}
