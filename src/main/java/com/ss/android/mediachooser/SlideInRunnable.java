/*
 * Starts the chooser's slide-in by calling animateSlide(true, false) on the MediaChooserActivity,
 * as a Runnable so the slide can be posted to run later.
 */
package com.ss.android.mediachooser;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SlideInRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MediaChooserActivity activity;

    SlideInRunnable(MediaChooserActivity mediaChooserActivity) {
        this.activity = mediaChooserActivity;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17835, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17835, new Class[0], Void.TYPE);
            return;
        }
        // The dismiss path in ChooserDragListener calls the same method with both flags reversed.
        this.activity.animateSlide(true, false);
    }
}
