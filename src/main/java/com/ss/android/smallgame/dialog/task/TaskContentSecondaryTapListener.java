/*
 * Treats a quick tap on a view as a signal to the TaskDialogContentView listener's onTasksLoaded.
 * The down time is stored, and an up arriving within 300 ms of it triggers the call.
 */
package com.ss.android.smallgame.dialog.task;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TaskContentSecondaryTapListener implements View.OnTouchListener {

    public static ChangeQuickRedirect patchRedirect;

    private long lastDownTime;

    final TaskDialogContentView contentView;

    TaskContentSecondaryTapListener(TaskDialogContentView contentView) {
        this.contentView = contentView;
        this.lastDownTime = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{v, event}, this, patchRedirect, false,
                20618, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, patchRedirect, false,
                    20618, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // capture down tap
            lastDownTime = System.currentTimeMillis();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // lastDownTime starts at zero, so an up with no earlier down is measured against the
            // epoch and never passes the check.
            if ((System.currentTimeMillis() - lastDownTime) < 300 &&
                    contentView.listener != null) {
                contentView.listener.onTasksLoaded();
            }
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling and click
        // listeners still run after this one.
        return false;
    }
}
