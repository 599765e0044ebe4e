/*
 * Deferred step that PanelTouchListener posts 200 ms after each touch on the emoji panel; it
 * reaches the wrapper through that listener's owner field and has it measure and store the soft
 * keyboard height.
 */
package com.ss.android.article.base.utils.keyboard;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DelayedHideTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PanelTouchListener owner;

    DelayedHideTask(PanelTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12170, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12170, new Class[0], Void.TYPE);
            return;
        }
        owner.owner.saveKeyboardHeight();
    }
}
