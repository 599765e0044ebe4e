/*
 * Posted to the dialog's content view, it asks the TaskDialog to refresh the view's data, the
 * final hop after ScheduleContentRunnable has reached the main looper.
 */
package com.ss.android.smallgame.dialog.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ApplyContentRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TaskDialog dialog;

    ApplyContentRunnable(TaskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20572, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20572, new Class[0], Void.TYPE);
        } else {
            dialog.applyContentUpdate();
        }
    }
}
