/*
 * Forwards touches on the emoji panel to EmojiKeyboardWrapper.show and, for every event, schedules
 * a DelayedHideTask 200 ms later that measures and stores the keyboard height.
 */
package com.ss.android.article.base.utils.keyboard;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PanelTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final EmojiKeyboardWrapper owner;

    PanelTouchListener(EmojiKeyboardWrapper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, 12169, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, 12169, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Down always calls show, but up does so only while the current panel is selected.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.show();
        } else if (event.getAction() == MotionEvent.ACTION_UP && owner.wrapperManager.getCurrentView().isSelected()) {
            owner.show();
        }
        // A new Handler binds to the calling thread's Looper; one task is queued per event, so a
        // stream of move events queues many, and each returns early once a non-default, non-zero
        // height has been measured.
        new Handler().postDelayed(new DelayedHideTask(this), 200);
        // Returning false leaves the event unconsumed, so the panel's own touch handling still
        // runs.
        return false;
    }
}
