/*
 * Turns a quick tap on a view into a retry request for a TaskDialogContentView. The down time is
 * recorded, and an up that arrives within 300 ms of it calls the content view listener's
 * onTasksRetry.
 */
package com.ss.android.smallgame.dialog.task;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TaskContentPrimaryTapListener implements View.OnTouchListener {

    public static ChangeQuickRedirect patchRedirect;

    private long lastDownTime;

    final TaskDialogContentView contentView;

    TaskContentPrimaryTapListener(TaskDialogContentView contentView) {
        this.contentView = contentView;
        this.lastDownTime = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{v, event}, this, patchRedirect, false,
                20617, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, patchRedirect, false,
                    20617, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // capture down tap
            lastDownTime = System.currentTimeMillis();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Example: a down at 1000 ms and an up at 1250 ms give 250 < 300, so the retry fires.
            // An up at 1300 ms gives exactly 300, and nothing fires. A null listener also skips
            // the call.
            if ((System.currentTimeMillis() - lastDownTime) < 300 &&
                    contentView.listener != null) {
                contentView.listener.onTasksRetry();
            }
        }

        return false;
    }
}
