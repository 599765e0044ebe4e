/*
 * Posted by ChooserDragListener.onDragDismiss; when it runs, it finishes the owning
 * MediaChooserActivity without an exit animation.
 */
package com.ss.android.mediachooser;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DragDismissRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ChooserDragListener owner;

    DragDismissRunnable(ChooserDragListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17839, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17839, new Class[0], Void.TYPE);
            return;
        }
        // The activity is reached through the listener's own reference, so this acts on whichever
        // activity built that listener.
        this.owner.activity.finishWithoutAnimation();
    }
}
