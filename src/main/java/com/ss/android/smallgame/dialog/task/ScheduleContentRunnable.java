/*
 * TaskDialog posts this to a main-looper Handler when ActiveValueManager reports a change. Running
 * it calls scheduleContentUpdate, which in turn posts ApplyContentRunnable to the content view.
 */
package com.ss.android.smallgame.dialog.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScheduleContentRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TaskDialog dialog;

    ScheduleContentRunnable(TaskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20571, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20571, new Class[0], Void.TYPE);
        } else {
            dialog.scheduleContentUpdate();
        }
    }
}
